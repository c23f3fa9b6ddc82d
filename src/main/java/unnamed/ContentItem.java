package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ContentItem extends FormItem 
{
  // LineLayout for the textual content. <code>null</code> if content was an image, or if
  // the layout failed.
  private LineLayout layout;
  
  // The content material.
  private Image image;
  private String text;

  /**
   * Creates a new <code>ContentItem</code> with either text or image content, specified by 
   * passing an object instance of String or Image to the constructor.
   * @param content The content of this item. This may either be a String containing its textual
   * content, or an Image for imaged content.
   */
  public ContentItem(Object content)
  {
    // Content that is neither String nor Image leaves both fields null, and the item then paints
    // nothing and is 3 pixels tall.
    if (content instanceof String)
    {
      // This is a textual content item.
      text = (String)content;
    }
    else if (content instanceof Image)
    {
      // This is an image-based content item.
      image = (Image)content;
    }
  }
  
  /* (non-Javadoc)
   * @see unnamed.FormItem#layout()
   */
  public void layout()
  {
    // Load the text for this ContentItem
    load(text);
  }
  
  // Loads a string of text into this <code>ContentItem</code>.
  private void load(String textResource)
  {
    if (textResource == null)
      return;
    
    text = textResource;
    
    try
    {
      // Do a line layout on the text, taking into account a small padding at the right of the
      // ContentItem.
      layout = new LineLayout(new StringText(text), bodyWidth - 5);
      layout.applyLayout();
    }
    catch (Exception e)
    {
      // Just let there be no text
      layout = null;
      return;
    }
  }
  
  /* (non-Javadoc)
   * @see unnamed.FormItem#handleKey(int)
   */
  public void handleKey(int key)
  {
    // Do nothing
    return;
  }

  /* (non-Javadoc)
   * @see unnamed.FormItem#paintBody(javax.microedition.lcdui.Graphics, int)
   */
  public void paintBody(Graphics g, int y)
  {
    if (layout != null)
    {
      // This text has been laid out, so draw it with the FontRenderer.
      int anchor;
      int x;
      
      // Depending on the alignment of this item, draw the text with one of
      // the alignments.
      switch (type)
      {
      // Centre alignment: x is the middle of the body, so a 100 pixel body starting at 10 gives x
      // = 60.
      case 1:
        x = bodyX + (bodyWidth >> 1);
        anchor = 0;
        break;
        
      case 2:
        // Right alignment keeps a 4 pixel margin from the right edge of the body.
        x = bodyX + bodyWidth - 4;
        anchor = 2;
        break;
        
      default:
        x = bodyX + 2;
        anchor = 1;
        break;
      }
      
      FontRenderer.drawLines(g, layout, x, y + 3, anchor, 0, 
          FontRenderer.getRowHeight());
    }
    else if (image != null)
    {
      // This is a text-less image. Draw it.
      g.drawImage(image, bodyX + (bodyWidth >> 1) - (image.getWidth() >> 1), y + 3,
          Graphics.TOP | Graphics.LEFT);
    }
  }

  /* (non-Javadoc)
   * @see unnamed.FormItem#getContentHeight()
   */
  public int getContentHeight()
  {
    // Return 3 pixels for padding, and the total text height, if there is any.
    int ret = 3;
    
    // The image height wins over any text layout, matching paintBody, which draws only one of the
    // two.
    if (image != null)
    {
      ret += image.getHeight();
    }
    else if (layout != null)
    {
      // Each laid out line takes one FontRenderer row, so 4 lines at 12 pixels plus the padding
      // gives 51.
      ret += FontRenderer.getRowHeight() * layout.getLineCount();
    }
    
    return ret;
  }

  public int getCursorOffset() {
    // Just return the top of the ContentItem
    return 0;
  }
  
  public int getCursorHeight() {
    // Just return the totalHeight.
    return totalHeight;
  }

  /**
   * Returning true keeps the cursor from ever stopping on this item.
   */
  public boolean isHidden() {
    // This is not an actionable item
    return true;
  }

  public boolean canMove(int key) {
    // Can't ever move onto this item
    return false;
  }

  public String getActionLabel() {
    // There is no action label.
    return "";
  }
}
