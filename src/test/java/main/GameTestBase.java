package main;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import screens.LogoScreen;
import screens.MenuScreen;
import screens.elements.MenuField;

/**
 * Starts the real MIDlet in MicroEmulator's headless device and presses keys on its canvas.
 * Each test class runs in a JVM of its own (see the pom), so each starts the game once.
 */
public abstract class GameTestBase
{
	// a key with no game action
	protected static final int OTHER_KEY = Canvas.KEY_STAR;
	// what the headless phone reports, such as a page that the game asks it to open
	protected static final Vector messages = new Vector();

	static
	{
		// The listener collects messages from the whole run.
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				messages.addElement(text);
			}
		});
	}

	protected static void start(String appProperties) throws Exception
	{
		File jad = File.createTempFile("game", ".jad");
		jad.deleteOnExit();
		FileWriter writer = new FileWriter(jad);
		writer.write(appProperties);
		writer.close();
		startWithJad(jad.getPath());
	}

	protected static void startShipped() throws Exception
	{
		startWithJad("src/main/manifest/MANIFEST.MF");
	}

	private static void startWithJad(String path) throws Exception
	{
		// The system class loader lets the tests read the same static fields the MIDlet sets.
		Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", path, "main.Main"});
	}

	protected static void waitLoaded() throws InterruptedException
	{
		while (LogoScreen.loadingProgress < 100) Thread.sleep(50);
	}

	protected static void press(int action) throws InterruptedException
	{
		// The key code this device gives for the game action.
		pressKey(GameManager.current.getKeyCode(action));
	}

	// Presses the key and waits until the screen switch, the field and the carousel have settled.
	protected static void pressKey(int key) throws InterruptedException
	{
		GameManager.current.keyPressed(key);
		// Gives the operation thread time to start the switch before the checks below.
		Thread.sleep(200);
		while (MenuField.isAnimationFieldResizeInProgress || MenuScreen.itemSelected != MenuScreen.itemDest) Thread.sleep(50);
	}

	// The menu that MenuScreen shows now
	protected static int[][] currentMenu() throws Exception
	{
		// Read by reflection, with access checks turned off.
		Field items = MenuScreen.class.getDeclaredField("itemsNonWrap");
		items.setAccessible(true);
		return (int[][]) items.get(null);
	}

	// The top left pixel of the logo screen, drawn over black.
	protected static int logoScreenPixel()
	{
		Image image = Image.createImage(GameManager.current.getWidth(), GameManager.current.getHeight());
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		LogoScreen.paint_LogoScreen(g);
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		// Drops the alpha bits so the result compares with 0xRRGGBB colours.
		return pixel[0] & 0xFFFFFF;
	}
}
