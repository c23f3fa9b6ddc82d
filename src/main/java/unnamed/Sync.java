package unnamed;

/**
 * Tells whether the resources loaded at start-up are in place.
 */
public final class Sync
{
	public static boolean isReady()
	{
		return FontRenderer.normalMetrics != null && Drawing.arrowImages != null;
	}
}
