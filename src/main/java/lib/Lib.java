package lib;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Drawing and loading helpers.
 */
public class Lib
{
	/**
	 * Remainder that is never negative: mod(-1, 5) is 4.
	 */
	public static int mod(int a, int b)
	{
		// For b > 0 the result is in 0..b-1. A b of 0 throws ArithmeticException.
		int r = a % b;
		return r < 0 ? r + b : r;
	}

	public static Image loadImage(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (IOException e)
		{
			// A missing or unreadable image gives null, not an exception.
			return null;
		}
	}

	/**
	 * Draws the w x h part of the sheet at srcX, srcY at x, y.
	 */
	public static void drawSprite(Graphics g, Image image, int x, int y, int w, int h, int srcX, int srcY)
	{
		g.drawRegion(image, srcX, srcY, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the text in the outline colour one pixel around, then in g's colour on top.
	 */
	public static void drawStringOutlined(Graphics g, int[] text, int x, int y, int anchor, int outlineColor, Fonts font)
	{
		int color = g.getColor();
		g.setColor(outlineColor);
		// Nine draws, the centre one included. The last draw, in g's own colour, covers it.
		for (int dx = -1; dx <= 1; dx++)
		{
			for (int dy = -1; dy <= 1; dy++)
			{
				font.drawString(g, text, x + dx, y + dy, anchor);
			}
		}
		// Restores the colour g had on entry.
		g.setColor(color);
		font.drawString(g, text, x, y, anchor);
	}

	/**
	 * A text is an int[], one int a character.
	 */
	public static int[] toText(String s)
	{
		int[] text = new int[s.length()];
		for (int i = 0; i < text.length; i++)
		{
			text[i] = s.charAt(i);
		}
		return text;
	}

	/**
	 * Reads a UTF-8 resource of one text a line.
	 */
	public static int[][] loadTexts(String path) throws IOException
	{
		InputStreamReader reader = new InputStreamReader(Lib.class.getResourceAsStream(path), "UTF-8");
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int c;
		// \r is dropped, so CRLF and LF files read the same. The last line is added only when a
		// newline ends it.
		while ((c = reader.read()) != -1)
		{
			if (c == '\n')
			{
				lines.addElement(toText(line.toString()));
				line.setLength(0);
			}
			else if (c != '\r')
			{
				// One int per UTF-16 unit.
				line.append((char) c);
			}
		}
		reader.close();
		int[][] texts = new int[lines.size()][];
		lines.copyInto(texts);
		return texts;
	}
}
