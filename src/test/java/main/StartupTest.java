/*
 * Drives the shipped manifest from the loading logo through the sound menu to the main menu
 * carousel, the get-more-games screen and exit, and checks the wrap arithmetic and text wrapping.
 * Tests run in name order on one running game, each starting where the last stopped.
 */
package main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import lib.Fonts;
import lib.Lib;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import screens.GetMoreGamesScreen;
import screens.LogoScreen;
import screens.MenuScreen;

/**
 * The shipped manifest: startup, sound menu, main menu carousel, get more games, exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupTest extends GameTestBase
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		startShipped();
	}

	@Test
	public void test1_startupPathToMainMenuWithMusicOn() throws Exception
	{
		Thread.sleep(300);
		assertFalse(LogoScreen.requestSecondLogoDisplayed);
		assertEquals(0xFFFFFF, logoScreenPixel());
		// keys before the end of loading are ignored
		press(Canvas.FIRE);
		assertEquals(0, GameManager.currentScreen);
		waitLoaded();
		assertTrue(LogoScreen.requestSecondLogoDisplayed);
		boolean flashState = GameManager.flashState;
		// Polls for up to 12 × 100 ms and stops as soon as flashState changes, so the assertion
		// fails only if it stays still for 1.2 s.
		for (int i = 0; i < 12 && flashState == GameManager.flashState; i++) Thread.sleep(100);
		assertTrue(flashState != GameManager.flashState);

		press(Canvas.FIRE);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_ENABLE_SOUND, currentMenu());
		assertEquals(0, MenuScreen.itemSelected);
		press(Canvas.RIGHT);
		assertEquals(1, MenuScreen.itemSelected);
		press(Canvas.FIRE);
		assertTrue(MusicManager.isEnabledMusic);
		assertTrue(GameManager.gameStarted);
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertEquals(0, MenuScreen.itemSelected);
	}

	@Test
	public void test2_carouselScrollsAndWraps() throws Exception
	{
		// menu mode 2: the get more games item is on the main menu
		assertEquals(6, MenuScreen.MENU_ITEMS_MAIN.length);
		// Left from item 0 wraps to the last item, 5, as Lib.mod(-1, 6) does.
		press(Canvas.LEFT);
		assertEquals(5, MenuScreen.itemSelected);
		// Calling keyPressed directly shows the move in progress: itemDest goes on to 6 instead of
		// wrapping to 0, itemSelected is still 5, and the next right ends on item 1.
		GameManager.current.keyPressed(GameManager.current.getKeyCode(Canvas.RIGHT));
		// the icons scroll towards the new item
		assertEquals(6, MenuScreen.itemDest);
		assertEquals(5, MenuScreen.itemSelected);
		press(Canvas.RIGHT);
		assertEquals(1, MenuScreen.itemSelected);
		press(Canvas.LEFT);
		assertEquals(0, MenuScreen.itemSelected);
	}

	@Test
	public void test3_modAndWrapRules() throws Exception
	{
		// Java's % gives -1 for both -1 % 6 and -7 % 6, where Lib.mod gives 5.
		assertEquals(5, Lib.mod(-1, 6));
		assertEquals(5, Lib.mod(-7, 6));
		assertEquals(1, Lib.mod(7, 6));
		int[] text = Lib.toText("aa bb|cc");
		int[][] wide = Fonts.fontMenu.wrapString(text, 1000, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		assertArrayEquals(new int[][] {Lib.toText("aa bb"), Lib.toText("cc")}, wide);
		// At width 1 the text breaks at every space as well as at the bar.
		int[][] narrow = Fonts.fontMenu.wrapString(text, 1, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT);
		assertArrayEquals(new int[][] {Lib.toText("aa"), Lib.toText("bb"), Lib.toText("cc")}, narrow);
		// Empty input still gives one line.
		assertEquals(1, Fonts.fontMenu.wrapString(new int[0], 1, Fonts.SPLIT_CHAR_INT, Fonts.BREAK_LINE_CHAR_INT).length);
	}

	@Test
	public void test4_getMoreGamesScreenFromMainMenu() throws Exception
	{
		// Two lefts from item 0 wrap to item 4, the get-more-games entry.
		press(Canvas.LEFT);
		press(Canvas.LEFT);
		assertSame(MenuScreen.TEXT_MENU_GET_MORE_GAMES, currentMenu()[MenuScreen.itemSelected]);
		press(Canvas.FIRE);
		assertEquals(6, GameManager.currentScreen);
		int offset = GetMoreGamesScreen.gmgDescOffset;
		// The description scrolls by itself: its offset grows while no key is pressed.
		Thread.sleep(300);
		assertTrue(GetMoreGamesScreen.gmgDescOffset > offset);
		press(Canvas.FIRE);
		Thread.sleep(300);
		// After fire, the configured games address must appear in the captured messages.
		assertTrue(messages.toString().indexOf("http://localhost:8080/games") >= 0);
		pressKey(OTHER_KEY);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertEquals(4, MenuScreen.itemSelected);
	}

	@Test
	public void test5_exitEndsTheMidlet() throws Exception
	{
		press(Canvas.RIGHT);
		assertSame(MenuScreen.TEXT_MENU_EXIT, currentMenu()[MenuScreen.itemSelected]);
		press(Canvas.FIRE);
		Thread.sleep(300);
		// the headless host goes back to its launcher
		assertNotSame(Main.currentMidlet, MIDletBridge.getCurrentMIDlet());
	}
}
