/*
 * Holds a text together with its lines as start/end index pairs, and rewraps by delegating to
 * TextWrapper whenever applyLayout or setWidth runs.
 */
package unnamed;

public class LineLayout {
    public WrappedText text;
    public short[][] lineRanges;
    public int width;

    public LineLayout(WrappedText text, int width) {
        this.text = text;
        this.width = width;
        // Until applyLayout runs, there is a single line spanning the whole text.
        lineRanges = new short[][]{
            new short[]{
                0, (short) text.length()
            }
        };
    }

    public void applyLayout() {
        TextWrapper.wrapText(this, width);
    }

    public final void setWidth(int width) {
        this.width = width;
        applyLayout();
    }

    public final short getLineStart(int index) {
        return lineRanges[index][0];
    }

    public final short getLineEnd(int index) {
        return lineRanges[index][1];
    }

    public final int getLineCount() {
        return lineRanges.length;
    }
}
