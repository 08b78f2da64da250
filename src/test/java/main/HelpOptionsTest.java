/*
 * Walks help, about and options from the main and in-game menus and checks that each returns to
 * the item it came from. Tests run in name order on shared static state, each starting where the
 * previous one stopped.
 */
package main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import lib.Lib;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.HelpScreen;
import screens.MenuScreen;

/**
 * Instructions, about and options, from the main menu and from the in-game menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpOptionsTest extends GameTestBase
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		// The two fires pass the startup screen and take the first sound menu item, which leaves
		// music off as test3 expects.
		startShipped();
		waitLoaded();
		press(Canvas.FIRE);
		press(Canvas.FIRE);
	}

	/**
	 * Builds Strings from the code points of the first wrapped help line and an equal-length
	 * prefix of text; a text shorter than that line makes the constructor throw.
	 */
	private static boolean startsWithFirstLine(int[] text)
	{
		return new String(HelpScreen.lines[0], 0, HelpScreen.lines[0].length).equals(new String(text, 0, HelpScreen.lines[0].length));
	}

	@Test
	public void test1_helpScreensShowTheirTextsAndScroll() throws Exception
	{
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertEquals(5, GameManager.currentScreen);
		assertTrue(startsWithFirstLine(HelpScreen.TEXT_HELP_INSTRUCTIONS));
		// a text that fits does not scroll
		press(Canvas.DOWN);
		assertEquals(0, HelpScreen.firstLine);
		pressKey(OTHER_KEY);
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertEquals(1, MenuScreen.itemSelected);

		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		// Thirty lines split by the break character make the about text longer than the screen, so
		// it can scroll.
		HelpScreen.TEXT_HELP_ABOUT = Lib.toText("About|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16|17|18|19|20|21|22|23|24|25|26|27|28|29|30");
		press(Canvas.FIRE);
		assertEquals(4, GameManager.currentScreen);
		assertTrue(startsWithFirstLine(HelpScreen.TEXT_HELP_ABOUT));
		press(Canvas.DOWN);
		assertEquals(1, HelpScreen.firstLine);
		press(Canvas.UP);
		press(Canvas.UP);
		assertEquals(0, HelpScreen.firstLine);
		pressKey(OTHER_KEY);
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertEquals(3, MenuScreen.itemSelected);
	}

	@Test
	public void test2_helpFromInGameMenuReturnsThere() throws Exception
	{
		// Three rights from item 3 wrap round the six-item main menu to item 0.
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertEquals(1, GameManager.currentScreen);
		pressKey(OTHER_KEY);
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertEquals(5, GameManager.currentScreen);
		pressKey(OTHER_KEY);
		assertSame(MenuScreen.MENU_ITEMS_INGAME, currentMenu());
		assertEquals(1, MenuScreen.itemSelected);
		press(Canvas.LEFT);
		press(Canvas.FIRE);
		assertEquals(1, GameManager.currentScreen);
	}

	@Test
	public void test3_optionsTurnMusicOnAndOff() throws Exception
	{
		pressKey(OTHER_KEY);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		assertEquals(2, GameManager.currentScreen);
		assertFalse(MusicManager.isEnabledMusic);
		press(Canvas.FIRE);
		assertTrue(MusicManager.isEnabledMusic);
		press(Canvas.LEFT);
		assertFalse(MusicManager.isEnabledMusic);
		pressKey(OTHER_KEY);
		assertSame(MenuScreen.MENU_ITEMS_INGAME, currentMenu());
		assertEquals(2, MenuScreen.itemSelected);
	}
}
