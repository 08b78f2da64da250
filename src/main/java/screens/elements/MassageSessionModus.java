package screens.elements;

/**
 * The game session's counter: seconds counted by the game's animation.
 */
public class MassageSessionModus
{
	/**
	 * While set, tick counts nothing. reset clears it.
	 */
	public static boolean stopCounter = false;
	public static int seconds = 0;

	public static void tick()
	{
		if (!stopCounter) seconds++;
	}

	// a new game counts from 0
	public static void reset()
	{
		seconds = 0;
		stopCounter = false;
	}
}
