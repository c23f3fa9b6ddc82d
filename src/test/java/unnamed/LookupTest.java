/*
 * Runs a lookup on the emulated phone. Multi-tap typing fills the search field, -2 steps through
 * the matches to one word, and -5 opens its result screen. That screen scrolls and goes back to an
 * emptied field. A second test lays a long definition out 100 px wide and checks that its lines
 * cover the text with no gap or overflow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class LookupTest
{
	@Test
	public void typedWordIsChosenFromTheListAndItsDefinitionShown() throws Exception
	{
		DictionaryMenu menu = Phone.start();
		Phone.press('2');
		// The pause ends the tap on '2', so the next three taps build a new letter, 'c', giving
		// "ac".
		Thread.sleep(1100);
		Phone.press('2', '2', '2');
		assertEquals("ac", menu.searchField.getText());
		Vector<?> matches = (Vector<?>) Phone.read(menu.searchField, TextField.class, "matches");
		// This takes indexOf + 1 presses, because the first press moves from no selection (-1) to
		// index 0; index 3, for example, takes four presses.
		for (int i = 0; i <= matches.indexOf("Acceleration"); i++)
		{
			Phone.press(-2);
		}
		Phone.press(-5);
		Phone.waitFor(() -> MainCanvas.currentScreen instanceof ResultScreen);
		ResultScreen result = (ResultScreen) MainCanvas.currentScreen;
		assertEquals(Arrays.asList("Your word \"Acceleration\"", "Result: \n", Phone.dictionary("a").get("Acceleration")),
				Phone.texts(result));

		// The long definition scrolls down and back up.
		Phone.press(-2, -2);
		assertTrue(result.scrollOffset < 0);
		Phone.press(-1, -1, -1, -1);
		assertEquals(0, result.scrollOffset);

		Phone.press(-6);
		Phone.waitFor(() -> MainCanvas.currentScreen == menu);
		assertEquals("", menu.searchField.getText());
	}

	@Test
	public void longDefinitionWrapsAtSpacesWithinTheWidth() throws Exception
	{
		Phone.start();
		StringText text = new StringText(Phone.dictionary("a").get("Acceleration") + " Supercalifragilisticexpialidocious");
		LineLayout layout = new LineLayout(text, 100);
		layout.applyLayout();
		int next = 0;
		for (int i = 0; i < layout.getLineCount(); i++)
		{
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			assertEquals(next, start);
			assertTrue(FontRenderer.rangeWidth(text, start, end - 1) <= 100);
			// The next line must start one past this end, so no character falls between lines.
			// After the last line, next must equal the text length.
			next = end + 1;
		}
		assertEquals(text.length(), next);
		assertTrue(layout.getLineCount() > 10);
		// Lines end at a space, but for the word wider than a line, which is broken inside.
		int longWord = text.getText().lastIndexOf(' ') + 1;
		for (int i = 0; i < layout.getLineCount() - 1; i++)
		{
			assertTrue(text.charAt(layout.getLineEnd(i)) == ' ' || layout.getLineEnd(i) > longWord);
		}
		// The second-to-last line ends inside the long word, which shows that the word was broken.
		assertTrue(layout.getLineEnd(layout.getLineCount() - 2) > longWord);
	}
}
