/*
 * Mutable text kept in a StringBuffer, read through the WrappedText methods that TextWrapper uses;
 * the character edits change that buffer in place.
 */
package unnamed;

public final class EditableText extends WrappedText
{
  public StringBuffer buffer;

  public EditableText(String text)
  {
    super(text);
  }

  public int length()
  {
    return buffer.length();
  }

  public void setText(String text)
  {
    // WrappedText's constructor calls setText before this class's body runs, so the buffer is
    // created here on first use.
    if (buffer == null)
      buffer = new StringBuffer();
    
    buffer.delete(0, buffer.length());
    buffer.append(text);
  }

  public String getText()
  {
    return buffer.toString();
  }

  public char charAt(int i)
  {
    return buffer.charAt(i);
  }

  public void insertChar(int index, char c)
  {
    buffer.insert(index, c);
  }

  public void deleteChar(int index)
  {
    buffer.deleteCharAt(index);
  }
  
  public void setChar(int index, char c)
  {
    buffer.setCharAt(index, c);
  }
}
