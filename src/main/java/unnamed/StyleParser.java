/*
 * Strips <b> and </b> tags from a WrappedText and records the bold spans as pairs of start and
 * inclusive end indexes into the stripped text. A '<' that begins a recognised tag is skipped
 * whole; every other character is copied and counted in plainLength, which the markers read. The
 * ranges and the stripped text are written back into the same object.
 */
package unnamed;

import java.util.Vector;

public final class StyleParser {
  private static Vector boldRanges;

  public static int plainLength;

  public static short boldStart;

  public static void parse(WrappedText text) throws Exception {
    boldRanges = new Vector();
    StringBuffer stringBuffer = new StringBuffer();
    int i = 0;
    plainLength = 0;
    while (i < text.length()) {
      char c;
      int j;
      if ((c = text.charAt(i)) == '<'
          && (j = parseTag(text, i)) != -1) {
        i = j;
        continue;
      }
      stringBuffer.append(c);
      plainLength++;
      i++;
    }
    short[][] ranges = new short[boldRanges.size()][];
    for (int k = 0; k < ranges.length; k++) {
      ranges[k] = (short[]) boldRanges.elementAt(k);
    }
    text.boldRanges = ranges;
    text.setText(stringBuffer.toString());
    boldRanges = null;
  }

  private static int parseTag(WrappedText text,
      int start) {
    int i = start;
    // Example: "a<b>cd</b>" yields "acd" with the range {1, 2}. With no closing '>', the tag runs
    // to the last character.
    int j = findTagEnd(text, i);
    String tag = "";
    if (i + 1 <= j) {
      tag = text.substring(i + 1, j);
    }
    if (tag.equals("b")) {
      markBoldStart();
      return j + 1;
    }
    if (tag.equals("/b")) {
      markBoldEnd();
      return j + 1;
    }
    // Any other tag returns -1, so its '<' is copied as plain text.
    return -1;
  }

  private static int findTagEnd(WrappedText text,
      int start) {
    int i = start;
    do {
      if (text.charAt(i) == '>') {
        return i;
      }
      i++;
    } while (i < text.length());

    return text.length() - 1;
  }

  private static void markBoldStart() {
    boldStart = (short) plainLength;
  }

  private static void markBoldEnd() {
    short s;
    // An empty span such as "a<b></b>" gives end 0 before start 1, and no range is stored.
    if ((s = (short) (plainLength - 1)) < boldStart) {
      return;
    }
    boldRanges.addElement(new short[] { boldStart, s });
  }

}
