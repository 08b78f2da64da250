/*
 * RGB colours that the screens pass to Graphics.setColor when painting.
 */
package game;

/**
 * The game's colours.
 */
public class Apearance
{
	public static int COLOR_WHITE = 0xFFFFFF;
	public static int COLOR_BLACK = 0x000000;
	public static int COLOR_MENU_TEXT = 0x101060;
}
