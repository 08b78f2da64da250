package lib;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A MIDP font that draws and wraps texts, a text being an int[] of one int a character.
 */
public class Fonts
{
	/**
	 * Where wrapString may end a line. The char itself is dropped from the lines.
	 */
	public static final int SPLIT_CHAR_INT = ' ';
	// Texts are one a line in their resource, so a line break inside a text is this char.
	public static final int BREAK_LINE_CHAR_INT = '|';

	public static Fonts fontMenu = null;
	public static Fonts fontDialog = null;
	public static Fonts fontHelpPlain = null;
	public static Fonts fontGMG = null;

	private Font font;

	private Fonts(int style, int size)
	{
		font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
	}

	public static void loadFonts()
	{
		fontMenu = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		fontDialog = new Fonts(Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		fontHelpPlain = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The same object as fontHelpPlain, not a second font.
		fontGMG = fontHelpPlain;
	}

	public int getHeight()
	{
		return font.getHeight();
	}

	public void drawString(Graphics g, int[] text, int x, int y, int anchor)
	{
		g.setFont(font);
		// Each int is cast to a char, so values above 0xFFFF lose their high bits.
		g.drawString(toString(text), x, y, anchor);
	}

	/**
	 * Splits the text into lines no wider than width, broken at splitChar and always at breakChar.
	 * A word wider than width stands on a line of its own. There is always at least one line.
	 */
	public int[][] wrapString(int[] text, int width, int splitChar, int breakChar)
	{
		String s = toString(text);
		Vector lines = new Vector();
		int start = 0;
		int lastSplit = -1;
		// i runs one past the end so that the last line is always added. An empty text gives one
		// empty line.
		for (int i = 0; i <= text.length; i++)
		{
			// Only split chars, break chars and the end are places where a line can end.
			if (i < text.length && text[i] != splitChar && text[i] != breakChar) continue;
			// the line up to here is too wide: end it at the last split before
			if (lastSplit >= start && font.substringWidth(s, start, i - start) > width)
			{
				lines.addElement(Lib.toText(s.substring(start, lastSplit)));
				start = lastSplit + 1;
			}
			if (i == text.length || text[i] == breakChar)
			{
				lines.addElement(Lib.toText(s.substring(start, i)));
				start = i + 1;
			}
			else
			{
				// This split is the fallback for the next width check. A break char instead moves
				// start past itself.
				lastSplit = i;
			}
		}
		int[][] result = new int[lines.size()][];
		lines.copyInto(result);
		return result;
	}

	private static String toString(int[] text)
	{
		char[] chars = new char[text.length];
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = (char) text[i];
		}
		return new String(chars);
	}
}
