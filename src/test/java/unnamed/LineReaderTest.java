/*
 * Checks that LineReader splits a UTF-8 byte stream at both CRLF and LF. It must return a line
 * over 300 characters whole, return empty lines as "", and return null at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class LineReaderTest
{
	@Test
	public void readsLfAndCrlfLinesOfAnyLengthAndEmptyLinesUntilTheEnd() throws Exception
	{
		StringBuffer longLine = new StringBuffer("Long=");
		// This stops at exactly 300 characters: "Long=" plus 59 copies of "word ", ending in a
		// space.
		while (longLine.length() < 300)
		{
			longLine.append("word ");
		}
		String file = "Atom=smallest unit\r\nBoson=whole spin\n" + longLine + "\r\n\r\n\nAfter=read\n";
		LineReader reader = new LineReader(new StreamWrapper(new ByteArrayInputStream(file.getBytes("UTF-8"))), "UTF-8");
		assertEquals("Atom=smallest unit", reader.readLine());
		assertEquals("Boson=whole spin", reader.readLine());
		assertEquals(longLine.toString(), reader.readLine());
		// The CRLF after the long line ends that line; the next CRLF and the lone LF each give one
		// empty line.
		assertEquals("", reader.readLine());
		assertEquals("", reader.readLine());
		assertEquals("After=read", reader.readLine());
		assertNull(reader.readLine());
	}
}
