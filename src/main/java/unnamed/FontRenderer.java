/*
 * Draws text from bitmap glyph sheets. loadFonts picks a small or large asset folder by screen
 * width, then reads per-glyph metrics and the coloured sheet images that every later call indexes
 * into. Each glyph is drawn by clipping to its cell and offsetting the whole sheet image so that
 * only that glyph shows through. String, range and multi-line drawing share one loop: measure for
 * alignment, skip glyphs left of the clip, stop past its right edge, and restore the caller's clip
 * afterwards. loadFonts must run before any measuring or drawing, because the metric arrays are
 * read without null checks.
 */
package unnamed;

import dorrorex.MainMidlet;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FontRenderer {
    /**
     * Eight sheets indexed by imageIndex as bold/normal pairs in black, red, white and grey; slot
     * 7 reuses slot 6, so grey looks the same for both weights.
     */
    public static Image[] glyphImages;
    /**
     * One row per glyph index from charIndex; columns 0 to 3 hold the glyph's x and y within the
     * sheet, its advance width and its height, as drawChar reads them.
     */
    public static short[][] normalMetrics;
    public static short[][] boldMetrics;

    public static void loadFonts() {
        glyphImages = new Image[8];

        String folder = "/fontLarge";

        // Screens narrower than 176 pixels use the small font; the spacing getters at the end
        // switch at the same width.
        if (MainCanvas.getScreenWidth() < 176) {
           folder = "/fontSmall";
        }

        // Any failure ends loading silently, leaving the metrics or later sheet slots unset.
        try {
            normalMetrics = readMetrics(folder + "/fontNormal.cpl");
            boldMetrics = readMetrics(folder + "/fontBold.cpl");

            glyphImages[0] = Image.createImage(folder + "/fontBoldBlack.png");
            glyphImages[1] = Image.createImage(folder + "/fontNormalBlack.png");
            glyphImages[2] = Image.createImage(folder + "/fontBoldRed.png");
            glyphImages[3] = Image.createImage(folder + "/fontNormalRed.png");
            glyphImages[4] = Image.createImage(folder + "/fontBoldWhite.png");
            glyphImages[5] = Image.createImage(folder + "/fontNormalWhite.png");
            glyphImages[6] = Image.createImage(folder + "/fontNormalGrey.png");
            glyphImages[7] = glyphImages[6];
        } catch (Exception error) {
        }
    }

    // type 0 is the normal font, any other value the bold one
    private static int imageIndex(int type, int style) {
        // Styles 0 to 3 select black, white, red or grey; within each, bold takes the even slot
        // and normal the odd one, so style 2 with type 0 gives 3. An unknown style falls back to
        // 0, the bold black sheet.
        int index = 0;

        switch (style) {
            case 0:
                index = 0;

                if (type == 0) {
                    index = 1;
                }

                break;
            case 1:
                index = 4;

                if (type == 0) {
                    index = 5;
                }

                break;
            case 2:
                index = 2;

                if (type == 0) {
                    index = 3;
                }
                break;
            case 3:
                index = 6;

                if (type == 0) {
                    index = 7;
                }
                break;
        }

        return index;
    }

    private static short[][] readMetrics(String filename) throws Exception {
        DataInputStream dis = new DataInputStream(MainMidlet.mainMidlet.getClass().getResourceAsStream(filename));

        try {
            // The file holds two big-endian shorts giving the row and column counts, then rows
            // times cols shorts stored row by row.
            short rows = dis.readShort();
            short cols = dis.readShort();

            short[][] metrics = new short[rows][cols];

            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    metrics[y][x] = dis.readShort();
                }
            }

            return metrics;
        } finally {
            dis.close();
        }
    }

    // align 0 centres the text on left, 2 right-aligns it
    public static void drawString(Graphics gfx, String text, int left, int top, int align, int type, int style) {
        if (align == 0) {
            // Halving the width centres the text: 40 pixels wide at left 100 starts drawing at 80.
            left -= stringWidth(text, type) >> 1;
        } else if (align == 2) {
            left -= stringWidth(text, type);
        }

        int clipLeft = gfx.getClipX();
        int clipTop = gfx.getClipY();
        int clipW = gfx.getClipWidth();
        int clipH = gfx.getClipHeight();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            short advance = charAdvance(c, type);

            // Glyphs lying wholly left of the clip are only stepped past, never drawn, which keeps
            // later glyphs at their correct x.
            if (left + advance < clipLeft) {
                left += advance + 1;
                continue;
            }

            if (left > clipLeft + clipW) {
                break;
            }

            // drawChar narrows the clip to a single glyph cell, so the caller's clip is reset
            // before each glyph and once more after the loop.
            gfx.setClip(clipLeft, clipTop, clipW, clipH);
            drawChar(gfx, c, left, top, type, style);
            left += advance + 1;
        }

        gfx.setClip(clipLeft, clipTop, clipW, clipH);
    }

    public static void drawTextRange(Graphics gfx, WrappedText text, int start, int end, int left, int top, int align, int style) {
        if (align == 0) {
            left -= rangeWidth(text, start, end) >> 1;
        } else if (align == 2) {
            left -= rangeWidth(text, start, end);
        }

        int clipLeft = gfx.getClipX();
        int clipTop = gfx.getClipY();
        int clipW = gfx.getClipWidth();
        int clipH = gfx.getClipHeight();

        // end is inclusive. Per-character weight comes from inBoldRange, so bold runs inside the
        // text are drawn bold.
        for (int i = start; i <= end && i < text.length(); i++) {
            char c = text.charAt(i);
            short advance = charAdvance(c, text.inBoldRange(i));

            if (left + advance < clipLeft) {
                left += advance + 1;
                continue;
            }

            if (left > clipLeft + clipW) {
                break;
            }

            gfx.setClip(clipLeft, clipTop, clipW, clipH);
            drawChar(gfx, c, left, top, text.inBoldRange(i), style);
            left += advance + 1;
        }

        gfx.setClip(clipLeft, clipTop, clipW, clipH);
    }

    public static int stringWidth(String text, int type) {
        short width = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character adds its advance plus a one-pixel gap, and the trailing gap is
            // removed afterwards: advances 5 and 6 give 5+1+6+1-1 = 12.
            width += charAdvance(c, type) + 1;
        }

        if (width > 0) {
            width--;
        }

        return width;
    }

    public static short rangeWidth(WrappedText text, int start, int end) {
        // Unlike stringWidth, this keeps the trailing one-pixel gap, and it measures each
        // character in the weight its bold range gives.
        short width = 0;

        for (int i = start; i <= end && i < text.length(); i++) {
            char c = text.charAt(i);
            width += charAdvance(c, text.inBoldRange(i)) + 1;
        }

        return width;
    }

    public static void drawLines(Graphics gfx, LineLayout layout, int left, int top, int align, int style, int lineHeight) {
        for (int i = 0; i < layout.getLineCount(); i++) {
            int y = top + (i * lineHeight);

            // A line is skipped when its top is more than 15 pixels above the screen or below the
            // screen's bottom edge.
            if ((y + 15) < 0 || y > MainCanvas.getScreenHeight()) {
                continue;
            }

            drawTextRange(gfx, layout.text, layout.getLineStart(i), layout.getLineEnd(i), left, y, align, style);
        }
    }

    public static short charAdvance(char c, int type) {
        // Spaces and unrecognised characters (index -1) advance 3 pixels, and newlines (index -2)
        // advance 0, so a line break takes no width.
        int index = charIndex(c);

        if (index == -1) {
            return 3;
        }

        if (index == -2) {
            return 0;
        }

        if (type == 0) {
            return normalMetrics[index][2];
        }

        return boldMetrics[index][2];
    }

    public static void drawChar(Graphics gfx, char c, int x, int y, int type, int style) {
        if (c == ' ') {
            return;
        }

        if (c == '\n') {
            return;
        }

        // Spaces, newlines and unrecognised characters draw nothing; they only advance through
        // charAdvance.
        int index = charIndex(c);
        
        if (index == -1) {
            return;
        }

        short left;
        short top;

        if (type == 0) {
            left = normalMetrics[index][0];
            top = normalMetrics[index][1];
        } else {
            left = boldMetrics[index][0];
            top = boldMetrics[index][1];
        }

        // clipRect intersects with the current clip, which is why callers reset it first. The
        // sheet is then drawn shifted by the glyph's position in it, so only that glyph lands
        // inside the cell.
        gfx.clipRect(x, y, (type == 0) ? normalMetrics[index][2] : boldMetrics[index][2], (type == 0) ? normalMetrics[index][3] : boldMetrics[index][3]);
        gfx.drawImage(glyphImages[imageIndex(type, style)], x - left, y - top, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Punctuation beyond letters and digits; a character's metric row is 62 plus its position
     * here, so ',' maps to 63.
     */
    public static String extraChars = ".,'?!\"-()@/:_;+&%*=<>$[]{}/~^#|";
        

    private static int charIndex(char c) {
        if (c == ' ') {
            return -1;
        }

        if (c == '\n') {
            return -2;
        }

        // Rows 0 to 25 are A to Z, 26 to 51 are a to z, and 52 to 61 are digits, so 'c' maps to 28
        // and '3' to 55.
        if (c >= 'A' && c < ('Z' + 1)) {
            return c - 'A';
        }

        if (c >= 'a' && c < ('z' + 1)) {
            return 26 + (c - 'a');
        }

        if (c >= '0' && c < ('9' + 1)) {
            return 26 + 26 + (c - '0');
        }

        int index = extraChars.indexOf(c);

        if (index != -1) {
            return 62 + index;
        }

        return -1;
    }

    /**
     * The spacing values below switch at the same 176-pixel width that loadFonts uses to choose
     * the font.
     */
    public static int getLineSpacing() {
        if (MainCanvas.getScreenWidth() < 176) {
           return 11;
        }

        return 12;
    }

    public static int getGlyphHeight() {
        if (MainCanvas.getScreenWidth() < 176) {
           return 13;
        }

        return 15;
    }

    public static int getRowHeight() {
        if (MainCanvas.getScreenWidth() < 176) {
           return 13;
        }

        return 15;
    }

    public static int getLineHeight() {
        if (MainCanvas.getScreenWidth() < 176) {
           return 15;
        }

        return 16;
    }
}
