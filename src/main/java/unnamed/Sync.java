package unnamed;

/**
 * Tells whether the fonts loaded at start-up are in place.
 */
public final class Sync
{
	public static boolean isReady()
	{
		return FontRenderer.normalMetrics != null;
	}
}
