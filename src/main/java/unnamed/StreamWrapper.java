package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of a dictionary resource, as LineReader reads it.
 */
public final class StreamWrapper extends InputStream
{
	private InputStream in;

	public StreamWrapper(InputStream in)
	{
		this.in = in;
	}

	public int read() throws IOException
	{
		// Only read() is overridden, so bulk reads fall back to single-byte calls.
		return in.read();
	}
}
