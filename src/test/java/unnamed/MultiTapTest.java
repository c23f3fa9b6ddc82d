/*
 * Drives MultiTapField directly through handleKey and handleDigitKey. It checks letters cycling on
 * repeated taps, the digit after a key's letters, number mode with its length cap, and '#'
 * deleting before the cursor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiTapTest
{
	private static String type(MultiTapField field, int... keys)
	{
		for (int key : keys)
		{
			field.handleKey(key);
		}
		return field.getText();
	}

	@Test
	public void repeatedKeyCyclesItsLettersThenTheDigitAndWraps()
	{
		MultiTapField field = new MultiTapField("Find", "", 10, 1);
		assertEquals("a", type(field, '2'));
		// The field keeps its tap state between calls, so two more '2's move the same letter from
		// a to c. A third gives the digit and a fourth wraps to a.
		assertEquals("c", type(field, '2', '2'));
		assertEquals("2", type(field, '2'));
		assertEquals("a", type(field, '2'));
		assertEquals("a ", type(field, '0'));
		assertEquals("a s", type(field, '7', '7', '7', '7'));
	}

	@Test
	public void heldKeyTurnsTheLetterBeingTypedIntoTheDigit()
	{
		MultiTapField field = new MultiTapField("Find", "", 10, 1);
		type(field, '9', '9');
		field.handleDigitKey('9');
		assertEquals("9", field.getText());
	}

	@Test
	public void numberModeTypesOneDigitAKeyUpToTheMaximum()
	{
		MultiTapField field = new MultiTapField("Enter your Friend number", "", 3, 0);
		assertEquals("5", type(field, '5', '5'));
		assertEquals("56", type(field, '6'));
		// '*' ends the tap without typing anything, and '8' is dropped because the 3-character
		// maximum has been reached.
		assertEquals("567", type(field, '7', '*', '8'));
	}

	@Test
	public void hashDeletesTheCharacterBeforeTheCursor()
	{
		MultiTapField field = new MultiTapField("Find", "", 10, 1);
		type(field, '2', '3', '4');
		assertEquals("ag", type(field, -3, '#', -4));
		// After -3 the cursor sits before 'g'. The first '#' removes 'a', and the second finds
		// nothing before the cursor.
		assertEquals("g", type(field, -3, '#', '#'));
	}
}
