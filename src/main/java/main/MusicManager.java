package main;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's music in a loop.
 */
public class MusicManager
{
	public static boolean isEnabledMusic = false;

	private static Player player = null;

	public static void playMusic()
	{
		// A new player replaces the old one and never plays beside it.
		stopMusic();
		try
		{
			player = Manager.createPlayer(MusicManager.class.getResourceAsStream("/music.mid"), "audio/midi");
			// -1 loops without end.
			player.setLoopCount(-1);
			player.start();
		}
		catch (Exception e)
		{
			// a phone without sound plays nothing
		}
	}

	public static void stopMusic()
	{
		if (player != null)
		{
			player.close();
			player = null;
		}
	}
}
