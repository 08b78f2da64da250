/*
 * Runs a sliding carousel of icons with a text label and side arrows, shared by the main, in-game,
 * sound and language menus. Each show method only fills the pending fields and starts an
 * operation; changeItems must then copy them into the live fields, wrapping each label to at most
 * two lines, before paint_Menu and keyPressed_Menu use them. Left and right keys move itemDest,
 * and opAnimateIconsAndArrows slides itemOffset frame by frame until itemSelected catches up, then
 * brings both back into range. FIRE picks an action by comparing the unwrapped label array by
 * reference against the TEXT_ constants.
 */
package screens;

import game.Apearance;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import lib.Fonts;
import lib.Lib;

import main.GameManager;
import main.MusicManager;

import screens.elements.MassageSessionModus;
import screens.elements.MenuField;

public class MenuScreen 
{
	public static int MENU_FIELD_HEIGHT;
	public static int MENU_FIELD_BORDER_COLOR = 0x000000;
	public static int MENU_TEXT_MARGIN;
	public static int MENU_ICONS_POSITION;
	public static int MENU_ANIMATION_BASE_INTERVAL;
	public static int MENU_ANIMATION_OPENING_SPEED;
	public static int MENU_ANIMATION_CLOSING_SPEED;
	public static int MENU_ANIMATION_OPENING_MIN_SPEED;
	/**
	 * With 3, paint_Menu loops i from -2 to 2, so five icons are drawn and partly visible icons
	 * appear at the edges while sliding.
	 */
	public static int MENU_ICONS_ON_SCREEN = 3;
	public static int MENU_ICONS_WIDTH;
	public static int MENU_ICONS_SMALL_WIDTH;
	/**
	 * Divisor for the scroll step: each frame moves a sixth of the remaining distance, but never
	 * less than MENU_ICONS_ANIMATION_MIN_SPEED pixels.
	 */
	public static int MENU_ICONS_ANIMATION_SPEED = 6;
	public static int MENU_ICONS_ANIMATION_MIN_SPEED = 4;
	public static int MENU_ARROW_MOVEMENT_SIZE;
	public static int MENU_ARROW_MOVEMENT_STEP;
	public static int MENU_ARROW_SIDE_MARGIN = 3;
	
	public static int [] TEXT_MENU_MAIN_START = null;
	public static int [] TEXT_MENU_INSTRUCTIONS = null;
	public static int [] TEXT_MENU_ABOUT = null;
	public static int [] TEXT_MENU_EXIT = null;
	public static int [] TEXT_MENU_CONTINUE = null;
	public static int [] TEXT_MENU_OPTIONS = null;
	public static int [] TEXT_MENU_GOTO_MAIN = null;
	public static int [] TEXT_MENU_ARCADE = null;
	public static int [] TEXT_MENU_FOTO_DEBUG_1 = null;
	public static int [] TEXT_MENU_FOTO_DEBUG_2 = null;
	public static int [] TEXT_MUSIC_ON = null;
	public static int [] TEXT_MUSIC_OFF = null;
	public static int [] TEXT_LANG_EN = null;
	public static int [] TEXT_LANG_SP = null;
	public static int [] TEXT_LANG_FR = null;
	public static int [] TEXT_LANG_IT = null;
	public static int [] TEXT_LANG_DE = null;
	
	public static final int MENU_TYPE_MAIN = 1;
	public static final int MENU_TYPE_INGAME = 2;
	public static final int MENU_TYPE_ENABLE_SOUND = 3;
	public static final int MENU_TYPE_LANGUAGE_SELECT = 4;
	
	// Current opened menu type
	private static int menuTypeCurrent = 0;
	/**
	 * Set by the show methods and copied into menuTypeCurrent only by changeItems.
	 */
	private static int menuTypeRequested = 0;	
	
	// Selected item id (in TEXT_MENU_xxx  or itemsRequested)
	public static int itemSelected = 0;
	/**
	 * itemSelected is the centred icon and itemDest the one being scrolled to; both may leave the
	 * range 0 to items.length-1 while scrolling and are reduced with Lib.mod once they meet.
	 */
	public static int itemDest = 0;
	/**
	 * -1 keeps the current selection; changeItems applies any value of 0 or more and then clears
	 * it back to -1.
	 */
	private static int itemSelectedRequested = -1;

	// All items in current menu (in TEXT_MENU_xxx or itemsRequested).
	// Items are wrapped if overlay the screen width
	private static int items[][] = null;
	
	// non wrap val
	private static int[][] itemsNonWrap = null;
	
	// second position of wrap val
	private static int items2[][] = null;
	
	// Icon indexes for the items of the current menu
	private static int[] itemsIconIndexes = null;
	
	/**
	 * Pending items from the show methods; changeItems wraps them into items and items2 and keeps
	 * the same arrays in itemsNonWrap for the reference comparisons in keyPressed_Menu.
	 */
	private static int itemsRequested[][] = null;
	
	private static int itemsIconIndexesRequested[] = null;
	
	
	// Animation relative stuff
	public static boolean isAnimationIconsInProgress = false;
	public static boolean stopMenuAnimation = false;
	/**
	 * Gap between icons; showMainMenu and showEnableSound recompute it, while showInGameMenu keeps
	 * the last value.
	 */
	private static int interIcon = 0;
	/**
	 * Pixel shift of the carousel during scrolling, brought back below one icon pitch
	 * (MENU_ICONS_WIDTH + interIcon) whenever it reaches a full pitch.
	 */
	private static int itemOffset = 0;
	public static int arrowOffset = 0;
	public static int arrowMovementDirection = 0;
	public static int FRAME_COLOR_DARK = 0x202020;
	public static int FRAME_COLOR_STEP = 0x101010;
	/**
	 * Moves by FRAME_COLOR_STEP each animation frame and reverses together with the arrow
	 * direction.
	 */
	public static int frameColor = FRAME_COLOR_DARK;
	private static int frameColorChangeDirection = FRAME_COLOR_STEP;
	public boolean isFrameColorAnimating = false;
	public static boolean stopFrameColorAnimation = false;
	
	// -----------------------------------------------------------------------------------------
	// ---------------------------------- Building blocks ---------------------------------------

	public static int[][] MENU_ITEMS_MAIN = null;
	public static int[] MENU_ITEMS_MAIN_ICONS_INDEXES = null;
	
	public static int[][] MENU_ITEMS_MAIN_WITH_ARCADE = null;
	public static int[] MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES = null;
	
	public static int[][] MENU_ITEMS_INGAME = null;
	public static int[] MENU_ITEMS_INGAME_ICONS_INDEXES = null;
	
	public static int[][] MENU_ITEMS_ENABLE_SOUND = null;
	public static int[] MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES = null;
	
	public static int[][] MENU_ITEMS_LANG_MENU = null;
	public static int[] MENU_ITEMS_LANG_MENU_ICONS_INDEXES = null;
	

	public static int[] TEXT_MENU_GET_MORE_GAMES = null;

	
	// -----------------------------------------------------------------------------------------
	// ---------------------------------- Show Menu ---------------------------------------------

	//show the main menu
	public static void showMainMenu(boolean reset)
	{
		// Keys stay blocked while the menu is set up and are released after the operation has been
		// started.
		GameManager.keysBlocked = true;

		if (LogoScreen.imgLogoGame != null)
		{
			GameManager.imgCurrentImage = LogoScreen.imgLogoGame;
			// The image now belongs to GameManager; clearing this field means a later call loads
			// "/title.png" instead.
			LogoScreen.imgLogoGame = null;
		}
		else
		{
			GameManager.imgCurrentImage = Lib.loadImage("/title.png");
		}

		menuTypeRequested = MENU_TYPE_MAIN;
		
		// Show continue item if enabled
		if(GameManager.isContinueIconEnabled)
		{
			itemsRequested = MENU_ITEMS_MAIN_WITH_ARCADE;
			itemsIconIndexesRequested = MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES;
		}
		else
		{
			itemsRequested = MENU_ITEMS_MAIN;
			itemsIconIndexesRequested = MENU_ITEMS_MAIN_ICONS_INDEXES;
		}
		// Spreads the width left over by the icons across the gaps; width 240 with 48-pixel icons
		// gives (240 - 144) / 3 = 32.
		interIcon = (GameManager.current.getWidth() - MENU_ICONS_WIDTH*MENU_ICONS_ON_SCREEN) / MENU_ICONS_ON_SCREEN;
				
		DialogScreen.isImageBlured = false;
		
		if(reset) itemSelectedRequested = 0;
			
		// switch to the menu screen
		GameManager.current.startOperation(4, 3);	
		GameManager.keysBlocked = false;
	}
	
	// show in game menu menu
	public static void showInGameMenu(boolean reset)
	{
		// Save current screen for use it in return
		GameManager.previousScreenStack.addElement(new Integer(GameManager.currentScreen));

		if(reset) itemSelectedRequested = 0;

		menuTypeRequested = MENU_TYPE_INGAME;
		itemsRequested = MENU_ITEMS_INGAME;
		itemsIconIndexesRequested = MENU_ITEMS_INGAME_ICONS_INDEXES;	

		DialogScreen.stopAnimateGame = true;
		
		// switch to the menu screen
		GameManager.current.startOperation(4, 3);		
	}	
	
	// show enable sound menu
	public static void showEnableSound()
	{
		// Preselects index 1 when music is on and index 0 when it is off.
		if (MusicManager.isEnabledMusic)
			itemSelectedRequested = 1;
		else
			itemSelectedRequested = 0;

		menuTypeRequested = MENU_TYPE_ENABLE_SOUND;
		itemsRequested = MENU_ITEMS_ENABLE_SOUND;
		itemsIconIndexesRequested = MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES;

		// Uses the main icon image height as the icon width when computing the gap.
		interIcon = (GameManager.current.getWidth() - GameManager.imgIconsMain.getHeight()*MENU_ICONS_ON_SCREEN) / MENU_ICONS_ON_SCREEN;
		
		// switch to the menu screen
		GameManager.current.startOperation(4, 3);	
	}	
	
	// Language selection shows the sound menu
	public static void showLangMenu()
	{
		// No separate language menu is built; this only delegates to the sound menu.
		showEnableSound();
	}

	// -----------------------------------------------------------------------------------------
	// ------------------------------------ Operations ------------------------------------------
	/**
	 *  Draw menu
	 * @param g graphics context to draw
	 */
	public static void paint_Menu(Graphics g)
	{
		// When the background helper returns false, nothing else is painted this frame.
		if (!MenuField.paint_MenuBackground(g)) 
		{
			return;
		}

		// Selected icon left x position
		int iconX = GameManager.current.getWidth() / 2 - MENU_ICONS_WIDTH / 2;
	
		// Icons top y position
		int cursorPosY = GameManager.current.getHeight() / 2 - MENU_FIELD_HEIGHT + MENU_ICONS_POSITION;
		
		// Icons X offset
		int itemOffsetLocal = itemOffset;

		// Draw all visible icons
		if (menuTypeCurrent != MENU_TYPE_ENABLE_SOUND)
		{
			for (int i = - (MENU_ICONS_ON_SCREEN / 2 + 1); i <= (MENU_ICONS_ON_SCREEN / 2 + 1); i++)
			{
				// Each slot is one pitch from the centre slot, shifted left by itemOffset and
				// indented so the small icon sits centred in the slot.
				int iconSmallX = iconX + i * (MENU_ICONS_WIDTH + interIcon) - itemOffsetLocal + (MENU_ICONS_WIDTH - MENU_ICONS_SMALL_WIDTH) / 2;
				int iconSmallY = cursorPosY + (GameManager.imgIconsMain.getHeight() - GameManager.imgIconsSmall.getHeight()) / 2;
					
				// if icon in current position is located in the middle of the screen - draw it big
				int iconSmallCenterX = iconSmallX + MENU_ICONS_SMALL_WIDTH / 2;
				// An icon is drawn large only while its centre is within 0.6 icon widths of the
				// screen centre; with 50-pixel icons that is a window of 30 pixels either side.
				if (iconSmallCenterX > (GameManager.current.getWidth() / 2 - 6 * MENU_ICONS_WIDTH / 10) && iconSmallCenterX < (GameManager.current.getWidth() / 2 + 6 * MENU_ICONS_WIDTH / 10))
				{
					// Lib.mod wraps the slot index around the list; with 4 items and itemSelected
					// 0, slot i = -1 shows the icon of item 3.
					Lib.drawSprite(g, GameManager.imgIconsMain, iconX + i * (MENU_ICONS_WIDTH + interIcon) - itemOffsetLocal, cursorPosY, 
							MENU_ICONS_WIDTH, GameManager.imgIconsMain.getHeight(), itemsIconIndexes[Lib.mod(i + itemSelected, items.length)] * MENU_ICONS_WIDTH, 0);
				}	
				else
				{
					// or draw it small
					Lib.drawSprite(g, GameManager.imgIconsSmall, iconSmallX, iconSmallY, 
							MENU_ICONS_SMALL_WIDTH, GameManager.imgIconsSmall.getHeight(), itemsIconIndexes[Lib.mod(i + itemSelected, items.length)] * MENU_ICONS_SMALL_WIDTH, 0);
				}
			}
		}
		else
		{
			// Draw only the selected sound icon
			Lib.drawSprite(g, GameManager.imgIconsMain, iconX - itemOffsetLocal, cursorPosY, 
					MENU_ICONS_WIDTH, GameManager.imgIconsMain.getHeight(), itemsIconIndexes[Lib.mod(itemSelected, items.length)] * MENU_ICONS_WIDTH, 0);
		}
		g.drawRect(iconX - 4, cursorPosY - 4, MENU_ICONS_WIDTH + 7, GameManager.imgIconsMain.getHeight() + 7);
		g.drawRect(iconX - 3, cursorPosY - 3, MENU_ICONS_WIDTH + 5, GameManager.imgIconsMain.getHeight() + 5);
		
		// Current text line position
		cursorPosY = GameManager.current.getHeight()/2 + MENU_FIELD_HEIGHT - MENU_TEXT_MARGIN;
		
		// draw menu item text
		int prevColor = g.getColor();
		g.setColor(Apearance.COLOR_MENU_TEXT);
		// items2 holds the second wrapped line, and a null or empty entry means the label fits on
		// one line.
		if(items2[Lib.mod(itemDest, items.length)] == null || items2[Lib.mod(itemDest, items.length)].length == 0)
		{					
			Fonts.fontMenu.drawString(g, items[Lib.mod(itemDest, items.length)], GameManager.current.getWidth() / 2, cursorPosY, Graphics.HCENTER | Graphics.BOTTOM);			
		}
		else
		{	
			// Two-line labels are moved half a font height up and down so that together they stay
			// centred on the single-line position.
			Fonts.fontMenu.drawString(g, items[Lib.mod(itemDest, items.length)], GameManager.current.getWidth() / 2, cursorPosY - Fonts.fontMenu.getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);			
			Fonts.fontMenu.drawString(g, items2[Lib.mod(itemDest, items.length)], GameManager.current.getWidth() / 2, cursorPosY + Fonts.fontMenu.getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
		}			
		g.setColor(prevColor);
		
		// draw arrows
		cursorPosY -= Fonts.fontMenu.getHeight()/2 + GameManager.imgArrows.getHeight() / 4;
		// The left arrow uses the left half of imgArrows and the right arrow the right half;
		// arrowOffset moves both inward by the same amount.
		Lib.drawSprite(g, GameManager.imgArrows, MENU_ARROW_SIDE_MARGIN + arrowOffset, cursorPosY, GameManager.imgArrows.getWidth() / 2, 
					GameManager.imgArrows.getHeight() / 2, 0, 0);
		Lib.drawSprite(g, GameManager.imgArrows, GameManager.current.getWidth() - MENU_ARROW_SIDE_MARGIN - arrowOffset - GameManager.imgArrows.getWidth() / 2, cursorPosY, GameManager.imgArrows.getWidth() / 2, 
					GameManager.imgArrows.getHeight() / 2, GameManager.imgArrows.getWidth() / 2, 0);

		MenuField.drawMenuBorders(g);
		
	}

	/**
	 *  handle menu Input 
	 * @param key key code
	 */
	public static void keyPressed_Menu(int key)
	{
		// Input is ignored while the menu field is resizing.
		if(MenuField.isAnimationFieldResizeInProgress) return;
		// Input is also ignored once the destination is a whole menu length away from the
		// selection, which caps how far ahead key presses can queue.
		if(Math.abs(itemSelected - itemDest) >= items.length) return;

		int action = GameManager.current.getGameAction(key);
		
		switch(action)
		{
		// Select action
		case Canvas.FIRE:
		{
			// Get Action
			if(itemSelected == itemDest)
			{
				// Actions run only when no scroll is pending, and both indices are brought into
				// range before the item is looked up.
				itemDest = itemSelected = Lib.mod(itemSelected, items.length);
				// These are reference comparisons, so itemsNonWrap must hold the very same arrays
				// as the TEXT_ fields, which changeItems ensures by copying itemsRequested
				// unchanged.
				if(itemsNonWrap[itemSelected] == TEXT_MENU_MAIN_START)
				{
					DialogScreen.showGameScreen(true);
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_ARCADE)
				{
					DialogScreen.currentClothes = DialogScreen.continueInitialClothes;
					DialogScreen.showGameScreen(DialogScreen.continueFrameId);
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_FOTO_DEBUG_1)
				{
					DialogScreen.showGameScreen(74);
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_FOTO_DEBUG_2)
				{
					DialogScreen.showGameScreen(DialogScreen.LAST_FRAME_ID);
				}				
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_CONTINUE)
				{
					// Returns to the screen saved by showInGameMenu; this pops the stack, so a
					// stack without a saved entry would throw.
					GameManager.current.startOperation(4, ((Integer)GameManager.previousScreenStack.pop()).intValue());
					GameManager.current.startOperation(6);
					GameManager.gamePaused = false;
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_ABOUT)
				{
					HelpScreen.showHelpAbout(4);
					return;
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_INSTRUCTIONS)
				{
					HelpScreen.showHelpAbout(5);
					return;
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_OPTIONS)
				{
					OptionsScreen.showOptions();
					return;
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_GOTO_MAIN)
				{
					DialogScreen.closeGame();
					GameManager.isContinueIconEnabled = false;
					MassageSessionModus.stopCounter = true;
					showMainMenu(true);
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_EXIT)
				{
					// The animation loop is told to stop before the exit operation starts.
					stopMenuAnimation = true;
					GameManager.current.startOperation(99);
					return;
				}
				// Sound Menu
				else if(itemsNonWrap[itemSelected] == TEXT_MUSIC_OFF)
				{
					MusicManager.isEnabledMusic = false;
					// Both sound choices mark the game as started and open the main menu with the
					// first item selected.
					GameManager.gameStarted = true;
					
					showMainMenu(true);
				}
				else if(itemsNonWrap[itemSelected] == TEXT_MUSIC_ON)
				{
					MusicManager.isEnabledMusic = true;
					GameManager.gameStarted = true;
					GameManager.current.startOperation(10);
					
					showMainMenu(true);
				}
				// Get more games
				else if(itemsNonWrap[itemSelected] == TEXT_MENU_GET_MORE_GAMES)
				{
					// Mode 1 opens the web page and returns, modes 2 and 3 open the
					// GetMoreGamesScreen screen, and any other mode does nothing.
					if(GetMoreGamesScreen.gmgMenuMode == 1)
					{
						GetMoreGamesScreen.invokeGmgWapPage();
						return;
					}
					else if(GetMoreGamesScreen.gmgMenuMode == 2) 
						GetMoreGamesScreen.showGmgScreen();			
					if(GetMoreGamesScreen.gmgMenuMode == 3) 
						GetMoreGamesScreen.showGmgScreen();							
				}
			}
		}
		break;
		case Canvas.RIGHT:
		{
			// In the sound menu the selection changes at once, with no sliding animation.
			if(menuTypeCurrent == MENU_TYPE_ENABLE_SOUND)
			{
				itemSelected++;
				itemDest = itemSelected;
			}
			else
			{
				// Other menus move only the destination; opAnimateIconsAndArrows slides the icons
				// toward it.
				itemDest++;
			}
		}
		break;
		case Canvas.LEFT:
		{
			if(menuTypeCurrent == MENU_TYPE_ENABLE_SOUND)
			{
				itemSelected--;
				itemDest = itemSelected;
			}
			else
			{
				itemDest--;
			}
		}
		break;

		}
	}


	
	// ---------------------------------- Operations --------------------------------------------

	public static void opAnimateIconsAndArrows() throws InterruptedException
	{
		// Guards against a second loop; the flag is cleared when the loop ends.
		if(isAnimationIconsInProgress) return;
		isAnimationIconsInProgress = true;
		arrowMovementDirection= MENU_ARROW_MOVEMENT_STEP;
		arrowOffset = 0;

		stopMenuAnimation = false;
		
		while(!stopMenuAnimation)
		{
			// scroll icons towards the destination item while the menu screen is shown
			if(GameManager.currentScreen == 3 && (itemDest != itemSelected || itemOffset != 0))
			{
				int direction = 1;
				// The sign of the remaining index difference picks the direction; with no index
				// difference left, the leftover offset is slid back to zero.
				if(itemDest != itemSelected)
					direction =  (itemDest - itemSelected) / Math.abs(itemDest - itemSelected);
				else if(itemOffset != 0)
					direction = - itemOffset / Math.abs(itemOffset);

				// Remaining pixels to scroll; with a pitch of 80, one item to go and no offset,
				// distance is 80 and the step is max(80 / 6, 4) = 13.
				int distance = (itemDest - itemSelected) * (MENU_ICONS_WIDTH + interIcon) - itemOffset;
				int step = direction * Math.max(Math.abs(distance / MENU_ICONS_ANIMATION_SPEED), MENU_ICONS_ANIMATION_MIN_SPEED);
				
				itemOffset += step;
				if(Math.abs(itemOffset) >= Math.abs(MENU_ICONS_WIDTH + interIcon))
				{
					// Whole pitches covered by itemOffset move itemSelected, and only the
					// remainder stays in itemOffset.
					itemSelected += itemOffset / (MENU_ICONS_WIDTH + interIcon);
					itemOffset -= itemOffset / (MENU_ICONS_WIDTH + interIcon) * (MENU_ICONS_WIDTH + interIcon);
					// On arrival both indices are reduced into the menu range and the offset is
					// cleared, so later scrolls start from a clean state.
					if(itemSelected == itemDest)
					{
						itemSelected  = Lib.mod(itemSelected, items.length);
						itemDest = itemSelected;
						itemOffset = 0;
					}
				}
				else if(itemSelected == itemDest && itemOffset * direction > 0)
					itemOffset = 0;
			}

			// get more games screen scroll
			GetMoreGamesScreen.gmgDescOffset += GetMoreGamesScreen.gmgMoveDirectionAndStep;
			// Once the description has scrolled past its end plus the wait time, it restarts above
			// the top.
			if(GetMoreGamesScreen.gmgDescOffset > GetMoreGamesScreen.gmgDescOverHeight/2 + GetMoreGamesScreen.gmgDescWaitTime*Fonts.fontGMG.getHeight())
				GetMoreGamesScreen.gmgDescOffset = - GetMoreGamesScreen.gmgDescOverHeight/2 - Fonts.fontGMG.getHeight() * 4;				
			
			// arrows/frame animation
			opAnimateArrows();

			// redraw 
			GameManager.current.repaint();
			// The frame interval sets the animation speed; the loop ends only when
			// stopMenuAnimation is set.
			Thread.sleep(MENU_ANIMATION_BASE_INTERVAL);
		}
		// Both flags are reset so the next call can start a new loop.
		isAnimationIconsInProgress = false;
		stopMenuAnimation = false;			
	}

	public static void opAnimateArrows(){
		arrowOffset += arrowMovementDirection;
		
		frameColor += frameColorChangeDirection;
				
		// The arrows bounce between 0 and MENU_ARROW_MOVEMENT_SIZE, and the frame colour changes
		// direction at the same moment.
		if(arrowOffset <= 0 || arrowOffset >= MENU_ARROW_MOVEMENT_SIZE)
		{
			arrowMovementDirection = - arrowMovementDirection;
			frameColorChangeDirection = - frameColorChangeDirection;
		}	
	}
	
	public static void changeItems()
	{
		// A pending selection is applied before the items are replaced.
		if(itemSelectedRequested >= 0)
		{
			itemSelected = itemDest = itemSelectedRequested;
			itemSelectedRequested = -1;
		}
		
		items = new int[itemsRequested.length][];
		items2 = new int[itemsRequested.length][];
		
		for(int i = 0; i < itemsRequested.length; i++)
		{
			// Wrap width is the screen minus room for moving arrows and margins on both sides,
			// less 4 more pixels.
			int[][] menu_lines =  Fonts.fontMenu.wrapString(itemsRequested[i], GameManager.current.getWidth() - 2*MENU_ARROW_MOVEMENT_SIZE - 2*MENU_ARROW_SIDE_MARGIN - GameManager.imgArrows.getWidth() - 4, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
			// Only the first two wrapped lines are kept; any further lines are dropped.
			if(menu_lines.length == 1)
			{
				items[i] = menu_lines[0];
				items2[i] = null;
			}
			else
			{				
				items[i] = menu_lines[0];
				items2[i] = menu_lines[1];
			}			
		}

		// The unwrapped arrays are kept by reference so FIRE can identify the chosen item.
		itemsNonWrap = itemsRequested;
		itemsIconIndexes = itemsIconIndexesRequested;
		
		// The menu type changes last, so paint_Menu and keyPressed_Menu read the new type together
		// with the new items.
		menuTypeCurrent = menuTypeRequested;
	}
}
