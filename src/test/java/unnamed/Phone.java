package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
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
	private static DictionaryMenu menu;

	/** Starts the MIDlet and waits for its main screen, which it returns. */
	public static DictionaryMenu start(String... deviceArgs) throws Exception
	{
		// Only the first call in a JVM starts the MIDlet. Later calls ignore deviceArgs and return
		// the same menu.
		if (MainMidlet.mainMidlet == null)
		{
			List<String> args = new ArrayList<String>(Arrays.asList(deviceArgs));
			// The manifest serves as the JAD properties. The system class loader lets tests see
			// the same MainCanvas statics as the MIDlet.
			args.addAll(Arrays.asList("--usesystemclassloader", "--propertiesjad",
					"target/classes/META-INF/MANIFEST.MF", "dorrorex.MainMidlet"));
			Headless.main(args.toArray(new String[0]));
			// Headless.main returns before the first screen appears, so this polls for the menu.
			waitFor(() -> MainCanvas.currentScreen instanceof DictionaryMenu);
			menu = (DictionaryMenu) MainCanvas.currentScreen;
		}
		return menu;
	}

	/** Presses and releases each key in turn, as the phone's event thread delivers them. */
	public static void press(int... keys) throws Exception
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for (int key : keys)
		{
			// Each key is released before the next is pressed, so no key repeat occurs.
			display.keyPressed(key);
			display.keyReleased(key);
		}
		display.serviceRepaints();
		// This gives the event thread a fixed 150 ms to act on the keys before the caller checks
		// state.
		Thread.sleep(150);
	}

	/** Keeps a key down for a while, as a user holds it. */
	public static void hold(int key, long millis) throws Exception
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		// The time held decides how many repeats the screen sees.
		Thread.sleep(millis);
		display.keyReleased(key);
		display.serviceRepaints();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Polls every 50 ms for at most 10 s, and then fails with an AssertionError.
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

	/** A private field of the MIDlet's own classes, for what its screens show but do not expose. */
	public static Object read(Object target, Class<?> owner, String name) throws Exception
	{
		// getDeclaredField looks only in owner, so owner must be the declaring class, such as
		// ListScreen for formItems.
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/** The texts of a screen's text items, in order. */
	public static Vector<String> texts(ListScreen screen) throws Exception
	{
		Vector<String> texts = new Vector<String>();
		for (Object item : (Vector<?>) read(screen, ListScreen.class, "formItems"))
		{
			// Every item must be a ContentItem whose text field holds a String.
			texts.addElement((String) read(item, ContentItem.class, "text"));
		}
		return texts;
	}

	/** The entries of a dictionary file, word to definition. */
	public static Hashtable<String, String> dictionary(String letter) throws Exception
	{
		Hashtable<String, String> entries = new Hashtable<String, String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				Phone.class.getResourceAsStream("/dict/" + letter + ".pdt"), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;)
		{
			// Empty lines are skipped. Lines split at the first '=', so a definition may itself
			// contain '='.
			if (line.length() > 0)
			{
				entries.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
			}
		}
		return entries;
	}
}
