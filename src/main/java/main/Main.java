package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the one game canvas, shows it and starts loading.
 */
public class Main extends MIDlet
{
	public static Main currentMidlet = null;

	protected void startApp()
	{
		// startApp runs again after a pause; the game is created only once.
		if (currentMidlet == null)
		{
			// Set before the operation thread starts, which reads it for the app properties.
			currentMidlet = this;
			GameManager.current = new GameManager();
			// operation 1 loads the game behind the logos
			GameManager.current.startOperation(1);
		}
		// Runs on every startApp, so the canvas is shown again after a resume.
		Display.getDisplay(this).setCurrent(GameManager.current);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		// The music stops whatever unconditional is.
		MusicManager.stopMusic();
	}
}
