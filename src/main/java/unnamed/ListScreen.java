/*
 * Keeps an ordered vector of form items on a scrollable screen, with one selected index whose item
 * carries the focused flag. Painting skips items that lie wholly above the clip, stops at the
 * first item below it, then draws any open completion list on top. Navigation code -2 moves toward
 * later items and -1 toward earlier ones: it jumps to the next actionable item, or else scrolls 20
 * pixels and steps focus only once the current item has left the view. Key and press events go to
 * the selected item, while the four arrow codes go to handleArrowKey.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ListScreen extends BaseScreen {

  private Vector formItems = new Vector();

  /**
   * Index into formItems; setSelectedIndex keeps the rule that only the item at this index has
   * focused set.
   */
  public int selected;

  public int contentHeight;

  public ListScreen(String paramString) {
    super(paramString);
  }

  public final void paintList(Graphics paramGraphics, int paramInt) {
    if (getFormItemCount() == 0) {
      FontRenderer.drawString(paramGraphics, TextWrapper.getLabel(4),
          panelWidth >> 1, paramInt + 10, 0, 1, 0);
      return;
    }
    paintVisibleItems(paramGraphics, paramInt);
  }

  public final void paintVisibleItems(Graphics paramGraphics, int paramInt) {
    for (int i = 0; i < getFormItemCount(); i++) {
      FormItem localFormItem;
      // Item positions are shifted by the scroll offset. Example: clip top 0, offset -50, item top
      // 20 and height 20 gives 20 + 20 - 50 = -10, below 0, so it is skipped. The break assumes
      // items are stored top to bottom.
      if ((localFormItem = getItem(i)).top + localFormItem.totalHeight
          + paramInt < savedClipY) {
        continue;
      }
      if (localFormItem.top + paramInt > savedClipY + savedClipHeight) {
        break;
      }
      try {
        // The clip is restored before each item, and an exception from one item is dropped so the
        // remaining items still paint.
        clipTo(paramGraphics, savedClipX, savedClipY, savedClipWidth, savedClipHeight);
        localFormItem.paint(paramGraphics, paramInt);
      } catch (Exception localException) {
      }
    }
    // The completion list of the field that painted one is drawn over the items and then cleared;
    // the field sets it again on every paint while its list is open.
    if (TextField.activeList != null) {
      TextField.activeList.paintMatches(paramGraphics);
      TextField.activeList = null;
    }
  }

  public final int getContentHeight() {
    return contentHeight;
  }

  public final int getSelectedBottom() {
    return getItem(selected).top + getItem(selected).getCursorOffset();
  }

  public final int getSelectedHeight() {
    return getItem(selected).getCursorHeight();
  }

  /**
   * Example: selected 2, direction -2, and no actionable item after index 2: the scroll moves 20
   * pixels toward later content, then moveSelection runs.
   */
  public final void handleNavigation(int paramInt) {
    int i;
    if ((i = findSelectableIndex(paramInt)) != -1) {
      setSelectedIndex(i);
      return;
    }
    if (paramInt == -2) {
      setScroll(scrollOffset - 20);
      moveSelection(paramInt);
      return;
    }
    if (paramInt == -1) {
      setScroll(scrollOffset + 20);
      moveSelection(paramInt);
      return;
    }
  }

  private void moveSelection(int paramInt) {
    int i;
    if ((i = findSelectableIndex(paramInt)) != -1) {
      setSelectedIndex(i);
      return;
    }
    // Focus steps to the neighbouring item only once the current item is no longer even partly
    // visible, so long items can be scrolled through first.
    if (!getItem(selected).isPartlyVisible()) {
      moveFocus(paramInt);
      return;
    }
  }

  private int findSelectableIndex(int paramInt) {
    if (paramInt == -2) {
      for (int i = selected + 1; i < getFormItemCount(); i++) {
        if (getItem(i).isActionable()) {
          return i;
        }
      }
    } else if (paramInt == -1) {
      for (int i = selected - 1; i >= 0; i--) {
        if (getItem(i).isActionable()) {
          return i;
        }
      }
    }
    return -1;
  }

  public final void moveFocus(int paramInt) {
    if (paramInt == -2) {
      // At either end of the list the selection stays where it is.
      if (selected == getFormItemCount() - 1) {
        return;
      }
      setSelectedIndex(selected + 1);
      return;
    }
    if (paramInt == -1) {
      if (selected == 0) {
        return;
      }
      setSelectedIndex(selected - 1);
      return;
    }
  }

  private void setSelectedIndex(int paramInt) {
    if (paramInt == selected) {
      return;
    }
    getItem(selected).focused = false;
    // Assigns selected inside the call, so the new index receives the focus flag.
    getItem(selected = paramInt).focused = true;
  }

  private FormItem getItem(int paramInt) {
    return (FormItem) formItems.elementAt(paramInt);
  }

  public final boolean dispatchKey(int paramInt) {
    if (getFormItemCount() == 0) {
      return false;
    }
    return getItem(selected).canMove(paramInt);
  }

  public final void refreshItems() {
    for (int i = 0; i < getFormItemCount(); i++) {
      getItem(i).layout();
    }
  }

  public final void dispatchPress(int paramInt) {
    if (getFormItemCount() == 0) {
      return;
    }
    getItem(selected).handleNavigation(paramInt);
  }

  public final void handleCommand(int paramInt) {
    // The four arrow codes are handled by the screen even when the list is empty; every other code
    // goes to the selected item's handleDigitKey.
    if (paramInt == -1 || paramInt == -2 || paramInt == -3 || paramInt == -4) {
      handleArrowKey(paramInt);
      return;
    }
    if (getFormItemCount() == 0) {
      return;
    }

    getItem(selected).handleDigitKey(paramInt);
  }

  public final void addTextItem(String paramString) {
    if (paramString == null) {
      return;
    }
    // Null or empty text adds no item.
    if (paramString.equals("")) {
      return;
    }

    addItem(new ContentItem(paramString));
  }

  public final void addItem(FormItem paramFormItem) {
    formItems.addElement(paramFormItem);
    // Only the first item added gets focus; later items start unfocused, so selected stays 0 while
    // items are added.
    if (getFormItemCount() == 1) {
      paramFormItem.focused = true;
    } else {
      paramFormItem.focused = false;
    }
    paramFormItem.attach(this);
    // Every add scrolls back to the top; if the first item is then hidden and focused, the
    // selection moves to the first actionable item after it.
    adjustScroll(-2);
  }

  private void adjustScroll(int paramInt) {
    if (paramInt == -2) {
      setScroll(0);
      if ((!getItem(0).isHidden()) || (!getItem(0).focused)) {
        return;
      }
      int i;
      if ((i = findSelectableIndex(paramInt)) != -1) {
        setSelectedIndex(i);
      }
      return;
    }
    if (paramInt == -1) {
      // Scrolls so the end of the content meets the bottom of the list, e.g. content 300 and list
      // 200 give an offset of -100.
      setScroll(-contentHeight + getListHeight());
      int i;
      if ((getItem(getFormItemCount() - 1).isHidden())
          && (getItem(getFormItemCount() - 1).focused)
          && ((i = findSelectableIndex(paramInt)) != -1)) {
        setSelectedIndex(i);
        return;
      }
    }
    return;
  }

  public final int getFormItemCount() {
    return formItems.size();
  }

  public final String getSelectedText() {
    if (getFormItemCount() == 0) {
      return "";
    }
    return getItem(selected).getActionLabel();
  }

}
