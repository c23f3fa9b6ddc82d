/*
 * Exercises the main screen's command list on a device with its own up-arrow key code. -6 opens
 * the list, -1 and -2 move through it with wraparound, -5 runs the highlighted entry and -7 closes
 * the list. Each test starts from the main screen with the list closed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.Vector;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

import dorrorex.MainMidlet;

public class OptionsTest
{
	private DictionaryMenu menu;

	@Before
	public void showMainScreen() throws Exception
	{
		// A phone whose up arrow sends key code -101, which only its game action names.
		menu = Phone.start("--device", "org/microemu/device/default/arrows.xml");
		MainCanvas.showScreen(menu);
		// Phone.start returns the same menu to every test in the JVM, so the list could still be
		// open from an earlier test.
		menu.listMode = false;
	}

	@Test
	public void commandListMovesAndRunsHelp() throws Exception
	{
		Phone.press(-6);
		assertTrue(menu.listMode);
		// Down twice then up once leaves index 1; the following up reaches index 0, which opens
		// help.
		Phone.press(-2, -2, -1);
		assertEquals(1, menu.selectedIndex);
		Phone.press(-1, -5);
		assertTrue(MainCanvas.currentScreen instanceof HelpScreen);
		assertEquals("Controls:\n", Phone.texts((HelpScreen) MainCanvas.currentScreen).get(0));
		Phone.press(-6);
		assertSame(menu, MainCanvas.currentScreen);
	}

	@Test
	public void heldDownKeepsScrollingALongScreen() throws Exception
	{
		Phone.press(-6, -5);
		BaseScreen help = MainCanvas.currentScreen;
		Phone.press(-2);
		int onePress = help.scrollOffset;
		assertTrue(onePress < 0);
		Phone.hold(-2, 1500);
		// A 1.5 s hold must scroll further than three single presses. The offsets are negative, so
		// further means smaller.
		assertTrue(help.scrollOffset < onePress * 3);
	}

	@Test
	public void aboutShowsTheVersionFromTheManifest() throws Exception
	{
		Phone.press(-6, -2, -5);
		Vector<String> texts = Phone.texts((AboutScreen) MainCanvas.currentScreen);
		String version = new Manifest(new FileInputStream("target/classes/META-INF/MANIFEST.MF")).getMainAttributes()
				.getValue("MIDlet-Version");
		assertEquals(version, texts.get(texts.indexOf("Dictionary Version:\n") + 1));
	}

	@Test
	public void linkCommandAsksThePhoneToOpenItsUrlAndTheMidletGoesOn() throws Exception
	{
		Vector<String> messages = new Vector<String>();
		Message.addListener((level, title, text, throwable) -> messages.add(text));
		Phone.press(-6, -2, -2, -5);
		Phone.waitFor(() -> messages.toString().contains("http://m.twitter.com/Northwind"));
		assertSame(menu, MainCanvas.currentScreen);
		assertSame(MainMidlet.mainMidlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void commandListWrapsAtBothEndsAndCancelClosesIt() throws Exception
	{
		Phone.press(-6, -1);
		// Up from the first entry wraps to the last entry, index 4, and down from there wraps to
		// 0.
		assertEquals(4, menu.selectedIndex);
		Phone.press(-2);
		assertEquals(0, menu.selectedIndex);
		Phone.press(-7);
		assertEquals(false, menu.listMode);
		assertSame(menu, MainCanvas.currentScreen);
	}

	@Test
	public void gameActionKeyIsMappedWhileDigitsPass() throws Exception
	{
		// This key code moves the list like up, from 0 to 4. With the list closed, the digit '2'
		// still types into the field.
		Phone.press(-6, -101);
		assertEquals(4, menu.selectedIndex);
		Phone.press(-7, '2');
		assertEquals("a", menu.searchField.getText());
	}
}
