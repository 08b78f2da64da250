package main;

import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Fonts;
import lib.Lib;

import screens.DialogScreen;
import screens.GetMoreGamesScreen;
import screens.HelpScreen;
import screens.LogoScreen;
import screens.MenuScreen;
import screens.OptionsScreen;
import screens.elements.MenuField;

/**
 * The game canvas: hands painting and keys on to the current screen and runs the operations,
 * each on a thread of its own.
 * Screens: 0 logo, 1 game, 2 options, 3 menu, 4 about, 5 instructions, 6 get more games.
 */
public class GameManager extends Canvas
{
	public static GameManager current = null;
	/**
	 * Index into the screen list above. paint and keyPressed switch on it.
	 */
	public static int currentScreen = 0;
	public static Stack previousScreenStack = new Stack();

	/**
	 * Toggled every 500 ms by opLoad until stopFlashing is set.
	 */
	public static boolean flashState = false;
	public static boolean stopFlashing = false;
	/**
	 * While true, every key press is dropped.
	 */
	public static boolean keysBlocked = false;
	public static boolean isContinueIconEnabled = false;
	public static boolean gamePaused = false;
	public static boolean gameStarted = false;

	public static Image imgCurrentBackground = null;
	public static Image imgCurrentImage = null;
	public static Image imgIconsMain = null;
	public static Image imgIconsSmall = null;
	public static Image imgArrows = null;

	// the loaded texts
	private static int[][] texts = null;

	public GameManager()
	{
		// The screens draw over the whole display.
		setFullScreenMode(true);
	}

	protected void paint(Graphics g)
	{
		switch (currentScreen)
		{
		case 0: LogoScreen.paint_LogoScreen(g); break;
		case 1: DialogScreen.paint_DialogScreen(g); break;
		case 2: OptionsScreen.paint_Options(g); break;
		case 3: MenuScreen.paint_Menu(g); break;
		case 4:
		case 5: HelpScreen.paint_Help(g); break;
		case 6: GetMoreGamesScreen.paint_Gmg(g); break;
		}
	}

	protected void keyPressed(int key)
	{
		if (keysBlocked) return;
		switch (currentScreen)
		{
		case 0: LogoScreen.keyPressed_LogoScreen(key); break;
		case 1: DialogScreen.keyPressed_DialogScreen(key); break;
		case 2: OptionsScreen.keyPressed_Options(key); break;
		case 3: MenuScreen.keyPressed_Menu(key); break;
		case 4:
		case 5: HelpScreen.keyPressed_Help(key); break;
		case 6: GetMoreGamesScreen.keyPressed_Gmg(key); break;
		}
	}

	public void startOperation(int op)
	{
		startOperation(op, 0);
	}

	/**
	 * Runs the operation on a new thread, so a key handler returns at once.
	 */
	public void startOperation(final int op, final int param)
	{
		// Operations started back to back run at the same time, with no set order between them.
		new Thread()
		{
			public void run()
			{
				try
				{
					runOperation(op, param);
				}
				catch (Exception e)
				{
					// A failed operation only prints its trace; the screen stays as it was.
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void runOperation(int op, int param) throws Exception
	{
		switch (op)
		{
		// load the game behind the logos
		case 1: opLoad(); break;
		// switch to screen param
		case 4:
		{
			// Screens 3 and 6 open the menu field before anything is drawn on them.
			if (param == 3 || param == 6)
			{
				// the menu field opens first; until then the menu draws no items
				MenuField.isAnimationFieldResizeInProgress = true;
				// The items change before currentScreen does, so no paint of the menu shows the
				// old ones.
				if (param == 3) MenuScreen.changeItems();
				currentScreen = param;
				// This blocks until the field is fully open. Only then do the icons and arrows
				// start.
				MenuField.opOpenField();
				MenuScreen.opAnimateIconsAndArrows();
			}
			else
			{
				currentScreen = param;
				repaint();
			}
		}
		break;
		// resume the game
		case 6: DialogScreen.opAnimateGame(); break;
		// start the music
		case 10: MusicManager.playMusic(); break;
		// exit
		case 99:
		{
			// destroyApp stops the music before notifyDestroyed ends the MIDlet.
			Main.currentMidlet.destroyApp(true);
			Main.currentMidlet.notifyDestroyed();
		}
		break;
		}
	}

	private void opLoad() throws Exception
	{
		// Shows while the rest loads. A missing file leaves it null.
		LogoScreen.imgLogoBrand = Lib.loadImage("/logo.png");
		repaint();
		// fonts, texts and settings come first: the game logo phase draws them
		Fonts.loadFonts();
		loadTexts();
		GetMoreGamesScreen.loadSettings();
		// The brand logo stays up for this long, whatever the load took.
		Thread.sleep(LogoScreen.BRAND_LOGO_DISPLAY_TIME);

		LogoScreen.imgLogoGame = Lib.loadImage("/title.png");
		// The small font is loaded by now, so its height is known here.
		LogoScreen.LOGO_BAR_WIDTH = getWidth() / 4;
		LogoScreen.LOGO_BAR_HEIGHT = Fonts.fontHelpPlain.getHeight() / 3;
		LogoScreen.requestSecondLogoDisplayed = true;
		// Progress goes 0, 25, 50, 75, 100, one step per loaded part.
		loaded(0);
		imgIconsMain = Lib.loadImage("/icons.png");
		loaded(25);
		imgIconsSmall = Lib.loadImage("/icons_small.png");
		loaded(50);
		imgArrows = Lib.loadImage("/arrows.png");
		loaded(75);
		loadMenus();
		loaded(100);

		// This thread stays here until stopFlashing is set.
		while (!stopFlashing)
		{
			flashState = !flashState;
			repaint();
			Thread.sleep(500);
		}
	}

	private void loaded(int progress) throws InterruptedException
	{
		// Tests wait for this to reach 100 before pressing keys.
		LogoScreen.loadingProgress = progress;
		repaint();
		// a short pause lets the player see the bar fill
		Thread.sleep(100);
	}

	// The texts resource holds one text a line, in this order.
	private static void loadTexts() throws Exception
	{
		// The resource needs at least 19 lines. Fewer throws ArrayIndexOutOfBoundsException, which
		// ends the load.
		texts = Lib.loadTexts("/texts.txt");
		LogoScreen.LOGO_TEXT_LOADING = texts[0];
		LogoScreen.LOGO_TEXT_PRESS = texts[1];
		LogoScreen.LOGO_TEXT_PRESS_2 = texts[2];
		MenuScreen.TEXT_MENU_MAIN_START = texts[3];
		MenuScreen.TEXT_MENU_INSTRUCTIONS = texts[4];
		MenuScreen.TEXT_MENU_OPTIONS = texts[5];
		MenuScreen.TEXT_MENU_ABOUT = texts[6];
		MenuScreen.TEXT_MENU_GET_MORE_GAMES = texts[7];
		MenuScreen.TEXT_MENU_EXIT = texts[8];
		MenuScreen.TEXT_MENU_ARCADE = texts[9];
		MenuScreen.TEXT_MENU_CONTINUE = texts[10];
		MenuScreen.TEXT_MENU_GOTO_MAIN = texts[11];
		MenuScreen.TEXT_MUSIC_OFF = texts[12];
		MenuScreen.TEXT_MUSIC_ON = texts[13];
		HelpScreen.TEXT_HELP_ABOUT = texts[14];
		HelpScreen.TEXT_HELP_INSTRUCTIONS = texts[15];
		DialogScreen.TEXT_GAME_FRAME = texts[16];
		DialogScreen.TEXT_GAME_CLOTHES = texts[17];
		DialogScreen.TEXT_GAME_SECONDS = texts[18];
	}

	// Sizes come from the screen, the icon sheets and the fonts; menus from the texts.
	private void loadMenus()
	{
		int fontHeight = Fonts.fontMenu.getHeight();
		// An icon's width is taken as the sheet's height, so the icons are square.
		MenuScreen.MENU_ICONS_WIDTH = imgIconsMain.getHeight();
		MenuScreen.MENU_ICONS_SMALL_WIDTH = imgIconsSmall.getHeight();
		MenuScreen.MENU_ICONS_POSITION = 6;
		// Example: a 16 px font gives a 12 px margin.
		MenuScreen.MENU_TEXT_MARGIN = fontHeight / 2 + 4;
		// room for the icons with their frame and for two text lines below them
		MenuScreen.MENU_FIELD_HEIGHT = MenuScreen.MENU_ICONS_WIDTH / 2 + fontHeight + 8;
		MenuScreen.MENU_ARROW_MOVEMENT_SIZE = imgArrows.getWidth() / 2;
		MenuScreen.MENU_ARROW_MOVEMENT_STEP = 1;
		MenuScreen.MENU_ANIMATION_BASE_INTERVAL = 50;
		MenuScreen.MENU_ANIMATION_OPENING_SPEED = 3;
		MenuScreen.MENU_ANIMATION_OPENING_MIN_SPEED = 2;

		// An item's icon index is its place in the texts resource after the logo texts.
		boolean gmg = GetMoreGamesScreen.gmgMenuMode > 0;
		// Index 4 is get more games (texts[7]). Menu mode 0 leaves it out.
		MenuScreen.MENU_ITEMS_MAIN_ICONS_INDEXES = gmg ? new int[] {0, 1, 2, 3, 4, 5} : new int[] {0, 1, 2, 3, 5};
		// Index 6 is arcade (texts[9]), shown first.
		MenuScreen.MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES = gmg ? new int[] {6, 0, 1, 2, 3, 4, 5} : new int[] {6, 0, 1, 2, 3, 5};
		// Index 7 is continue and 8 is go to main (texts[10] and texts[11]).
		MenuScreen.MENU_ITEMS_INGAME_ICONS_INDEXES = new int[] {7, 1, 2, 8, 5};
		// Index 9 is music off and 10 is music on.
		MenuScreen.MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES = new int[] {9, 10};
		MenuScreen.MENU_ITEMS_MAIN = menuItems(MenuScreen.MENU_ITEMS_MAIN_ICONS_INDEXES);
		MenuScreen.MENU_ITEMS_MAIN_WITH_ARCADE = menuItems(MenuScreen.MENU_ITEMS_MAIN_ARCADE_ICONS_INDEXES);
		MenuScreen.MENU_ITEMS_INGAME = menuItems(MenuScreen.MENU_ITEMS_INGAME_ICONS_INDEXES);
		MenuScreen.MENU_ITEMS_ENABLE_SOUND = menuItems(MenuScreen.MENU_ITEMS_ENABLE_SOUND_ICONS_INDEXES);
	}

	// The item texts themselves, not copies: the menu matches them by identity.
	private static int[][] menuItems(int[] iconIndexes)
	{
		int[][] items = new int[iconIndexes.length][];
		for (int i = 0; i < items.length; i++)
		{
			// texts[3] is the first menu text, so index 0 is start.
			items[i] = texts[3 + iconIndexes[i]];
		}
		return items;
	}
}
