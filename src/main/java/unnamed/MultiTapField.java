/*
 * A labelled text-entry box driven by a MultiTapEditor. Keys and digits go straight to the editor,
 * which in turn sets this field's scrollTop. With one visible row, the text is laid out without
 * wrapping and shifted horizontally to keep the cursor in view; with more rows, it wraps to the
 * inner width and is drawn from scrollTop onward. Input mode 2 draws asterisks, except that the
 * pending multi-tap candidate shows in the last position. While a tap is pending, a candidate
 * strip is drawn above the box, and both the strip and the blinking cursor keep requesting
 * repaints.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MultiTapField extends FormItem {
    private int textX;
    private int textWidth;
    public int inputMode;
    public int maxLength;
    private int blinkCounter;
    private boolean cursorVisible;
    public int visibleRows;
    private MultiTapEditor editor;
    public int scrollTop;
    private String hintText = "please enter text";

    public MultiTapField(String label, String text, int maxLength, int inputMode) {
        this(label, text, maxLength, inputMode, 1, "");
    }

    public MultiTapField(String label, String text, int maxLength, int inputMode, int visibleRows, String hint) {
        setLabel(label);
        this.maxLength = maxLength;
        this.inputMode = inputMode;
        this.visibleRows = visibleRows;
        // visibleRows must already be set, because setText moves the cursor and moveCursor reads
        // it to compute scrollTop.
        editor = new MultiTapEditor(this, "");

        setText(text);

        if (hint != null) {
            hintText = hint;
        }
    }

    public final void layout() {
        textX = bodyX + 5;
        // Leaves 5 pixels on each side plus 5 more, so a 100-pixel body gives an 85-pixel text
        // width.
        textWidth = bodyWidth - (5 * 2) - 5;

        if (isMultiLine()) {
            editor.setWidth(textWidth);
            return;
        }

        // A single-row field never wraps, so all of its text stays on one line.
        editor.setWidth(Integer.MAX_VALUE);
    }

    public void handleKey(int key) {
        editor.handleKey(key);
    }

    public final void handleDigitKey(int key) {
        editor.handleDigit(key);
    }

    public void paintBody(Graphics gfx, int top) {
        top += 3;

        // An empty, unfocused field shows the hint in grey (style 3) instead of text.
        if (!focused && editor.text.length() == 0) {
            FontRenderer.drawString(gfx, hintText, textX, top + 3, 1, 0, 3);
        } else {
            paintText(gfx, top);
        }

        gfx.setClip(clipX, clipY, clipWidth, clipHeight);

        // The scroll bar is measured in 15-pixel rows.
        Drawing.drawScrollBar(gfx, bodyX + bodyWidth, top, editor.getLineCount() * 15, visibleRows * 15, scrollTop * 15);

        if (focused) {
            // A focused field gets a double border.
            Drawing.drawColorRect(gfx, 0x6400, bodyX, top, bodyWidth, 15 * visibleRows);
            Drawing.drawColorRect(gfx, 0x6400, bodyX + 1, top + 1, bodyWidth - 2, 15 * visibleRows - 2);
        } else {
            Drawing.drawColorRect(gfx, 0x6400, bodyX, top, bodyWidth, 15 * visibleRows);
        }

        if (editor.isMultiTapPending()) {
            // The picker sits 20 pixels above the box, and the repaint request keeps redrawing
            // until the one-second window ends and the picker disappears.
            paintCharPicker(gfx, top - 20);
            MainCanvas.requestRepaint();
        }
    }

    private void paintText(Graphics gfx, int top) {
        int selTop = top + 3;
        int selWidth;
        final int selLeft = textX;
        {
            // input mode 2 shows the text masked
            if (inputMode == 2) {
                String text = getMaskedText();
                // The cursor's x offset is the width of the text before it; in masked mode, that
                // is the masked string up to the cursor.
                selWidth = FontRenderer.stringWidth(text.substring(0, editor.cursorPos), 0);
            } else {
                selWidth = FontRenderer.rangeWidth(editor.text, editor.getLineStart(editor.selectedIndex), editor.cursorPos - 1);
            }
        }
        int textLeft;
        if (isMultiLine()) {
            textLeft = selLeft;
        } else {
            // Single-row text shifts left by however far the text before the cursor overflows the
            // inner width: 120 pixels in an 85-pixel box shifts it 35 left.
            int scroll = selWidth - textWidth;
            if (scroll < 0) {
                scroll = 0;
            }
            textLeft = selLeft - scroll;
        }
        if (inputMode == 2) {
            gfx.setClip(clipX, clipY, clipWidth, clipHeight);
            gfx.clipRect(textX, selTop, textWidth, 15 * visibleRows);
            FontRenderer.drawString(gfx, getMaskedText(), textLeft, selTop, 1, 0, 0);
            paintCursor(gfx, textLeft + selWidth - 1, selTop);
        } else {
            // Draws at most visibleRows lines starting at scrollTop, each 15 pixels apart, and
            // puts the cursor on the selected line.
            for (int i = scrollTop, j = 0; i < editor.getLineCount() && j < visibleRows; i++, j++) {
                int y = selTop + j * 15;
                gfx.setClip(clipX, clipY, clipWidth, clipHeight);
                gfx.clipRect(textX, selTop, textWidth, 15 * visibleRows);
                FontRenderer.drawTextRange(gfx, editor.text, editor.getLineStart(i), editor.getLineEnd(i), textLeft, y, 1, 0);
                if (i == editor.selectedIndex) {
                    paintCursor(gfx, textLeft + selWidth - 1, y);
                }
            }
        }        
    }

    private void paintCursor(Graphics gfx, int x, int y) {
        if (!focused) {
            return;
        }

        if (cursorVisible) {
            gfx.setClip(clipX, clipY, clipWidth, clipHeight);
            FontRenderer.drawChar(gfx, '|', x, y, 0, 0);
        }

        // Visibility flips on every fifth paint, and the repaint request keeps the blink going.
        blinkCounter++;

        if (blinkCounter % 5 == 0) {
            cursorVisible = !cursorVisible;
        }

        MainCanvas.requestRepaint();
    }
    
    private void paintCharPicker(Graphics gfx, int itemTop) {
        if (editor.getKeyCandidates().length() == 0) {
            return;
        }

        int itemCenter = editor.getTapIndex();
        // Up to seven 10-pixel cells are shown, centred on the current candidate where possible:
        // with 10 candidates and tapIndex 8, the start 8-3=5 is clamped to 10-7=3.
        int itemLeft = itemCenter - (7 / 2);

        if (itemLeft > editor.getKeyCandidates().length() - 7) {
            itemLeft = editor.getKeyCandidates().length() - 7;
        }

        if (itemLeft < 0) {
            itemLeft = 0;
        }

        int itemCount = 7;

        if (itemCount > editor.getKeyCandidates().length()) {
            itemCount = editor.getKeyCandidates().length();
        }

        MainCanvas.clipToScreen(gfx);
        // The strip is right-aligned to the body's right edge.
        int lineLeft = (bodyX + bodyWidth) - (itemCount * 10);

        for (int i = itemLeft, j = 0; i < editor.getKeyCandidates().length() && j < 7; i++, j++) {
            char c = editor.getKeyCandidates().charAt(i);
            int itemX = lineLeft + (j * 10);
            Drawing.fillColorRect(gfx, (i == editor.getTapIndex()) ? 0x696969 : 0xFFFFFF, itemX, itemTop, 10, 16);
            Drawing.drawColorRect(gfx, 0xAAAAAA, itemX, itemTop, 10, 16);
            FontRenderer.drawString(gfx, c + "", itemX + 5, itemTop + 2, 0, 0, (i == editor.getTapIndex()) ? 1 : 0);
        }

        Drawing.drawColorRect(gfx, 0x0, lineLeft, itemTop, itemCount * 10, 16);
        Drawing.drawColorRect(gfx, 0x0, lineLeft - 1, itemTop - 1, (itemCount * 10) + 2, 18);

        // White gaps in the left or right border show that more candidates lie beyond that side.
        if (itemLeft != 0) {
            Drawing.fillColorRect(gfx, 0xFFFFFF, lineLeft - 1, itemTop - 1, 2, 19);
        }

        if (itemLeft + itemCount < editor.getKeyCandidates().length()) {
            Drawing.fillColorRect(gfx, 0xFFFFFF, lineLeft + (itemCount * 10), itemTop - 1, 2, 19);
        }
    }

    public final int getCursorOffset() {
        // Label height plus the selected line's index relative to scrollTop.
        return getLabelHeight() + (editor.selectedIndex - scrollTop);
    }

    public final int getCursorHeight() {
        return 18;
    }

    public final int getContentHeight() {
        return 15 * visibleRows + 3;
    }

    public final boolean isHidden() {
        return false;
    }

    public boolean canMove(int direction) {
        // -1: up, -2: down
        if (direction == -1) {
            if (editor.selectedIndex == 0) {
                return false;
            }
        }

        if (direction == -2) {
            if (editor.selectedIndex == editor.getLineCount() - 1) {
                return false;
            }
        }

        return true;
    }

    public final void setText(String text) {
        editor.setText(text);
    }

    public final String getText() {
        return editor.text.getText();
    }

    private String getMaskedText() {
        String maskedText = "";

        // One asterisk for each character except the last. While a tap is pending, the last
        // position shows the current candidate, so the typed character is briefly visible.
        for (int i = 0; i < editor.text.length() - 1; i++) {
            maskedText += '*';
        }

        if (editor.text.length() > 0) {
            if (editor.isMultiTapPending() && editor.getKeyCandidates().length() != 0) {
                maskedText += editor.getKeyCandidates().charAt(editor.getTapIndex());
            } else {
                maskedText += '*';
            }
        }

        return maskedText;
    }

    public final boolean isMultiLine() {
        if (visibleRows == 1) {
            return false;
        }

        return true;
    }

    public final String getActionLabel() {
        // There is no action label while the cursor is at the start; otherwise the label is the
        // one TextWrapper gives for 31.
        if (editor.cursorPos == 0) {
            return "";
        }

        return TextWrapper.getLabel(31);
    }
}
