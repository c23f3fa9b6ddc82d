/*
 * A WrappedText over a String field that length, getText and charAt all read and setText replaces.
 */
package unnamed;

public final class StringText extends WrappedText
{
	public String text;

	public StringText(String text)
	{
		super(text);
	}

	public final int length()
	{
		return text.length();
	}

	public final void setText(String str)
	{
		text = str;
	}

	public final String getText()
	{
		return text;
	}

	public final char charAt(int index)
	{
		return text.charAt(index);
	}
}
