package unnamed;

public abstract class WrappedText 
{
  // Bold spans of the text as inclusive [start, end] indices, set by StyleParser.
  public short[][] boldRanges;
  
  public WrappedText(String text)
  {
    setText(text);
    layout();
  }
  
  public abstract char charAt(int i);
  
  public abstract int length();
  
  public abstract void setText(String text);
  
  public abstract String getText();
  
  public final String substring(int start, int end)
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
      boldRanges = new short[0][];
      return;
    }
  }

  public final byte inBoldRange(int position)
  {
    // Returns 1 if the position lies inside one of the bold ranges, otherwise 0.
    for (int i = 0; i < boldRanges.length; i++)
    {
      // Both ends of a range are inclusive, so a position equal to the end still counts as inside.
      if (position < boldRanges[i][0] || position > boldRanges[i][1])
        continue;
      
      return 1;
    }
    
    return 0;
  }
}
