/*
 * Checks that submitting with no match highlighted pushes an error alert over the main screen, and
 * that -5 closes only the newest of stacked alerts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class UnselectedSubmitTest
{
	@Test
	public void submitWithNoWordHighlightedShowsTheAlertAndOkClosesIt() throws Exception
	{
		DictionaryMenu menu = Phone.start();
		Phone.press('2', -5);
		// The alert sits on the screen stack while currentScreen stays the menu, so the test waits
		// on the stack size instead.
		Phone.waitFor(() -> MainCanvas.screenStack.size() == 1);
		Alert alert = (Alert) MainCanvas.screenStack.elementAt(0);
		assertEquals("UnSelect Error!", alert.title.getText());
		assertEquals(Arrays.asList("Please select the keyword from generated list before submiting"), Phone.texts(alert));
		assertSame(menu, MainCanvas.currentScreen);

		Phone.press(-5);
		Phone.waitFor(() -> MainCanvas.screenStack.isEmpty());
		// '#' removes the 'a' typed earlier, so the shared menu's field ends empty.
		Phone.press('#');
		assertEquals("", menu.searchField.getText());
	}

	@Test
	public void theNewestAlertTakesTheKeys() throws Exception
	{
		Phone.start();
		Alert first = alert();
		Alert second = alert();
		Phone.press(-5);
		// Only the second alert is gone, so the key went to the top of the stack.
		assertEquals(Arrays.asList(first), MainCanvas.screenStack);
		Phone.press(-5);
		assertEquals(0, MainCanvas.screenStack.size());
	}

	/**
	 * Builds an alert whose one command hides it and pushes it onto the screen stack.
	 */
	private static Alert alert()
	{
		Alert alert = new Alert("Alert");
		alert.defaultItem = new Command("Ok");
		alert.listener = command -> MainCanvas.hideScreen(alert);
		MainCanvas.showScreen(alert);
		return alert;
	}
}
