package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Drawing
{ 
    public static Image[] arrowImages;

    public static void loadArrows()
    {
      try
      {
        // Load up the scroll arrows
        arrowImages = new Image[2];
        
        arrowImages[0] = Image.createImage("/arrow/arrowRedLeft.png");
        arrowImages[1] = Image.createImage("/arrow/arrowRedRight.png");
      } 
      catch (Exception e)
      {
        return;
      }
    }
    
  public static void fillColorRect(Graphics g, int c, int x, int y, int width, int height)
  {
    g.setColor(c);
    g.fillRect(x, y, width, height);
  }
  
  public static void drawColorRect(Graphics g, int c, int x, int y, int width, int height)
  {
    g.setColor(c);
    g.drawRect(x, y, width, height);
  }

  /**
   * Draw a progress bar at (posX, posY) which is width pixels wide and
   * height pixels tall, filled in proportion to value out of max and
   * outlined in black.
   *
   * @param g the Graphics context
   * @param posX the top-left corner of the bar
   * @param posY the top-left corner of the bar
   * @param width the width of the entire progress bar
   * @param height the height of the entire progress bar
   * @param max the maximum possible value of the filled bar
   * @param value the current value of the filled bar
   */
  public static void drawProgressBar(Graphics g, int posX, int posY,
    int width, int height, int max, int value)
  {
    int percentWidth;
    
    // A zero max draws an empty bar instead of dividing by zero.
    if (max == 0)
    {
      // Special case: This progress bar doesn't make sense with a divide by zero. Set the 
      // percent width to zero.
      percentWidth = 0;
    }
    else
    {
      // Calculate the percentage width of the progress bar.
      percentWidth = width * value / max;
    }
    
    // Draw a filled-in percentage box.
    fillColorRect(g, 0x228B22, posX, posY, percentWidth, height);
    
    // Draw an outline rectangle for the entire progress bar.
    drawColorRect(g, 0x000000, posX, posY, width, height);

    return;
  }

  /**
   * Draw a 3 pixel wide vertical scrollbar ending at posX and starting at posY,
   * windowHeight pixels tall, with a thumb sized and placed by the visible part
   * of contentHeight and the scroll position. Nothing is drawn if the content
   * fits into the window.
   *
   * @param g the Graphics context
   * @param posX the right edge of the bar
   * @param posY the top of the bar
   * @param contentHeight the total height of the scrolled content
   * @param windowHeight the height of the scrollbar
   * @param scrollValue the current scroll position
   */
  public static void drawScrollBar(Graphics g, int posX, int posY,
    int contentHeight, int windowHeight, int scrollValue)
  {
    if (contentHeight <= windowHeight)
      return;
    
    int width = 3;
    int totalHeight = windowHeight;
    
    // The length of the scrollbar to be the same ratio as the window over the entire thing.
    int dark = totalHeight * windowHeight / contentHeight;
    
    // Linear interpolation of scrollValue
    int ypos = (totalHeight - dark) * scrollValue / (contentHeight - windowHeight);
    
    // Clip at the top
    if (ypos < 0)
      ypos = 0;
    
    // Clamp at the bottom
    if (ypos > totalHeight - dark)
      ypos = totalHeight - dark;
    
    // Draw the grey underbar
    fillColorRect(g, 0xDDDDDD, posX - width, posY, width, totalHeight);
    
    // Draw the thumb
    fillColorRect(g, 0x228B22, posX - width, posY + ypos, width, dark);
    
    return;
  }
  
  /**
   * Draw a gradiant from startColor to endColor.
   * 
   * @param g the Graphics context
   * @param startColor the colour from which to start the gradient
   * @param endColor the colour to which the gradient will end
   * @param startX the x-position from which to start drawing the gradient
   * @param startY the y-position from which to start drawing the gradient
   * @param width of the gradient
   * @param height of the gradient
   * @param mirror true if the gradient from startColor to endColor is mirrored
   */
  public static void drawGradient(Graphics g, int startColor, int endColor, int startX,
      int startY, int width, int height, boolean mirror) 
  {
    if (height == 0)
      return;
    
    int endRed = 0;
    int endGreen = 0;
    int endBlue = 0;
    int startRed = 0;
    int startGreen = 0;
    int startBlue = 0;
    // With mirror false, the gradient runs top to bottom over the full height.
    int n = height;
    
    startRed = (startColor & 0x00FF0000) >> 16;
    startGreen = (startColor & 0x0000FF00) >> 8;
    startBlue = (startColor & 0x000000FF);

    endRed = (endColor & 0x00FF0000) >> 16;
    endGreen = (endColor & 0x0000FF00) >> 8;
    endBlue = (endColor & 0x000000FF);

    if (mirror)
    {
      // When mirrored, only the top half is computed and drawn twice, so a height of 7 gives n = 4
      // and the middle row is drawn by both lines.
      n = height >> 1;
      
      if (height % 2 != 0 )
      {
        n = n + 1;
      }
    }

    for (int i = 0; i < n; i++) {
      // At i = n - 1 the colour is still one step short of endColor, so the end colour itself is
      // never reached.
      g.setColor(startRed + (endRed - startRed) * i / n,
            startGreen + (endGreen - startGreen) * i / n,
            startBlue + (endBlue - startBlue) * i / n);
      g.drawLine(startX, startY + i, startX + width, startY + i);
      if (mirror)
      {
        g.drawLine(startX, startY + height - 1 - i, startX + width, 
            startY + height - 1 - i);
      }
    }
  }
}
