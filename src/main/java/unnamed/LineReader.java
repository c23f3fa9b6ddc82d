/*
 * A character reader that returns one line at a time. It reads characters singly into a
 * 128-character chunk, which goes into a StringBuffer whenever it fills and again at the line's
 * end. Marking is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class LineReader extends InputStreamReader
{
	private static int CHUNK_SIZE = 128;
	private StringBuffer lineBuffer = new StringBuffer();
	private char[] chunk = new char[CHUNK_SIZE];

	public LineReader(InputStream in, String enc)
			throws UnsupportedEncodingException
	{
		super(in, enc);
	}

	public LineReader(InputStream in)
	{
		super(in);
	}

	// Returns null at end of stream; an empty line is "".
	public final String readLine()
		throws IOException
	{
		try
		{
			int count = 0;
			boolean found = false;
			int ch;
			// Stops at '\n', which is consumed. A '\r' before it is removed below, so both \n and
			// \r\n endings work.
			while ((ch = read()) != -1 && ch != 10)
			{
				found = true;
				chunk[count++] = (char)ch;
				if (count == CHUNK_SIZE)
				{
					lineBuffer.append(chunk);
					count = 0;
				}
			}
			// A last line without '\n' is still returned; null comes only when no character
			// arrived before the end of the stream.
			if (!found && ch == -1)
			{
				return null;
			}
			else
			{
				lineBuffer.append(chunk, 0, count);
				if (lineBuffer.length() > 0 && lineBuffer.charAt(lineBuffer.length() - 1) == '\r')
				{
					lineBuffer.deleteCharAt(lineBuffer.length() - 1);
				}

				return lineBuffer.toString();
			}
		}
		finally
		{
			lineBuffer.setLength(0);
		}
	}

	public final void mark(int i)
		throws IOException
	{
		throw new IOException("Mark is not supported.");
	}

	public final boolean markSupported()
	{
		return false;
	}

	public final void close()
		throws IOException
	{
		lineBuffer = null;
		chunk = null;
		super.close();
	}

}
