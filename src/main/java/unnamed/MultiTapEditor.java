/*
 * Edits text by phone-keypad multi-tap. Pressing the same key again within a second cycles the
 * character before the cursor through that key's candidates; any other keypress inserts a new
 * character. The cursor is tracked as a line index plus an offset within that line, so up and down
 * keep the column. Every edit rewraps the text and re-derives the line from the cursor position.
 * The candidate string is static and shared, and moveCursor writes the owning field's scrollTop so
 * that the selected line stays within the visible rows.
 */
package unnamed;

public final class MultiTapEditor extends LineLayout {
    public int selectedIndex;
    /**
     * Column within the selected line, kept across up and down moves.
     */
    private int offsetInLine;
    private MultiTapField owner;
    
    public int cursorPos;
    private long lastKeyTime = 0;
    private int lastKey = 0;
    private int tapIndex;

    /**
     * Static, so it is shared by every editor instance.
     */
    public static String keyCandidates = "";

    public MultiTapEditor(MultiTapField owner, String text) {
        super(new EditableText(text), owner.bodyWidth);
        this.owner = owner;
    }

    public final void handleKey(int key) {
        // Cleared first, so the picker and the masked text show only candidates from the latest
        // keypress.
        keyCandidates = "";
        
        if (KeyMapper.isBackspace(key)) {
            if (cursorPos > 0) {
                deleteAt(cursorPos - 1);
                moveCursor(cursorPos - 1);
            }

            return;
        }
        
        // -1: up, -2: down
        if (key == -1) {
            if (selectedIndex > 0) {
                selectedIndex--;
                cursorPos = getLineStart(selectedIndex);

                // Keeps the remembered column when it is less than the target line's length,
                // otherwise uses that length: column 7 on a line of length 4 lands at start+4.
                if (offsetInLine < getLineLength(selectedIndex)) {
                    cursorPos += offsetInLine;
                } else {
                    cursorPos += getLineLength(selectedIndex);
                }

                moveCursor(cursorPos);
            }

            return;
        } else if (key == -2) {
            if (selectedIndex < getLineCount() - 1) {
                selectedIndex++;
                cursorPos = getLineStart(selectedIndex);

                if (offsetInLine < getLineLength(selectedIndex)) {
                    cursorPos += offsetInLine;
                } else {
                    cursorPos += getLineLength(selectedIndex);
                }

                moveCursor(cursorPos);
            }

            return;
        }

        // -3: left, -4: right
        if (key == -3) {
            if (cursorPos > 0) {
                moveCursor(cursorPos - 1);
            }

            return;
        } else if (key == -4) {
            if (cursorPos < getTextLength()) {
                moveCursor(cursorPos + 1);
            }

            return;
        }
        
        String candidates;

        if ((candidates = KeyMapper.getCandidates(key, owner.inputMode)) != null) {
            keyCandidates = candidates;
            cycleCharacter(key, keyCandidates);
            return;
        }

        // Any other key breaks a tap sequence, so the next candidate key inserts a new character.
        lastKey = 0;
    }

    public final void handleDigit(int key) {
        switch (key) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // A digit writes the last candidate of the current key over the character before
                // the cursor; with no candidates it does nothing.
                tapIndex = keyCandidates.length() - 1;

                if (tapIndex < 0) {
                    return;
                }

                replaceCharAt(cursorPos - 1, keyCandidates.charAt(tapIndex));
                break;
        }
    }

    private void cycleCharacter(int key, String characters) {
        long now = System.currentTimeMillis();
        long timeSinceLastKey = now - lastKeyTime;
        lastKeyTime = System.currentTimeMillis();

        // The same key within 1000 ms advances the tap cyclically (with three candidates, tapIndex
        // 2 wraps to 0) and overwrites the character before the cursor.
        if (lastKey == key && timeSinceLastKey < 1000) {
            tapIndex++;
            tapIndex %= characters.length();

            replaceCharAt(cursorPos - 1, characters.charAt(tapIndex));
        } else {
            // A new character is refused once the text reaches maxLength, and the tap sequence
            // resets.
            if (getTextLength() >= owner.maxLength) {
                lastKey = 0;
                return;
            }

            tapIndex = 0;
            insertChar(cursorPos, characters.charAt(tapIndex));
            moveCursor(cursorPos + 1);
        }

        lastKey = key;
    }
    
    public final int getTapIndex() {
        // Clamps tapIndex to the candidate count, because the candidates may have changed since it
        // was set.
        if (tapIndex >= getKeyCandidates().length()) {
            tapIndex = getKeyCandidates().length() - 1;
        }

        return tapIndex;
    }

    public static String getKeyCandidates() {
        return keyCandidates;
    }
    

    public final boolean isMultiTapPending() {
        // True for one second after the last candidate keypress; the field uses this to show the
        // picker and the unmasked last character.
        if (System.currentTimeMillis() - lastKeyTime <= 1000) {
            return true;
        }

        return false;
    }

    private void insertChar(int index, char c) {
        ((EditableText)text).insertChar(index, c);
        applyLayout();
    }

    private void deleteAt(int index) {
        ((EditableText)text).deleteChar(index);
        applyLayout();
    }

    private int getLineLength(int index) {
        return getLineEnd(index) - getLineStart(index) + 1;
    }

    private void replaceCharAt(int index, char c) {
        ((EditableText)text).setChar(index, c);
        applyLayout();
    }

    public final void applyLayout() {
        super.applyLayout();

        // Restores one line spanning the whole text when wrapping yields none, so that line
        // lookups stay valid.
        if (getLineCount() == 0) {
            lineRanges = new short[][] {
                new short[] {
                    0, (short)text.length()
                }
            };
        }

        // Re-derives the selected line and offset after each rewrap.
        moveCursor(cursorPos);
    }

    private int getTextLength() {
        return ((EditableText)text).length();
    }

    public final void setText(String text) {
        ((EditableText)this.text).setText(text);
        applyLayout();
        moveCursor(this.text.getText().length());
    }

    private void moveCursor(int index) {
        cursorPos = index;

        for (int i = 0; i < getLineCount(); i++) {
            if (cursorPos >= getLineStart(i) && cursorPos <= getLineEnd(i) + 1) {
                selectedIndex = i;
                offsetInLine = cursorPos - getLineStart(i);
                break;
            }
        }

        int scrollTop = selectedIndex - owner.visibleRows + 1;
        if (scrollTop < 0) scrollTop = 0;
        
        owner.scrollTop = scrollTop;
    }
}
