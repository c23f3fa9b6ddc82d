package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
	@Test
	public void splashOpensTheMainScreenWithItsTitleLaidOut() throws Exception
	{
		DictionaryMenu menu = Phone.start();
		assertEquals("Physics Dictionary", menu.title.getText());
		// The title fits one line of the 176 px screen, and the whole line is bold.
		assertEquals(1, menu.textLayout.getLineCount());
		// A single line ends at the index of the last character.
		assertEquals(menu.title.length() - 1, menu.textLayout.getLineEnd(0));
		// The last character lies inside a bold range, so bold runs to the end of the title.
		assertEquals(1, menu.title.inBoldRange(menu.title.length() - 1));
		assertEquals(menu, menu.searchField.screen);
	}
}
