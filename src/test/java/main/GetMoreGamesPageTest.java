/*
 * Starts the game with menu mode 1 and a page address, picks the get more games item and checks
 * that the phone was asked to open that page.
 */
package main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import screens.MenuScreen;

/**
 * Menu mode 1: the get more games item opens the page at once.
 */
public class GetMoreGamesPageTest extends GameTestBase
{
	@Test
	public void menuItemOpensThePage() throws Exception
	{
		start("GMG-Menu-Mode: 1\nGMG-URL: http://localhost:8080/page\n");
		waitLoaded();
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		press(Canvas.LEFT);
		press(Canvas.LEFT);
		assertSame(MenuScreen.TEXT_MENU_GET_MORE_GAMES, currentMenu()[MenuScreen.itemSelected]);
		press(Canvas.FIRE);
		Thread.sleep(300);
		// The headless phone reports the requested page as a message, and the game stays on the
		// menu.
		assertTrue(messages.toString().indexOf("http://localhost:8080/page") >= 0);
		assertEquals(3, GameManager.currentScreen);
	}
}
