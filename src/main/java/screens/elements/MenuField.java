package screens.elements;

import game.Apearance;

import javax.microedition.lcdui.Graphics;

import main.GameManager;

import screens.MenuScreen;

/**
 * The band across the middle of the screen that holds the menu, opened with an animation.
 */
public class MenuField
{
	public static boolean isAnimationFieldResizeInProgress = false;
	// Current half height of the field
	private static int fieldHeight = 0;

	/**
	 * Draws the current image centred on black.
	 */
	public static void paint_Background(Graphics g)
	{
		g.setColor(Apearance.COLOR_BLACK);
		g.fillRect(0, 0, GameManager.current.getWidth(), GameManager.current.getHeight());
		if (GameManager.imgCurrentImage != null)
		{
			g.drawImage(GameManager.imgCurrentImage, GameManager.current.getWidth() / 2, GameManager.current.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Draws the background and the field, and leaves g's colour at the frame colour.
	 * @return false while the field is still opening
	 */
	public static boolean paint_MenuBackground(Graphics g)
	{
		paint_Background(g);
		g.setColor(Apearance.COLOR_WHITE);
		// 2 * fieldHeight tall, centred on the screen.
		g.fillRect(0, GameManager.current.getHeight() / 2 - fieldHeight, GameManager.current.getWidth(), 2 * fieldHeight);
		g.setColor(MenuScreen.frameColor);
		// The fill and colour are set even while the field opens, so a caller that gets false can
		// skip its contents.
		return !isAnimationFieldResizeInProgress;
	}

	public static void drawMenuBorders(Graphics g)
	{
		g.setColor(MenuScreen.MENU_FIELD_BORDER_COLOR);
		int top = GameManager.current.getHeight() / 2 - fieldHeight;
		g.drawLine(0, top, GameManager.current.getWidth(), top);
		// The bottom border is on the field's last row.
		g.drawLine(0, top + 2 * fieldHeight - 1, GameManager.current.getWidth(), top + 2 * fieldHeight - 1);
	}

	/**
	 * Opens the field from nothing to MENU_FIELD_HEIGHT, fast at first and slower towards the end.
	 */
	public static void opOpenField() throws InterruptedException
	{
		isAnimationFieldResizeInProgress = true;
		fieldHeight = 0;
		while (fieldHeight < MenuScreen.MENU_FIELD_HEIGHT)
		{
			// Example: height 40, speed 3, min 2 gives 13, 22, 28, 32, 34, 36, 38, 40. The minimum
			// step keeps the loop finite.
			fieldHeight += Math.max((MenuScreen.MENU_FIELD_HEIGHT - fieldHeight) / MenuScreen.MENU_ANIMATION_OPENING_SPEED, MenuScreen.MENU_ANIMATION_OPENING_MIN_SPEED);
			GameManager.current.repaint();
			Thread.sleep(MenuScreen.MENU_ANIMATION_BASE_INTERVAL);
		}
		// A step can pass the height, so it is set exactly.
		fieldHeight = MenuScreen.MENU_FIELD_HEIGHT;
		isAnimationFieldResizeInProgress = false;
		GameManager.current.repaint();
	}
}
