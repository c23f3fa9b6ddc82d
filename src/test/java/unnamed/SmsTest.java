/*
 * Opens the SMS screen from the command list's last entry and checks sending. A typed number is
 * sent the download link, while an emptied field sends nothing. Standard output is captured
 * because the SMS connection prints each sent message there, and it is restored after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SmsTest
{
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream network = new ByteArrayOutputStream();
	private DictionaryMenu menu;

	@Before
	public void openSmsScreen() throws Exception
	{
		menu = Phone.start();
		MainCanvas.showScreen(menu);
		// Clearing the stack lets the tests wait for exactly one alert, or for none.
		MainCanvas.screenStack.removeAllElements();
		// The stand-in records sent messages on standard output.
		System.setOut(new PrintStream(network, true));
		Phone.press(-6, -1, -5);
		assertTrue(MainCanvas.currentScreen instanceof SmsFriendScreen);
	}

	@After
	public void restoreOutput()
	{
		System.setOut(stdout);
	}

	@Test
	public void typedNumberIsSentTheDownloadLinkAndSuccessIsShown() throws Exception
	{
		Phone.press('9', '8', '7', '6', '5', '4', '3', '2', '1', '0', '1', -6);
		Phone.waitFor(() -> MainCanvas.screenStack.size() == 1);
		// The address carries the ten typed digits after +91, followed by a port.
		assertTrue(network.toString().contains(
				"SMS sent to sms://+919876543210:6543: http://northwind.example/mobile/mobiledict.php"));
		Alert alert = (Alert) MainCanvas.screenStack.elementAt(0);
		assertEquals("Sms Success!", alert.title.getText());
		Phone.press(-5);
		Phone.waitFor(() -> MainCanvas.screenStack.isEmpty());
		Phone.press(-7);
		assertSame(menu, MainCanvas.currentScreen);
	}

	@Test
	public void sendWithAnEmptyFieldSendsNothing() throws Exception
	{
		// '#' deletes the '4', so the field is empty when -6 sends.
		Phone.press('4', '#', -6);
		Thread.sleep(500);
		assertEquals(false, network.toString().contains("SMS sent"));
		assertTrue(MainCanvas.screenStack.isEmpty());
	}
}
