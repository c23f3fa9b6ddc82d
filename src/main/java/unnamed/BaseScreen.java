/*
 * Base for list screens: a title area, a scrolling body painted by subclasses, and a status bar
 * whose labels come from a list of commands. handleKeyEvent routes keys to the submenu
 * (detailMode), the command list (listMode), the soft keys or the subclass. paint lays the parts
 * out from panelY downwards, sizes the body with getListHeight, and overlays the command list and
 * submenu when their modes are on. Every selection ends in notifySelect, which hands the chosen
 * command to the listener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen
{
	public WrappedText title;
	public LineLayout textLayout;
	public int panelX;
	public int panelY;
	public int panelWidth;
	public int panelHeight;
	public boolean listMode;
	public boolean detailMode;
	public Vector items;
	public int selectedIndex;
	public CommandListener listener;
	/**
	 * First command row shown in the command list, moved so the selection stays among the
	 * visibleRows rows after it.
	 */
	public int topIndex = 0;
	/**
	 * The most rows shown at once, both in the command list and in a submenu.
	 */
	public int visibleRows = 7;
	/**
	 * Selected row and first shown row of the submenu of the command at selectedIndex.
	 */
	public int detailIndex;
	public int detailTop;
	/**
	 * When set, key -5 runs it and its title fills the centre of the status bar.
	 */
	public Command defaultItem;
	public String statusText;
	/**
	 * Adds a 13-pixel line of statusText above the status bar, and makes paint keep requesting
	 * repaints.
	 */
	public boolean hasFooter;
	/**
	 * x of the footer text, moved by paintHint; scrollMargin is how far past the left edge it may
	 * go before wrapping.
	 */
	public short scrollX;
	public int scrollMargin;
	public FormItem tip;
	/**
	 * Zero or negative shift of the body content; setScroll keeps it in range.
	 */
	public int scrollOffset;
	/**
	 * Clip of the body area, saved during paint so that clipTo can narrow subclass drawing within
	 * it.
	 */
	public int savedClipX;
	public int savedClipY;
	public int savedClipWidth;
	public int savedClipHeight;
	/**
	 * Settings version seen at the last layout; a different value makes paint rebuild.
	 */
	public byte lastVersion;

	public abstract void dispatchPress(int key);
	public abstract void paintList(Graphics g, int y);
	public abstract int getContentHeight();
	public abstract int getSelectedBottom();
	public abstract int getSelectedHeight();
	public abstract boolean dispatchKey(int key);
	public abstract void refreshItems();
	public abstract void handleCommand(int dir);
	public abstract String getSelectedText();

	/**
	 * The title layout depends on panelWidth, so a subclass that resizes the panel must call
	 * setTitle again, as Alert does.
	 */
	public BaseScreen(String text)
	{
		items = new Vector();
		panelX = 0;
		panelY = 0;
		panelWidth = MainCanvas.getScreenWidth();
		panelHeight = MainCanvas.getScreenHeight();
		lastVersion = Settings.getVersion();
		setTitle(text);
	}

	public void handleKeyEvent(int keyCode)
	{
		if (detailMode)
		{
			handleDetailKey(keyCode);
		}
		else if (listMode)
		{
			handleListKey(keyCode);
		}
		else if (keyCode == -5 && defaultItem != null)
		{
			notifySelect(defaultItem);
		}
		else if (keyCode == -6)
		{
			// more than two commands open the command list
			if (getItemCount() > 2)
			{
				// The list shows every command except the last, which keeps its place on -7. Both
				// paint and handleListKey use getItemCount() - 1 as the row count.
				listMode = true;
				selectedIndex = 0;
				topIndex = 0;
			}
			else if (getItemCount() != 0)
			{
				// With one or two commands, -6 runs the first command directly.
				notifySelect((Command) items.elementAt(0));
			}
		}
		else if (keyCode == -7)
		{
			// The last command is run only when there are at least two, so a single command is
			// reached through -6 alone.
			if (getItemCount() > 1)
			{
				notifySelect((Command) items.elementAt(getItemCount() - 1));
			}
		}
		else
		{
			// Left and right go to dispatchKey() before dispatchPress(), so both see them.
			if (keyCode == -3 || keyCode == -4)
			{
				dispatchKey(keyCode);
			}
			dispatchPress(keyCode);
		}

	}

	/**
	 * A held key, repeated while it stays down: arrows act as pressed again, other keys take the
	 * held-key path of the selected item.
	 */
	public final void handleRepeat(int keyCode)
	{
		handleCommand(keyCode);
	}

	public void handleArrowKey(int keyCode)
	{
		handleKeyEvent(keyCode);
	}

	/**
	 * Scrolls so the selected element stays at least 15 pixels inside the visible list area.
	 * getSelectedBottom() serves as the element's top within the content, and -scrollOffset is the
	 * content y at the top of the view. Example: list height 100, offset -40, element at 130 and
	 * 20 tall: 150 > 40 + 100 - 15 = 125, so the new offset is -130 - 20 + 100 - 15 = -65.
	 */
	public final void clampScroll()
	{
		if (getSelectedBottom() < -scrollOffset + 15)
		{
			setScroll(-getSelectedBottom() + 15);
		}
		else if (getSelectedBottom() + getSelectedHeight() > -scrollOffset + getListHeight() - 15)
		{
			setScroll(-getSelectedBottom() - getSelectedHeight() + getListHeight() - 15);
		}
	}

	public void paint(Graphics g)
	{
		// Rebuilds the title layout when the Settings version has changed since the last paint.
		if (lastVersion != Settings.getVersion())
		{
			rebuildLayout();
			refreshItems();
			lastVersion = Settings.getVersion();
		}
		int num1 = panelY;
		MainCanvas.clipToScreen(g);
		// Popups get a 5-pixel strip, other screens a 15-pixel header with label 5 centred in it.
		// getBodyHeight uses the same two heights, so they must change together.
		if (isCompact())
		{
			Drawing.fillColorRect(g, getBackgroundColor(), panelX, panelY, panelWidth, 5);
			num1 += 5;
		}
		else
		{
			Drawing.drawGradient(g, 25600, 6737152, panelX, panelY, panelWidth, 15, false);
			FontRenderer.drawString(g, TextWrapper.getLabel(5), panelX + (panelWidth >> 1), num1 + 2, 0, 0, 1);
			num1 += 15;
		}
		paintItemText(g, num1);
		num1 += getTextHeight();
		// The list background fills from below the text down to getBottom.
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawing.fillColorRect(g, getListBackground(), panelX, num1, panelWidth, getBottom() - num1);
		int num2 = 3;
		num1 += num2;
		// The list starts 3 pixels below the text and is clipped to getListHeight; its width
		// leaves room on the right for the scroll bar.
		g.setClip(panelX, num1, panelWidth - num2 - 1, getListHeight());
		saveClip(g);
		// Subclasses paint from a y shifted by scrollOffset.
		paintList(g, num1 + scrollOffset);
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawing.drawScrollBar(g, panelX + panelWidth, num1, getContentHeight(), getListHeight(), -scrollOffset);
		paintStatusBar(g);
		if (listMode)
		{
			// Hangs the command list from the top of the status bar, 20 pixels narrower than the
			// panel.
			paintItemList(g, items, getItemCount() - 1, selectedIndex, topIndex, panelX, getBottom(), panelWidth - 20);
		}
		if (detailMode)
		{
			// Lines the submenu's first row up with the selected command's row. num4 counts
			// command rows from the selected one to the list bottom, and the submenu's bottom is
			// placed num3 rows below that row's top, capped at getBottom and then raised 5 pixels.
			// Example: five commands (four listed), topIndex 0, selectedIndex 1, two subitems:
			// num4 is 3, so the submenu spans bottom - 3 lines to bottom - 1 line before the
			// raise.
			Vector subitems = ((Command) items.elementAt(selectedIndex)).items;
			int num3 = visibleRows;
			if (getItemCount() - 1 <= visibleRows)
			{
				num3 = getItemCount() - 1;
			}
			int num4 = num3 - (selectedIndex - topIndex);
			num3 = visibleRows;
			if (subitems.size() <= visibleRows)
			{
				num3 = subitems.size();
			}
			int num5;
			if ((num5 = getBottom() - num4 * FontRenderer.getLineHeight() + num3 * FontRenderer.getLineHeight()) > getBottom())
			{
				num5 = getBottom();
			}
			num5 -= 5;
			paintItemList(g, subitems, subitems.size(), detailIndex, detailTop, 30, num5, panelWidth - 40);
		}
		if (hasFooter)
		{
			paintHint(g);
			// Each paint with a footer requests the next one, which keeps the footer text moving.
			MainCanvas.requestRepaint();
		}
	}

	/**
	 * Title line height plus, when a tip is set, the tip's height and a 3-pixel margin.
	 */
	public final int getTextHeight()
	{
		int num1 = textLayout.getLineCount() * FontRenderer.getGlyphHeight();
		if (tip != null)
		{
			num1 += getTipHeight();
		}
		return num1;
	}

	private int getTipHeight()
	{
		return tip.totalHeight + 3;
	}

	/**
	 * Centres the title lines, then draws any tip on its own filled band below them, with a
	 * one-pixel line along the band's bottom.
	 */
	public final void paintItemText(Graphics g, int y)
	{
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		int num1 = panelX + (panelWidth >> 1);
		int num2 = y + 2;
		Drawing.fillColorRect(g, getBackgroundColor(), panelX, y, panelWidth, textLayout.getLineCount() * FontRenderer.getGlyphHeight());
		FontRenderer.drawLines(g, textLayout, num1, num2, 0, getTextOffset(), FontRenderer.getGlyphHeight());
		if (tip != null)
		{
			g.setClip(panelX, panelY, panelWidth, panelHeight);
			y += textLayout.getLineCount() * FontRenderer.getGlyphHeight();
			Drawing.fillColorRect(g, 16777215, panelX, y, panelWidth, getTipHeight());
			tip.paint(g, y);
			g.setClip(panelX, panelY, panelWidth, panelHeight);
			Drawing.fillColorRect(g, 10066329, panelX, y + getTipHeight() - 1, panelWidth, 1);
		}
	}

	/**
	 * Clamps offset to the range from min(listHeight - contentHeight, 0) up to 0. Example: content
	 * 300 and list 120 give -180..0; content shorter than the list pins the offset to 0.
	 */
	public final void setScroll(int offset)
	{
		int num1;
		if ((num1 = -getContentHeight() + getListHeight()) > 0)
		{
			num1 = 0;
		}
		if (offset > 0)
		{
			offset = 0;
		}
		if (offset < num1)
		{
			offset = num1;
		}
		scrollOffset = offset;
	}

	/**
	 * The new text is laid out at once, so the text height used by paint and getListHeight follows
	 * it.
	 */
	public final void setTitle(String text)
	{
		title = new StringText(new StringBuffer().append("<b>").append(text).append("</b>").toString());
		rebuildLayout();
	}

	/**
	 * The title is laid out 15 pixels narrower than the panel.
	 */
	public final void rebuildLayout()
	{
		textLayout = new LineLayout (title, panelWidth - 15);
		textLayout.applyLayout();
	}

	/**
	 * A null command is dropped, leaving the count and the soft-key mapping unchanged.
	 */
	public final void addItem(Command command)
	{
		if (command == null)
		{
			return;
		}
		items.addElement(command);
	}

	public final int getItemCount()
	{
		return items.size();
	}

	/**
	 * Draws up to visibleRows rows of items, starting at index scroll, as a block ending at
	 * bottom. total caps the rows and sets the scroll bar length, so a caller can hide trailing
	 * entries by passing less than items.size().
	 */
	public final void paintItemList(Graphics g, Vector items, int total, int selected, int scroll, int x, int bottom, int width)
	{
		int num2 = total;
		if (total > visibleRows)
		{
			num2 = visibleRows;
		}
		int num3 = num2 * FontRenderer.getLineHeight();
		bottom -= num3;
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawing.fillColorRect(g, 16777215, x, bottom, width, num3);
		int num4 = 0;
		for (int num5 = scroll; num5 < total && num4 < num2; num5++, num4++)
		{
			paintItem(g, (Command) items.elementAt(num5), x, bottom + FontRenderer.getLineHeight() * num4, width, num5 == selected);
		}
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawing.drawScrollBar(g, x + width, bottom, total * FontRenderer.getLineHeight(), visibleRows * FontRenderer.getLineHeight(), scroll * FontRenderer.getLineHeight());
		Drawing.drawColorRect(g, 0, x, bottom, width, num3);
	}

	/**
	 * The selected row gets a gradient and an outline; a small square at the right marks commands
	 * that have subitems.
	 */
	public static void paintItem(Graphics g, Command item, int x, int y, int width, boolean selected)
	{
		if (selected)
		{
			Drawing.drawGradient(g, 11857588, 12451017, x, y, width, FontRenderer.getLineHeight(), true);
			Drawing.drawColorRect(g, 25600, x, y, width, FontRenderer.getLineHeight() - 1);
		}
		FontRenderer.drawString(g, item.title, x + 10, y + (FontRenderer.getLineHeight() >> 1) - (FontRenderer.getLineSpacing() >> 1), 1, selected ? 1 : 0, selected ? 2 : 0);
		// marker for commands that open a submenu
		if (item.hasItems())
		{
			Drawing.fillColorRect(g, 2263842, x + width - 10, y + 3, 3, 3);
		}
	}

	/**
	 * -1 and -2 step through the listed commands with wrap-around, moving topIndex to keep the
	 * selection visible. Example: ten commands and visibleRows 7: going back from 0 selects 8 and
	 * sets topIndex to 2. -4 only opens a submenu. -5 and -6 open a submenu, or close the list and
	 * run a plain command. -7 closes the list.
	 */
	public final void handleListKey(int key)
	{
		if (key == -1)
		{
			selectedIndex--;
			if (selectedIndex < 0)
			{
				selectedIndex = getItemCount() - 2;
				if (selectedIndex > topIndex + visibleRows - 1)
				{
					topIndex = selectedIndex - visibleRows + 1;
				}
			}
			if (selectedIndex < topIndex)
			{
				topIndex = selectedIndex;
			}
		}
		else if (key == -2)
		{
			selectedIndex++;
			if (selectedIndex >= getItemCount() - 1)
			{
				selectedIndex = 0;
				topIndex = 0;
			}
			if (selectedIndex > topIndex + visibleRows - 1)
			{
				topIndex = selectedIndex - visibleRows + 1;
			}
		}
		else if (key == -4)
		{
			Command command;
			if ((command = (Command) items.elementAt(selectedIndex)).hasItems())
			{
				detailMode = true;
				detailIndex = 0;
				detailTop = 0;
			}
		}
		else if (key == -7)
		{
			listMode = false;
		}
		else if (key == -6 || key == -5)
		{
			Command command;
			if ((command = (Command) items.elementAt(selectedIndex)).hasItems())
			{
				detailMode = true;
				detailIndex = 0;
				detailTop = 0;
			}
			else
			{
				listMode = false;
				notifySelect(command);
			}
		}
	}

	/**
	 * Steps through the submenu with the same wrap-around. -7 and -3 return to the command list;
	 * -5 closes both lists and runs the item. Other keys, -6 among them, do nothing.
	 */
	public final void handleDetailKey(int key)
	{
		Vector subitems = ((Command) items.elementAt(selectedIndex)).items;
		if (key == -1)
		{
			detailIndex--;
			if (detailIndex < 0)
			{
				detailIndex = subitems.size() - 1;
				if (detailIndex > detailTop + visibleRows - 1)
				{
					detailTop = detailIndex - visibleRows + 1;
				}
			}
			if (detailIndex < detailTop)
			{
				detailTop = detailIndex;
			}
		}
		else if (key == -2)
		{
			detailIndex++;
			if (detailIndex > subitems.size() - 1)
			{
				detailIndex = 0;
				detailTop = 0;
			}
			if (detailIndex > detailTop + visibleRows - 1)
			{
				detailTop = detailIndex - visibleRows + 1;
			}
		}
		else if (key == -7 || key == -3)
		{
			detailMode = false;
		}
		else if (key == -5)
		{
			detailMode = false;
			listMode = false;
			notifySelect((Command) subitems.elementAt(detailIndex));
		}
	}

	/**
	 * In list mode the two side labels are fixed and the centre is empty. Otherwise one or two
	 * commands show their own titles, and three or more show label 2 on the left, since -6 then
	 * opens the list. The centre shows defaultItem or the subclass's selected text.
	 */
	public final void paintStatusBar(Graphics g)
	{
		String leftLabel = "";
		String rightLabel = "";
		String centreLabel;
		if (listMode)
		{
			leftLabel = TextWrapper.getLabel(1);
			rightLabel = TextWrapper.getLabel(6);
			centreLabel = "";
		}
		else
		{
			if (getItemCount() == 1)
			{
				leftLabel = ((Command) items.elementAt(0)).title;
				rightLabel = "";
			}
			else if (getItemCount() == 2)
			{
				leftLabel = ((Command) items.elementAt(0)).title;
				rightLabel = ((Command) items.elementAt(1)).title;
			}
			else if (getItemCount() > 1)
			{
				// The right label stays the last command, matching -7.
				leftLabel = TextWrapper.getLabel(2);
				rightLabel = ((Command) items.elementAt(getItemCount() - 1)).title;
			}
			if (defaultItem != null)
			{
				centreLabel = defaultItem.title;
			}
			else
			{
				centreLabel = getSelectedText();
			}
		}
		g.setClip(panelX, panelY, panelWidth, panelHeight);
		Drawing.drawGradient(g, 6737152, 25600, panelX, getBottom(), panelWidth, FontRenderer.getLineHeight(), false);
		int x = panelX + 5;
		int y = getBottom() + 2;
		FontRenderer.drawString(g, leftLabel, x, y, 1, 0, 1);
		x = panelWidth - 5;
		FontRenderer.drawString(g, rightLabel, x, y, 2, 0, 1);
		x = panelWidth >> 1;
		FontRenderer.drawString(g, centreLabel, x, y, 0, 0, 1);
	}

	/**
	 * Room between the body and getBottom, less the 3-pixel margins above and below the list.
	 */
	public final int getListHeight()
	{
		return getBottom() - (panelY + getBodyHeight() + 3 + 3);
	}

	public final int getBodyHeight()
	{
		return (isCompact() ? 5 : 15) + getTextHeight();
	}

	private boolean isCompact()
	{
		return isPopup();
	}

	/**
	 * Top of the status bar: the panel bottom less one line height, and 13 more when the footer is
	 * shown.
	 */
	public final int getBottom()
	{
		return panelY + (panelHeight - statusBarHeight()) - (hasFooter ? 13 : 0);
	}

	private static int statusBarHeight()
	{
		return FontRenderer.getLineHeight();
	}

	public final void notifySelect(Command command)
	{
		if (listener == null)
		{
			return;
		}
		listener.onCommand(command);
	}

	/**
	 * Restores the body clip saved in paint, then intersects it with the given rectangle, so
	 * subclass drawing stays inside the list area.
	 */
	public final void clipTo(Graphics g, int x, int y, int width, int height)
	{
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
		g.clipRect(x, y, width, height);
	}

	public final void saveClip(Graphics gc)
	{
		savedClipX = gc.getClipX();
		savedClipY = gc.getClipY();
		savedClipWidth = gc.getClipWidth();
		savedClipHeight = gc.getClipHeight();
	}

	public final void paintHint(Graphics g)
	{
		// scrolls the footer text leftwards and wraps it around
		scrollX -= 2;
		// Once the text has moved past panelX - scrollMargin, it restarts at the panel's right
		// edge.
		if (scrollX < panelX - scrollMargin)
		{
			scrollX = (short) (panelX + panelWidth);
		}
		g.setClip(panelX, panelHeight - 13, panelWidth, 13);
		Drawing.fillColorRect(g, 15987699, panelX, panelHeight - 13, panelWidth, 13);
		FontRenderer.drawString(g, statusText, scrollX, panelHeight - 13 + 1, 1, 0, 0);
	}

	/**
	 * Only Alert screens count as popups; this picks the compact header, colours and text offset.
	 */
	public final boolean isPopup()
	{
		return this instanceof Alert;
	}

	public final int getBackgroundColor()
	{
		if (isCompact())
		{
			return 16775116;
		}
		return 16777215;
	}

	public final int getListBackground()
	{
		if (isCompact())
		{
			return 16775116;
		}
		return 16777215;
	}

	public final int getTextOffset()
	{
		if (isCompact())
		{
			return 0;
		}
		return 2;
	}
}
