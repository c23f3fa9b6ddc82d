/*
 * Builds a TextField directly and checks its word suggestions. The test compares them with the
 * words it reads itself from the same dictionary file, selection moves, and typing after a
 * backspace.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;

public class TextFieldTest
{
	private final TextField field = new TextField("Find", "", 150, true, "Please Enter Word");

	private void type(int... keys)
	{
		for (int key : keys)
		{
			field.handleKey(key);
		}
	}

	private Set<String> matches() throws Exception
	{
		// The matches are compared as a set, so the order of the list does not matter.
		return new HashSet<String>((Vector<String>) Phone.read(field, TextField.class, "matches"));
	}

	/**
	 * Looks only in the file named by the prefix's first character and compares lowercased words,
	 * so "AC generator" counts for "ac".
	 */
	private static Set<String> wordsStartingWith(String prefix) throws Exception
	{
		Set<String> words = new HashSet<String>();
		for (Enumeration<String> e = Phone.dictionary(prefix.substring(0, 1)).keys(); e.hasMoreElements();)
		{
			String word = e.nextElement();
			if (word.toLowerCase().startsWith(prefix))
			{
				words.add(word);
			}
		}
		return words;
	}

	@Test
	public void listHoldsTheWordsStartingWithTheTextWhateverTheirCaseAndFollowsBackspace() throws Exception
	{
		// '*' ends the tap on '2', so the next '2' starts a new letter.
		type('2', '*', '2', '2', '2');
		assertEquals("ac", field.getText());
		assertEquals(wordsStartingWith("ac"), matches());
		assertEquals(true, matches().contains("AC generator"));

		type('#');
		assertEquals("a", field.getText());
		assertEquals(wordsStartingWith("a"), matches());
	}

	@Test
	public void downWalksTheListAndWrapsBackToNoSelection() throws Exception
	{
		type('2', '*', '2', '2', '2');
		int size = matches().size();
		// From no selection, -1 goes to the last match. -2 wraps from there back to -1, and
		// another -2 moves to 0.
		type(-1);
		assertEquals(size - 1, field.selectedMatch);
		type(-2);
		assertEquals(-1, field.selectedMatch);
		type(-2);
		assertEquals(0, field.selectedMatch);
		field.commitSelection();
		assertEquals(true, wordsStartingWith("ac").contains(field.getText()));
		// Committing copies the highlighted word into the field and clears the selection.
		assertEquals(-1, field.selectedMatch);
	}

	@Test
	public void wordsAfterAnEmptyLineAndWithNonAsciiLettersAreOfferedAndALeadingSpaceIsTyped() throws Exception
	{
		// The test dictionary "1" has an empty line between its two words.
		type('1');
		assertEquals(new HashSet<String>(Arrays.asList("1st law", "1 \u00e5ngstr\u00f6m")), matches());
		assertEquals("0.1 nm, 10\u207b\u00b9\u2070 m", field.entries.get("1 \u00e5ngstr\u00f6m"));

		// '#' deletes the '1', and '0' on the empty field types a space.
		type('#', '0');
		assertEquals(" ", field.getText());
	}
}
