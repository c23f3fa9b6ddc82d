package unnamed;

public abstract class WrappedText 
{
  // How the text is laid out on the current screen.
  public short[][] pageRanges;
  
  public WrappedText(String text)
  {
    setText(text);
    layout();
  }
  
  public abstract char charAt(int i);
  
  public abstract int length();
  
  public abstract void setText(String text);
  
  public abstract String getText();
  
  public final String substring2(int start, int end)
  {
    return getText().substring(start, end);
  }
  
  public final void layout()
  {
    try
    {
      // Parsing may happen before a subclass has filled its fields, because this runs from the
      // constructor.
      StyleParser.parse(this);
    }
    catch(Exception e)
    {
      // On failure no part of the text is bold.
      pageRanges = new short[0][];
      return;
    }
  }

  public final byte inPageRange(int position)
  {
    // Returns 1 if the position lies inside one of the page ranges, otherwise 0.
    for (int i = 0; i < pageRanges.length; i++)
    {
      // Both ends of a range are inclusive, so a position equal to the end still counts as inside.
      if (position < pageRanges[i][0] || position > pageRanges[i][1])
        continue;
      
      return 1;
    }
    
    return 0;
  }
}
