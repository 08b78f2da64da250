package screens;

import game.Apearance;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import lib.Fonts;
import lib.Lib;

import main.GameManager;
import main.Main;

import screens.elements.MenuField;

/**
 * Get more games: a screen with a scrolling description that opens a web page, set by the
 * GMG-... app properties.
 */
public class GetMoreGamesScreen
{
	public static boolean gmgStartupEnabled = false;
	public static boolean logoDisabled = false;
	// 0 no menu item, 1 the item opens the page, 2 and 3 the item opens this screen
	public static int gmgMenuMode = 0;
	public static String gmgUrl = null;
	public static int[] gmgText = null;

	// Description scroll, moved by MenuScreen.opAnimateIconsAndArrows
	public static int gmgDescOffset = 0;
	public static int gmgMoveDirectionAndStep = 1;
	public static int gmgDescOverHeight = 0;
	public static int gmgDescWaitTime = 2;
	private static int[][] gmgDescLines = null;

	public static void loadSettings()
	{
		// Only the exact value "true" turns these on. A missing property leaves them off.
		gmgStartupEnabled = "true".equals(Main.currentMidlet.getAppProperty("GMG-Show-At-Startup"));
		logoDisabled = "true".equals(Main.currentMidlet.getAppProperty("GMG-Logo-Disabled"));
		String mode = Main.currentMidlet.getAppProperty("GMG-Menu-Mode");
		// A missing property is mode 0. A value that is not a number throws NumberFormatException
		// and ends the load.
		gmgMenuMode = mode == null ? 0 : Integer.parseInt(mode.trim());
		// Stays null when the property is missing.
		gmgUrl = Main.currentMidlet.getAppProperty("GMG-URL");
		String text = Main.currentMidlet.getAppProperty("GMG-Text");
		// A missing text becomes an empty text, which wraps to one empty line.
		gmgText = Lib.toText(text == null ? "" : text);
	}

	public static void showGmgScreen()
	{
		// 4 px margin on each side.
		gmgDescLines = Fonts.fontGMG.wrapString(gmgText, GameManager.current.getWidth() - 8, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		gmgDescOverHeight = gmgDescLines.length * Fonts.fontGMG.getHeight();
		// the text starts below the centre and scrolls up
		gmgDescOffset = - gmgDescOverHeight / 2 - Fonts.fontGMG.getHeight() * 4;
		GameManager.current.startOperation(4, 6);
	}

	public static void paint_Gmg(Graphics g)
	{
		// Nothing but the field is drawn while it opens.
		if (!MenuField.paint_MenuBackground(g)) return;
		MenuField.drawMenuBorders(g);
		int fieldTop = GameManager.current.getHeight() / 2 - MenuScreen.MENU_FIELD_HEIGHT;
		// Clips to the field one pixel inside each border, so lines scrolled out of it are hidden.
		g.setClip(0, fieldTop + 1, GameManager.current.getWidth(), 2 * MenuScreen.MENU_FIELD_HEIGHT - 2);
		g.setColor(Apearance.COLOR_MENU_TEXT);
		// As gmgDescOffset grows, the text moves up.
		int y = GameManager.current.getHeight() / 2 - gmgDescOverHeight / 2 - gmgDescOffset;
		for (int i = 0; i < gmgDescLines.length; i++)
		{
			Fonts.fontGMG.drawString(g, gmgDescLines[i], GameManager.current.getWidth() / 2, y + i * Fonts.fontGMG.getHeight(), Graphics.HCENTER | Graphics.TOP);
		}
		// Restores the full clip for later drawing.
		g.setClip(0, 0, GameManager.current.getWidth(), GameManager.current.getHeight());
	}

	/**
	 * FIRE opens the page; any other key leaves, to the sound menu when no sound choice was made
	 * yet.
	 */
	public static void keyPressed_Gmg(int key)
	{
		if (GameManager.current.getGameAction(key) == Canvas.FIRE)
			invokeGmgWapPage();
		else if (GameManager.gameStarted)
			MenuScreen.showMainMenu(false);
		else
			MenuScreen.showLangMenu();
	}

	public static void invokeGmgWapPage()
	{
		try
		{
			// true means the MIDlet must exit before the phone opens the page
			if (Main.currentMidlet.platformRequest(gmgUrl)) GameManager.current.startOperation(99);
		}
		catch (ConnectionNotFoundException e)
		{
			// the phone cannot open the page
		}
	}
}
