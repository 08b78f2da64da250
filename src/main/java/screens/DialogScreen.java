package screens;

import game.Apearance;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import lib.Fonts;

import main.GameManager;

import screens.elements.MassageSessionModus;
import screens.elements.MenuField;

/**
 * The game screen: the story's frames, one after another, over the current picture.
 */
public class DialogScreen
{
	// The highest frame that the game names
	public static final int LAST_FRAME_ID = 76;

	public static int[] TEXT_GAME_FRAME = null;
	public static int[] TEXT_GAME_CLOTHES = null;
	public static int[] TEXT_GAME_SECONDS = null;

	public static int currentFrameId = 0;
	public static int currentClothes = 0;
	// The frame and clothes that the story ended on, for the arcade item
	public static int continueFrameId = 0;
	public static int continueInitialClothes = 0;

	public static boolean stopAnimateGame = false;
	public static boolean isImageBlured = false;
	private static boolean isAnimationGameInProgress = false;

	public static void showGameScreen(boolean reset)
	{
		if (reset)
		{
			// A new game starts at frame 0 with clothes 0 and a counter at 0.
			currentFrameId = currentClothes = 0;
			MassageSessionModus.reset();
		}
		showGameScreen(currentFrameId);
	}

	public static void showGameScreen(int frameId)
	{
		currentFrameId = frameId;
		// Two threads: the screen switch and the counting loop start in no set order.
		GameManager.current.startOperation(4, 1);
		GameManager.current.startOperation(6);
	}

	public static void closeGame()
	{
		// The counting loop sees this after its current sleep, so it ends within a second.
		stopAnimateGame = true;
	}

	public static void paint_DialogScreen(Graphics g)
	{
		MenuField.paint_Background(g);
		g.setColor(Apearance.COLOR_WHITE);
		int[][] labels = {TEXT_GAME_FRAME, TEXT_GAME_CLOTHES, TEXT_GAME_SECONDS};
		int[] values = {currentFrameId, currentClothes, MassageSessionModus.seconds};
		for (int i = 0; i < labels.length; i++)
		{
			int y = 2 + i * Fonts.fontDialog.getHeight();
			Fonts.fontDialog.drawString(g, labels[i], 2, y, Graphics.LEFT | Graphics.TOP);
			// Drawn in the font that the label just set on g.
			g.drawString(String.valueOf(values[i]), GameManager.current.getWidth() - 2, y, Graphics.RIGHT | Graphics.TOP);
		}
	}

	/**
	 * FIRE shows the next frame, and on the last one ends the story; any other key opens the
	 * in-game menu.
	 */
	public static void keyPressed_DialogScreen(int key)
	{
		if (GameManager.current.getGameAction(key) != Canvas.FIRE)
		{
			// Set before the in-game menu shows.
			GameManager.gamePaused = true;
			MenuScreen.showInGameMenu(true);
		}
		else if (currentFrameId < LAST_FRAME_ID)
		{
			// Frames run 0 to LAST_FRAME_ID.
			currentFrameId++;
			GameManager.current.repaint();
		}
		else
		{
			closeGame();
			// closeGame only asks the loop to stop. The frame and clothes reached are kept for the
			// arcade item.
			continueFrameId = currentFrameId;
			continueInitialClothes = currentClothes;
			GameManager.isContinueIconEnabled = true;
			MenuScreen.showMainMenu(true);
		}
	}

	/**
	 * Runs until stopAnimateGame, counting the session's seconds.
	 */
	public static void opAnimateGame() throws InterruptedException
	{
		// A loop that is still running goes on for the resumed game.
		stopAnimateGame = false;
		// Only one loop runs. A second call returns at once, after clearing the stop flag for the
		// running loop.
		if (isAnimationGameInProgress) return;
		isAnimationGameInProgress = true;
		while (!stopAnimateGame)
		{
			Thread.sleep(1000);
			// Checked again after the sleep, so a stop during it adds no second.
			if (!stopAnimateGame) MassageSessionModus.tick();
			GameManager.current.repaint();
		}
		isAnimationGameInProgress = false;
	}
}
