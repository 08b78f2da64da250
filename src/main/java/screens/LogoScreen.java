/*
 * Draws the startup sequence in two phases: first a brand image on a white screen, then, once
 * requestSecondLogoDisplayed is set and imgLogoGame is loaded, the game image with a progress bar
 * driven by loadingProgress, which becomes a blinking prompt once loading reaches 100. Other code
 * sets the public static fields, and paint_LogoScreen only reads them. keyPressed_LogoScreen acts
 * only in the second phase at exactly 100. It hands the game image to GameManager, then opens
 * either the GetMoreGamesScreen startup screen or the sound menu, depending on the
 * "GMG-Show-At-Startup" application property.
 */
package screens;

import game.Apearance;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Fonts;
import lib.Lib;

import main.GameManager;
import main.Main;

public class LogoScreen 
{
	// ---------------------------------- Const Variables -----------------------------------------
	public static int[] LOGO_TEXT_LOADING = null;
	/**
	 * Prompt lines shown after loading; when LOGO_TEXT_PRESS_2 is null or empty only the first
	 * line is drawn, centred on the screen middle.
	 */
	public static int[] LOGO_TEXT_PRESS = null;
	public static int[] LOGO_TEXT_PRESS_2 = null;
	public static int LOGO_BAR_POS = 0;
	public static int LOGO_BAR_COLOR = 0;
	public static int LOGO_TEXT_POS = 0;
	public static int LOGO_BAR_WIDTH = 0;
	public static int LOGO_BAR_HEIGHT;
	public static int BRAND_LOGO_DISPLAY_TIME = 1500;

	// ---------------------------------- Variables -----------------------------------------------
	public static boolean requestSecondLogoDisplayed = false;
	/**
	 * Percentage of loading; below 100 the bar is drawn, at 100 or more the prompt is drawn, but
	 * key presses are accepted only at exactly 100.
	 */
	public static int loadingProgress = 0;
	public static Image imgLogoGame = null;
	public static Image imgLogoBrand = null;
	
	
	// ---------------------------------- Methods -----------------------------------------------

	public static void paint_LogoScreen(Graphics g)
	{
		System.gc();

		if (requestSecondLogoDisplayed && imgLogoGame != null)
		{
			g.drawImage(imgLogoGame, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

			// show loading progress
			if(loadingProgress < 100)
			{
				g.setColor(Apearance.COLOR_WHITE);
				Lib.drawStringOutlined(g, LOGO_TEXT_LOADING, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM, Apearance.COLOR_BLACK, Fonts.fontHelpPlain);
				g.setColor(Apearance.COLOR_BLACK);
				// draw progress bar
				g.drawRect(GameManager.current.getWidth()/2 - LOGO_BAR_WIDTH - 1, GameManager.current.getHeight()/2 + LOGO_BAR_HEIGHT + 1, 2*(LOGO_BAR_WIDTH + 2) - 3, LOGO_BAR_HEIGHT + 1);

				g.setColor(Apearance.COLOR_WHITE);
				// draw progress bar
				g.drawRect(GameManager.current.getWidth()/2 - LOGO_BAR_WIDTH - 2, GameManager.current.getHeight()/2 + LOGO_BAR_HEIGHT, 2*(LOGO_BAR_WIDTH + 2) - 1, LOGO_BAR_HEIGHT + 3);
				// Fill width is loadingProgress*2*LOGO_BAR_WIDTH/100, multiplied before dividing
				// to keep integer precision; with LOGO_BAR_WIDTH 50 and progress 40 that is
				// 4000/100 = 40 of the 100 inner pixels, starting LOGO_BAR_WIDTH left of centre.
				g.fillRect(GameManager.current.getWidth()/2 - LOGO_BAR_WIDTH, GameManager.current.getHeight()/2 + LOGO_BAR_HEIGHT + 2, loadingProgress*2*LOGO_BAR_WIDTH/100, LOGO_BAR_HEIGHT);

			}// Press any key
			else
			{			
				// The prompt is drawn only on frames where flashState is true, so it blinks.
				if(GameManager.flashState)
				{
					g.setColor(Apearance.COLOR_WHITE);
					if(LOGO_TEXT_PRESS_2 == null || LOGO_TEXT_PRESS_2.length == 0)
					{
						Lib.drawStringOutlined(g, LOGO_TEXT_PRESS, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2 - Fonts.fontDialog.getHeight()/2 + 1, Graphics.HCENTER | Graphics.TOP, Apearance.COLOR_BLACK, Fonts.fontHelpPlain);
					}
					else
					{
						// With two lines, the first starts one font height above centre and the
						// second just below centre, so the pair straddles the middle.
						Lib.drawStringOutlined(g, LOGO_TEXT_PRESS, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2 - Fonts.fontDialog.getHeight() + 1, Graphics.HCENTER | Graphics.TOP, Apearance.COLOR_BLACK, Fonts.fontHelpPlain);
						Lib.drawStringOutlined(g, LOGO_TEXT_PRESS_2, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2 + 1, Graphics.HCENTER | Graphics.TOP, Apearance.COLOR_BLACK, Fonts.fontHelpPlain);
					}
				}
			} 
		}
		else
		{
			// Startup logo is not shown when the GMG startup screen has it disabled
			if(GetMoreGamesScreen.gmgStartupEnabled && GetMoreGamesScreen.logoDisabled) return;

			if (imgLogoBrand != null)
			{
				// fill logo background
				g.setColor(Apearance.COLOR_WHITE);
				// The whole screen is filled white before the brand image is centred on it.
				g.fillRect(0, 0, GameManager.current.getWidth(), GameManager.current.getHeight());

				// draw logo
				g.drawImage(imgLogoBrand, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
	}

	public static void keyPressed_LogoScreen(int key)
	{
		if(loadingProgress == 100 && requestSecondLogoDisplayed)
		{
			GameManager.stopFlashing = true;
			// Only the brand image reference is dropped; the game image stays in use as
			// GameManager's current background and image.
			imgLogoBrand = null;
			GameManager.imgCurrentBackground = imgLogoGame;
			GameManager.imgCurrentImage = imgLogoGame;

			// GMG Startup-Screen
			String gmgStartupEnabledStr = Main.currentMidlet.getAppProperty ("GMG-Show-At-Startup");
			// Only the exact value "true" opens the GetMoreGamesScreen startup screen; a missing
			// property gives null and falls through to the sound menu.
			if(gmgStartupEnabledStr != null && gmgStartupEnabledStr.equals("true"))
			{
				GetMoreGamesScreen.showGmgScreen();
			}// show language/sound menu
			else 
				MenuScreen.showLangMenu();
		}
	}
}
