/*
 * Wraps the about or instructions text once, when the screen opens, into lines that paint_Help
 * draws from firstLine down, while keyPressed_Help moves firstLine or returns to menu screen 3.
 */
package screens;

import game.Apearance;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import lib.Fonts;

import main.GameManager;

import screens.elements.MenuField;

/**
 * The about (screen 4) and instructions (screen 5) texts over the menu background.
 */
public class HelpScreen
{
	public static int[] TEXT_HELP_ABOUT = null;
	public static int[] TEXT_HELP_INSTRUCTIONS = null;

	public static int[][] lines = null;
	public static int firstLine = 0;

	public static void showHelpAbout(int screen)
	{
		// The width less 8 leaves room for the 4-pixel margin that paint_Help draws at, and any
		// screen but 4 shows the instructions.
		lines = Fonts.fontHelpPlain.wrapString(screen == 4 ? TEXT_HELP_ABOUT : TEXT_HELP_INSTRUCTIONS, GameManager.current.getWidth() - 8, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		firstLine = 0;
		GameManager.current.startOperation(4, screen);
	}

	public static void paint_Help(Graphics g)
	{
		MenuField.paint_Background(g);
		g.setColor(Apearance.COLOR_WHITE);
		for (int i = firstLine; i < lines.length; i++)
		{
			Fonts.fontHelpPlain.drawString(g, lines[i], 4, 4 + (i - firstLine) * Fonts.fontHelpPlain.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * UP and DOWN scroll a text longer than the screen; any other key returns to the menu.
	 */
	public static void keyPressed_Help(int key)
	{
		int action = GameManager.current.getGameAction(key);
		int linesOnScreen = (GameManager.current.getHeight() - 8) / Fonts.fontHelpPlain.getHeight();
		if (action == Canvas.UP)
		{
			if (firstLine > 0) firstLine--;
		}
		else if (action == Canvas.DOWN)
		{
			// Scrolling stops once the last line is on screen: with 20 lines and 12 fitting,
			// firstLine stops at 8, and a text that fits never scrolls.
			if (firstLine < lines.length - linesOnScreen) firstLine++;
		}
		else
		{
			GameManager.current.startOperation(4, 3);
		}
		GameManager.current.repaint();
	}
}
