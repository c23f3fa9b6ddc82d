package unnamed;

import java.util.Vector;

public final class TextWrapper
{
  private static Vector tempLines;
  
  // Shortcut for fetching a string from the UiLabels resource.
  public static String getLabel(int i)
  {
    return UiLabels.labels[i];
  }
  
  // Word-wrap lines to fit them into width.
  public static void wrapText(LineLayout layout, int width)
  {
    if (width == 0)
      return;
    
    WrappedText text = layout.text;
    
    int lineBegin = 0;
    int lineDiff = width;
    int spot = 0;
    char c;
    tempLines = new Vector();

    for (int i = 0; i < text.length(); i++)
    {
      switch (c = text.charAt(i)) 
      {
        case '\n':
          // A newline character overrides the width constraint. Break, set every variable
          // to the start of a new line.
          addLine(lineBegin, i);
          spot = lineBegin = i + 1;
          lineDiff = width;
          continue;
        case ' ':
          spot = i;
            
        // And also do the default behaviour
      }

      // Each character uses its advance plus 1 pixel of spacing, and the advance depends on
      // whether the position is in a bold range.
      lineDiff -= FontRenderer.charAdvance(c, text.inBoldRange(i)) + 1;

      // Add a line when a new line is needed...
      if (lineDiff <= 0) 
      {
        // When the line has no space after its start, it is broken hard at the current character,
        // and that character goes with the finished line.
        if (spot == lineBegin)
        {
          // No space on this line, break on this character
          addLine(lineBegin, i);
          spot = lineBegin = i + 1;
          lineDiff = width;
        }
        else
        {
          // Break at the last space.
          addLine(lineBegin, spot);
          // The new line starts after the space, and the width already used from there up to i is
          // subtracted again.
          spot = lineBegin = spot + 1;

          //Important to have correct line differentials....
          lineDiff = width - FontRenderer.rangeWidth(text, lineBegin, i);
        }
      }
    }

    // The last range ends at length - 1, while newline breaks end at the newline index.
    if (lineBegin != text.length()) 
    {
      // Add the remaining text as the last line.
      addLine(lineBegin, text.length() - 1);
    }

    // Insert the final line ranges back into the LineLayout.
    short[][] finalLineRanges = new short[tempLines.size()][];
    
    // Convert the temporary ranges from elements of tempLines back into 
    // a short[][]. LineLayout wants to be called with plain arrays!
    for (int i = 0; i < tempLines.size(); i++)
    {
      finalLineRanges[i] = (short[])(tempLines.elementAt(i));
    }
    
    // Commit all tempLines to the LineLayout for further use.
    layout.lineRanges = finalLineRanges;
    tempLines = null;
    return;
  }
  
  // Adds a line with the specified range to the end of tempLines.
  private static void addLine(int startIndex, int endIndex)
  {
    short[] lineRange = new short[2];
    // Indices are stored as shorts, so text beyond 32767 characters wraps around to negative
    // values.
    lineRange[0] = (short)startIndex;
    lineRange[1] = (short)endIndex;
    tempLines.addElement(lineRange);
  }
}
