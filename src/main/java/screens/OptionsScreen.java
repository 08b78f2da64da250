package screens;

import game.Apearance;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import lib.Fonts;

import main.GameManager;
import main.MusicManager;

import screens.elements.MenuField;

/**
 * The music setting over the menu background.
 */
public class OptionsScreen
{
	public static void showOptions()
	{
		GameManager.current.startOperation(4, 2);
	}

	public static void paint_Options(Graphics g)
	{
		MenuField.paint_Background(g);
		g.setColor(Apearance.COLOR_WHITE);
		Fonts.fontMenu.drawString(g, MusicManager.isEnabledMusic ? MenuScreen.TEXT_MUSIC_ON : MenuScreen.TEXT_MUSIC_OFF, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}

	/**
	 * LEFT, RIGHT and FIRE turn the music on or off; any other key returns to the menu.
	 */
	public static void keyPressed_Options(int key)
	{
		int action = GameManager.current.getGameAction(key);
		// Each of these three keys flips the setting.
		if (action == Canvas.LEFT || action == Canvas.RIGHT || action == Canvas.FIRE)
		{
			MusicManager.isEnabledMusic = !MusicManager.isEnabledMusic;
			if (MusicManager.isEnabledMusic)
				GameManager.current.startOperation(10);
			else
				MusicManager.stopMusic();
			GameManager.current.repaint();
		}
		else
		{
			GameManager.current.startOperation(4, 3);
		}
	}
}
