/*
 * Base for items stacked vertically in a ListScreen. attach places an item at the screen's running
 * content height and advances that height; setBounds lays out an optional label and then the
 * subclass body. Painting draws the label band and then the body below it, recording the incoming
 * clip so that later steps can restore it. Navigation first lets the item move its own cursor, and
 * at an edge hands the key to the screen. Visibility is judged from the cursor row against the
 * screen's scroll window.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class FormItem {
    public int bodyX;
    public int bodyWidth;
    public int top;
    public int totalHeight;
    
    public int clipX;
    public int clipY;
    public int clipWidth;
    public int clipHeight;

    public byte type;
    public boolean focused;
    public WrappedText label;
    public LineLayout labelLayout;

    public ListScreen screen;

    public final void attach(ListScreen form) {
        screen = form;
        setBounds(screen.panelX, screen.contentHeight, screen.panelWidth, 7);

        // Moves the screen's stacking position past this item plus a 4-pixel gap, so the next
        // attached item starts below it.
        screen.contentHeight = (top + totalHeight) + 4;
    }

    public final void setBounds(int bodyX, int top, int width, int paddingHorizontal) {
        this.top = top;
        this.bodyX = bodyX + paddingHorizontal;
        this.bodyWidth = width - (2 * paddingHorizontal);

        // The label layout must come before layout() and the height sum, because getLabelHeight
        // reads labelLayout.
        createLabelLayout();
        layout();

        totalHeight = getLabelHeight() + getContentHeight();
    }

    public abstract void layout();

    public final boolean isActionable() {
        // A hidden item is never actionable; otherwise it is actionable only when its whole cursor
        // row is within the visible list.
        if (isHidden()) {
            return false;
        }

        if (isFullyVisible()) {
            return true;
        }

        return false;
    }

    /**
     * Checks against the cursor row, not the whole item; the screen's scroll position is negative as
     * the content scrolls down.
     */
    public final boolean isPartlyVisible() {
        if (top + getCursorOffset() + getCursorHeight() <= -screen.scrollOffset) {
            return false;
        }

        if (top + getCursorOffset() >= -screen.scrollOffset + screen.getListHeight()) {
            return false;
        }

        return true;
    }

    private boolean isFullyVisible() {
        if (top + getCursorOffset() < -screen.scrollOffset) {
            return false;
        }

        if (top + getCursorOffset() + getCursorHeight() > -screen.scrollOffset + screen.getListHeight()) {
            return false;
        }

        return true;
    }

    public abstract void handleKey(int key);

    public void handleDigitKey(int key) {
    }

    public final void handleNavigation(int direction) {
        // While the item can still move internally, it handles the key itself and the screen
        // re-clamps its scroll. At an edge, a partly visible cursor passes the key to the screen's
        // navigation; otherwise focus moves to another item.
        if (canMove(direction)) {
            handleKey(direction);
            screen.clampScroll();
            return;
        }

        if (isPartlyVisible()) {
            screen.handleNavigation(direction);
        } else {
            screen.moveFocus(direction);
        }
    }

    public final void setLabel(String text) {
        // The text is wrapped in <b> tags so that it forms a bold range when drawn.
        label = new StringText("<b>" + text + "</b>");
    }

    public final void createLabelLayout() {
        if (label == null) {
            return;
        }

        // The label wraps to eight pixels less than the body width.
        labelLayout = new LineLayout(label, bodyWidth - 8);
        labelLayout.applyLayout();
    }

    public final void paint(Graphics gfx, int top) {
        // Saves the caller's clip; paintLabel and subclasses reset to it, because glyph drawing
        // narrows the clip.
        clipX = gfx.getClipX();
        clipY = gfx.getClipY();
        clipWidth = gfx.getClipWidth();
        clipHeight = gfx.getClipHeight();

        top += this.top;

        paintLabel(gfx, top);
        paintBody(gfx, top + getLabelHeight());
    }

    public abstract void paintBody(Graphics gfx, int top);

    public final void paintLabel(Graphics gfx, int top) {
        if (labelLayout == null) {
            return;
        }

        if (label.length() == 0) {
            return;
        }

        gfx.setClip(clipX, clipY, clipWidth, clipHeight);
        
        // Labels on Alert screens are drawn without the light grey band.
        if (!(screen instanceof Alert)) {
            Drawing.fillColorRect(gfx, 0xEFEFEF, bodyX, top, bodyWidth, getLabelHeight());
        }

        // Drawn with align 1 (no offset, so left-aligned) and style 0, one glyph height per line,
        // which matches getLabelHeight.
        FontRenderer.drawLines(gfx, labelLayout, bodyX, top + 1, 1, 0, FontRenderer.getGlyphHeight());
    }

    /**
     * The label height in pixels: line count times glyph height, or 0 when there is no label.
     */
    public final int getLabelHeight() {
        if (labelLayout == null) {
            return 0;
        }

        if (labelLayout.getLineCount() == 0) {
            return 0;
        }

        // For example, two label lines with a 15-pixel glyph height give 30.
        return labelLayout.getLineCount() * FontRenderer.getGlyphHeight();
    }

    public abstract int getCursorOffset();

    public abstract boolean canMove(int direction);

    public abstract int getCursorHeight();

    public abstract int getContentHeight();

    public abstract boolean isHidden();

    public abstract String getActionLabel();
}
