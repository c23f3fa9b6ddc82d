package unnamed;

import java.util.Vector;

public final class StyleParser {
  private static Vector boldRanges;

  public static int plainLength;

  public static short boldStart;

  /**
   * Strips only <b> and </b> tags and records bold spans as inclusive [start, end] indices into
   * the stripped text. For example, "a<b>bc</b>" becomes "abc" with the span {1, 2}.
   */
  public static void parse(WrappedText paramWrappedText) throws Exception {
    boldRanges = new Vector();
    StringBuffer stringBuffer = new StringBuffer();
    int i = 0;
    plainLength = 0;
    while (i < paramWrappedText.length()) {
      char c;
      int j;
      if ((c = paramWrappedText.charAt(i)) == '<'
          && (j = parseTag(paramWrappedText, i)) != -1) {
        i = j;
        continue;
      }
      stringBuffer.append(c);
      plainLength++;
      i++;
    }
    short[][] paramrows = new short[boldRanges.size()][];
    for (int k = 0; k < paramrows.length; k++) {
      paramrows[k] = (short[]) boldRanges.elementAt(k);
    }
    paramWrappedText.boldRanges = paramrows;
    paramWrappedText.setText(stringBuffer.toString());
    boldRanges = null;
  }

  private static int parseTag(WrappedText paramWrappedText,
      int paramInt) {
    int i = paramInt;
    int j = findTagEnd(paramWrappedText, i);
    String localObject = "";
    if (i + 1 <= j) {
      localObject = paramWrappedText.substring(i + 1, j);
    }
    if (localObject.equals("b")) {
      markBoldStart();
      return j + 1;
    }
    if (localObject.equals("/b")) {
      markBoldEnd();
      return j + 1;
    }
    return -1;
  }

  /**
   * When no '>' follows, the last index is returned, so the rest of the text is read as the tag
   * name.
   */
  private static int findTagEnd(WrappedText paramWrappedText,
      int paramInt) {
    int i = paramInt;
    do {
      if (paramWrappedText.charAt(i) == '>') {
        return i;
      }
      i++;
    } while (i < paramWrappedText.length());

    return paramWrappedText.length() - 1;
  }

  private static void markBoldStart() {
    boldStart = (short) plainLength;
  }

  /**
   * An empty span such as "<b></b>" gives an end below the start and is not recorded.
   */
  private static void markBoldEnd() {
    short s;
    if ((s = (short) (plainLength - 1)) < boldStart) {
      return;
    }
    boldRanges.addElement(new short[] { boldStart, s });
  }

}
