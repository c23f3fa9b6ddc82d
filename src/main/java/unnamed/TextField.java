/*
 * A text field with a word-completion list. When the text changes and is not blank, its first
 * letter picks a dictionary resource, whose key=value lines fill entries. The keys become words,
 * and those starting with the current text, compared in lower case, become matches. While matches
 * exist, keys -1 and -2 move a selection that paintMatches draws below the field, and
 * commitSelection copies it into the text. paintBody records the list's position in static fields
 * shared by all instances, with activeList naming the field that painted last.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextField extends MultiTapField
{
	/**
	 * Pairs from the loaded dictionary; only the keys become words.
	 */
	public Hashtable entries;
	private static String dictPath;
	/**
	 * Rows the match list may show, recomputed by paintBody from the room below the field.
	 */
	public static int maxVisible = 5;
	private boolean inlineMode;
	private Vector words;
	private Vector matches;
	public int selectedMatch = -1;
	/**
	 * Index of the first match shown in the list.
	 */
	private int firstMatch;
	private boolean hasMatches;
	/**
	 * Static, so only one match list is tracked at a time: the field that painted its matches
	 * last, and the y where that list starts.
	 */
	public static TextField activeList;
	private static int listY;

	public TextField(String label, String text, int length, boolean inline, String dict)
	{
		super(label, text, length, 1, 1, dict);
		inlineMode = inline;
		words = new Vector();
		matches = new Vector();
		hasMatches = false;
		entries = new Hashtable();
	}

	private static void setDictionary(String dictFile)
	{
		TextField.dictPath = new StringBuffer().append("/dict/").append(dictFile).append(".pdt").toString();
		System.out.println(dictPath);
	}

	private static String getDictionaryPath()
	{
		return dictPath;
	}

	/**
	 * In inline mode the superclass first applies the key to the text. While matches exist, -1, -2
	 * and -5 go only to the list. Without inline mode and without matches, any key refilters with
	 * an empty string, which lists every loaded word. Example of a text change: "  Ca" trims to
	 * "Ca", loads /dict/c.pdt and keeps the words starting with "ca".
	 */
	public final void handleKey(int keyCode)
	{
		String oldText = getText();
		if (inlineMode)
		{
			super.handleKey(keyCode);
		}
		if (hasMatches && (keyCode == -1 || keyCode == -2 || keyCode == -5))
		{
			moveSelection(keyCode);
			return;
		}
		else if (!inlineMode && !hasMatches)
		{
			updateMatches("");
			return;
		}
		String newText;
		if (!(newText = getText()).equals(oldText) && newText.trim().length() >= 1)
		{
			// the dictionary file is chosen by the first letter
			setDictionary(newText.trim().toLowerCase().substring(0, 1));
			if (!entries.isEmpty())
			{
				entries.clear();
			}
			reloadWords();
			updateMatches(newText);
			setText(newText);
		}
	}

	// Reads "key=value" lines of the dictionary until the stream ends.
	private Vector loadWords()
	{
		// Returns the dictionary keys in Hashtable order, or null when the resource is missing or
		// reading fails with an IOException other than EOFException.
		Vector keys = new Vector();
		InputStream inputStream;
		LineReader lineReader = null;
		if ((inputStream = getClass().getResourceAsStream(getDictionaryPath())) != null)
		{
			try
			{
				// inputStream is reassigned to the wrapper before the UTF-8 reader is built, so
				// the fallback below reads that same wrapper in the default encoding.
				StreamWrapper streamWrapper = new StreamWrapper(inputStream);
				inputStream = streamWrapper;
				lineReader = new LineReader(streamWrapper, "UTF-8");
			}
			catch (UnsupportedEncodingException encodingException)
			{
				lineReader = new LineReader(inputStream);
			}
			catch (Exception exception)
			{
			}
			try
			{
				String line;
				String key;
				String value;
				// readLine() returns null at end of stream, and the NullPointerException that
				// follows ends the loop. Empty lines are skipped.
				do
				{
					line = lineReader.readLine();
					if (line.length() == 0)
					{
						continue;
					}
					System.out.println(line);

					// The key is the text before the first '=' and the value is everything after
					// it, so "cat=a=b" gives key "cat" and value "a=b". A repeated key replaces
					// the earlier value.
					key = line.substring(0, line.indexOf("="));
					value = line.substring(line.indexOf("=") + 1);
					entries.put(key, value);
				}
				while (true);
			}
			catch (NullPointerException nullPointerException)
			{
				// The usual way out: the dictionary's keys become the word list.
				Enumeration enumeration = entries.keys();
				while (enumeration.hasMoreElements())
				{
					keys.addElement(enumeration.nextElement());
				}
				return keys;
			}
			catch (EOFException eofException)
			{
			}
			catch (IOException ioException)
			{
				return null;
			}
			finally
			{
				try
				{
					lineReader.close();
				}
				catch (Exception exception)
				{
				}
			}
		}
		else
		{
			return null;
		}
		Enumeration enumeration = entries.keys();
		while (enumeration.hasMoreElements())
		{
			keys.addElement(enumeration.nextElement());
		}
		return keys;
	}

	/**
	 * Replaces words with the newly loaded keys. If loading fails, the old words are removed
	 * instead, so no stale matches remain.
	 */
	private void reloadWords()
	{
		Vector loaded = loadWords();
		if (!words.isEmpty())
		{
			words.removeAllElements();
		}
		if (loaded != null)
		{
			words = loaded;
		}
	}

	/**
	 * Rebuilds matches and resets the selection and the list's scroll. Words are compared in lower
	 * case but stored in their own case, and an empty filter matches every word.
	 */
	private void filterMatches(String filter)
	{
		String lowerCase = filter.toLowerCase();
		matches.removeAllElements();
		selectedMatch = -1;
		firstMatch = 0;
		for (int i = 0; i < words.size(); i++)
		{
			String word = getWord(i).toLowerCase();
			if (word.startsWith(lowerCase))
			{
				matches.addElement(getWord(i));
			}
		}
	}

	private void updateMatches(String filter)
	{
		filterMatches(filter);
		if (matches.size() == 0)
		{
			hasMatches = false;
		}
		else
		{
			hasMatches = true;
		}
	}

	private String getWord(int index)
	{
		return (String) words.elementAt(index);
	}

	private String getMatch(int index)
	{
		return (String) matches.elementAt(index);
	}

	public final void paintBody(Graphics g, int top)
	{
		super.paintBody(g, top);
		if (hasMatches)
		{
			activeList = this;
			// The list starts 3 pixels below the field's content. maxVisible is the number of
			// whole lines between listY and one line above the screen bottom; for example, a
			// screen height of 320, listY 200 and line height 20 give (320 - 220) / 20 = 5.
			listY = top + getContentHeight() + 3;
			TextField.maxVisible = (MainCanvas.getScreenHeight() - (listY + FontRenderer.getLineHeight())) / FontRenderer.getLineHeight();
		}
	}

	private int getVisibleCount()
	{
		int count;
		if ((count = matches.size()) > TextField.maxVisible)
		{
			count = TextField.maxVisible;
		}
		return count;
	}

	private int getListHeightPx()
	{
		return getVisibleCount() * FontRenderer.getLineHeight();
	}

	/**
	 * Uses the listY set by the last paintBody, so paintBody must run first. The scroll bar's
	 * window is always maxVisible rows, even when fewer matches are shown.
	 */
	public final void paintMatches(Graphics g)
	{
		int visibleCount = getVisibleCount();
		int listHeight = getListHeightPx();
		g.setClip(bodyX, listY, bodyWidth, listHeight);
		Drawing.fillColorRect(g, 16775116, bodyX, listY, bodyWidth, listHeight);
		int row = 0;
		for (int index = firstMatch; index < matches.size() && row < visibleCount; index++, row++)
		{
			int rowY = listY + FontRenderer.getLineHeight() * row;
			if (index == selectedMatch)
			{
				Drawing.fillColorRect(g, 2263842, bodyX, rowY, bodyWidth, FontRenderer.getLineHeight());
			}
			FontRenderer.drawString(g, getMatch(index), bodyX + 4, rowY + (FontRenderer.getLineHeight() >> 1) - (FontRenderer.getLineSpacing() >> 1), 1, 0, index == selectedMatch ? 1 : 0);
		}
		MainCanvas.clipToScreen(g);
		Drawing.drawScrollBar(g, bodyX + bodyWidth, listY, matches.size() * FontRenderer.getLineHeight(), TextField.maxVisible * FontRenderer.getLineHeight(), firstMatch * FontRenderer.getLineHeight());
		Drawing.drawColorRect(g, 0, bodyX, listY, bodyWidth, listHeight);
	}

	// selectedMatch -1 means no match is selected
	private void moveSelection(int keyCode)
	{
		// -1 steps back through -1 and wraps to the last match; -2 steps forward and wraps past
		// the last match back to -1. firstMatch follows the selection and never drops below 0.
		// Example: with eight matches and maxVisible 5, -1 pressed at -1 selects 7 and sets
		// firstMatch to 3. Key -5 changes nothing here.
		if (keyCode == -1)
		{
			selectedMatch--;
			if (selectedMatch < -1)
			{
				selectedMatch = matches.size() - 1;
				if (selectedMatch > firstMatch + TextField.maxVisible - 1)
				{
					firstMatch = selectedMatch - TextField.maxVisible + 1;
				}
			}
			if (selectedMatch < firstMatch)
			{
				firstMatch = selectedMatch;
			}
			if (firstMatch < 0)
			{
				firstMatch = 0;
			}
		}
		else if (keyCode == -2)
		{
			selectedMatch++;
			if (selectedMatch >= matches.size())
			{
				selectedMatch = -1;
				firstMatch = 0;
			}
			if (selectedMatch > firstMatch + TextField.maxVisible - 1)
			{
				firstMatch = selectedMatch - TextField.maxVisible + 1;
			}
		}
	}

	public final void commitSelection()
	{
		// The list closes even when nothing is selected, leaving the text as typed; the selection
		// closes with it.
		if (selectedMatch != -1)
		{
			setText(getMatch(selectedMatch));
		}
		hasMatches = false;
		selectedMatch = -1;
	}

	public final boolean canMove(int dir)
	{
		if (hasMatches)
		{
			return true;
		}
		return super.canMove(dir);
	}
}
