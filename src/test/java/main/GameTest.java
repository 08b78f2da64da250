/*
 * Plays the game through its real canvas in one ordered pass. The tests run in name order and
 * share the one started game, so each begins where the one before it left off. The asserts check
 * the screen, the menu shown, the frame and the seconds counter.
 */
package main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import screens.DialogScreen;
import screens.MenuScreen;
import screens.elements.MassageSessionModus;

/**
 * The game screen, its in-game menu and the end of the story, with no get more games properties.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends GameTestBase
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		start("MIDlet-Name: Phone Game\n");
		waitLoaded();
		press(Canvas.FIRE);
		// After these two presses, test1 expects the main menu to be showing.
		press(Canvas.FIRE);
	}

	@Test
	public void test1_startOpensFrameZeroAndCounts() throws Exception
	{
		assertFalse(MusicManager.isEnabledMusic);
		// menu mode 0: no get more games item
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertEquals(5, currentMenu().length);
		press(Canvas.FIRE);
		assertEquals(1, GameManager.currentScreen);
		assertEquals(0, DialogScreen.currentFrameId);
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		assertEquals(2, DialogScreen.currentFrameId);
		// Each tick comes after a one-second sleep, so 2.5 seconds give at least two ticks.
		Thread.sleep(2500);
		assertTrue(MassageSessionModus.seconds >= 2);
	}

	@Test
	public void test2_inGameMenuContinues() throws Exception
	{
		pressKey(OTHER_KEY);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_INGAME, currentMenu());
		int seconds = MassageSessionModus.seconds;
		// While the in-game menu shows, the seconds count must stay where it was.
		Thread.sleep(1500);
		assertEquals(seconds, MassageSessionModus.seconds);
		press(Canvas.FIRE);
		assertEquals(1, GameManager.currentScreen);
		assertEquals(2, DialogScreen.currentFrameId);
		assertFalse(GameManager.gamePaused);
		Thread.sleep(1500);
		assertTrue(MassageSessionModus.seconds > seconds);
	}

	@Test
	public void test3_goToMainMenuStopsTheGame() throws Exception
	{
		pressKey(OTHER_KEY);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		assertSame(MenuScreen.TEXT_MENU_GOTO_MAIN, currentMenu()[MenuScreen.itemSelected]);
		press(Canvas.FIRE);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_MAIN, currentMenu());
		assertTrue(MassageSessionModus.stopCounter);
	}

	@Test
	public void test4_endOfStoryOpensArcade() throws Exception
	{
		// FIRE starts a new game at frame 0 with the seconds reset.
		press(Canvas.FIRE);
		assertEquals(0, DialogScreen.currentFrameId);
		assertEquals(0, MassageSessionModus.seconds);
		// the clothes that the story ends with
		DialogScreen.currentClothes = 2;
		// Seventy-six FIRE presses from frame 0 reach LAST_FRAME_ID. They call keyPressed
		// directly, without pressKey's waits, because a frame step only repaints.
		for (int i = 0; i < DialogScreen.LAST_FRAME_ID; i++)
		{
			GameManager.current.keyPressed(GameManager.current.getKeyCode(Canvas.FIRE));
		}
		assertEquals(76, DialogScreen.currentFrameId);
		// FIRE on the last frame ends the story and saves frame 76 and clothes 2 for the arcade
		// item.
		press(Canvas.FIRE);
		assertEquals(3, GameManager.currentScreen);
		assertSame(MenuScreen.MENU_ITEMS_MAIN_WITH_ARCADE, currentMenu());
		assertSame(MenuScreen.TEXT_MENU_ARCADE, currentMenu()[MenuScreen.itemSelected]);
		// Clearing the clothes shows that the arcade item brings back the saved clothes, not the
		// current ones.
		DialogScreen.currentClothes = 0;
		press(Canvas.FIRE);
		assertEquals(1, GameManager.currentScreen);
		assertEquals(76, DialogScreen.currentFrameId);
		assertEquals(2, DialogScreen.currentClothes);
	}
}
