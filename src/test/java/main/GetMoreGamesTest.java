/*
 * Launches the game with the get-more-games screen shown at startup and its logo disabled, then
 * checks the path from that screen to the sound menu.
 */
package main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import screens.MenuScreen;

/**
 * The get more games startup screen with the brand logo hidden.
 */
public class GetMoreGamesTest extends GameTestBase
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		start("GMG-Show-At-Startup: true\nGMG-Logo-Disabled: true\nGMG-Menu-Mode: 3\nGMG-Text: More games\n");
	}

	@Test
	public void startupScreenHidesLogoAndLeadsToSoundMenu() throws Exception
	{
		Thread.sleep(300);
		// With the logo disabled the sampled pixel is 0, where the shipped manifest gives
		// 0xFFFFFF.
		assertEquals(0, logoScreenPixel());
		waitLoaded();
		press(Canvas.FIRE);
		assertEquals(6, GameManager.currentScreen);
		pressKey(OTHER_KEY);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_ENABLE_SOUND, currentMenu());
	}
}
