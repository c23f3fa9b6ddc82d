package unnamed;

import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import dorrorex.MainMidlet;

/**
 * Starts the MIDlet in MicroEmulator's headless mode, once per test JVM, and presses its keys.
 */
public final class Phone
{
	public static DictionaryMenu start() throws Exception
	{
		if (MainMidlet.mainMidlet == null)
		{
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad",
					"target/classes/META-INF/MANIFEST.MF", "dorrorex.MainMidlet" });
		}
		waitFor(() -> MainCanvas.currentScreen instanceof DictionaryMenu);
		return (DictionaryMenu) MainCanvas.currentScreen;
	}

	/** Presses and releases each key in turn, as the phone's event thread delivers them. */
	public static void press(int... keys) throws Exception
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for (int key : keys)
		{
			display.keyPressed(key);
			display.keyReleased(key);
		}
		display.serviceRepaints();
		Thread.sleep(150);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}
}
