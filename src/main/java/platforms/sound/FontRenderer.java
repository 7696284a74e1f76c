/*
 * Draws and measures bitmap-font text, with one renderer per font size held in the static
 * fontTable that initFonts fills. Each renderer maps characters to Glyph metrics read from Assets.
 * It measures a line as the first glyph's offset plus advance, then the middle advances, then the
 * last glyph's offset plus width. Drawing runs from drawText or drawTextAligned through drawLine,
 * which culls off-screen lines and picks drawRun or drawSpan. Both end in drawWord, which draws a
 * Mesh cached under a hash of the characters. SizeTrackingListener bounds that cache, and
 * releaseAll empties it for every size.
 */
package platforms.sound;

import app.scene.ArrayReader;
import app.scene.LoveGame;
import app.core.Coords;
import app.core.HashUtil;
import app.core.LineBreaker;
import app.core.TextLayout;
import app.core.TextSpan;
import app.core.text.TextBuffer;

import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL11;

import platforms.Android.Engine;
import platforms.Android.GameContext;
import platforms.Android.tools.Mesh;
import platforms.Android.tools.ObjectCache;
import platforms.Android.tools.Texture;

public class FontRenderer {
    /**
     * Word meshes keyed by a hash of their characters; the listener attached in loadFont counts
     * the cached characters and releases meshes as entries are removed.
     */
    private ObjectCache layoutCache;
    /** Index of the font glyph texture within the font collection. */
    private short fontIndex;
    /** Maps characters to their glyph metrics. */
    private Hashtable glyphMetrics;
    private Hashtable pendingGlyphs = new Hashtable();
    /**
     * Widths used for space and tab when they have no glyph entry; getCharWidth returns them.
     */
    protected int spaceWidth;
    protected int tabWidth;
    protected int lineHeight;
    /**
     * The size this renderer was built for; it is the renderer's slot in fontTable and the size
     * passed to LineBreaker.
     */
    protected short fontSize;
    /**
     * Indexed by font size; it stays null until initFonts runs, and while it is null releaseAll
     * does nothing.
     */
    public static FontRenderer[] fontTable = null;

    private FontRenderer() {
        this((short) 0);
    }

    /**
     * Create a glyph map from the font's glyph table; column 0 of each
     * row is the character, the remaining columns are its metrics.
     */
    private static Hashtable buildGlyphMap(int[][] columns) {
        Hashtable map = new Hashtable();
        for (int i = 0; i < columns.length; i++) {
            int[] col = columns[i];
            Glyph metric = new Glyph(col[2], col[1], col[3], col[4], col[5],
                    (short) col[6], (short) col[7], (short) col[8], (short) col[9]);
            // Keyed by the Character in column 0, so a later row for the same character replaces
            // the earlier one.
            map.put(Character.valueOf((char) col[0]), metric);
        }
        return map;
    }

    public FontRenderer(short fontSize) {
        // Assets.fontInfo gives the texture index at 0, space width at 1, tab width at 2 and line
        // height at 3; loadFont reads the index separately.
        int[] info = Assets.fontInfo(fontSize);
        this.spaceWidth = info[1];
        this.tabWidth = info[2];
        this.lineHeight = info[3];
        this.fontSize = fontSize;
        loadFont(fontSize);
    }

    private void loadFont(short fontSize) {
        int[] info = Assets.fontInfo(fontSize);
        this.fontIndex = (short) info[0];
        int[][] columns = Assets.fontGlyphs(fontSize);
        this.glyphMetrics = buildGlyphMap(columns);
        // Each size gets its own cache and its own size listener, so the 500-character limit
        // applies to each renderer separately.
        SizeTrackingListener sizeListener = new SizeTrackingListener(this);
        ObjectCache cache = new ObjectCache(sizeListener);
        this.layoutCache = cache;
    }

    public static void initFonts() {
        LineBreaker.loadWidthTables();
        // Slots 0 to 54 each hold the renderer whose size equals the index, so fontTable[n] serves
        // font size n.
        fontTable = new FontRenderer[55];
        fontTable[54] = new FontRenderer((short) 54);
        fontTable[53] = new FontRenderer((short) 53);
        fontTable[52] = new FontRenderer((short) 52);
        fontTable[51] = new FontRenderer((short) 51);
        fontTable[50] = new FontRenderer((short) 50);
        fontTable[49] = new FontRenderer((short) 49);
        fontTable[48] = new FontRenderer((short) 48);
        fontTable[47] = new FontRenderer((short) 47);
        fontTable[46] = new FontRenderer((short) 46);
        fontTable[45] = new FontRenderer((short) 45);
        fontTable[44] = new FontRenderer((short) 44);
        fontTable[43] = new FontRenderer((short) 43);
        fontTable[42] = new FontRenderer((short) 42);
        fontTable[41] = new FontRenderer((short) 41);
        fontTable[40] = new FontRenderer((short) 40);
        fontTable[39] = new FontRenderer((short) 39);
        fontTable[38] = new FontRenderer((short) 38);
        fontTable[37] = new FontRenderer((short) 37);
        fontTable[36] = new FontRenderer((short) 36);
        fontTable[35] = new FontRenderer((short) 35);
        fontTable[34] = new FontRenderer((short) 34);
        fontTable[33] = new FontRenderer((short) 33);
        fontTable[32] = new FontRenderer((short) 32);
        fontTable[31] = new FontRenderer((short) 31);
        fontTable[30] = new FontRenderer((short) 30);
        fontTable[29] = new FontRenderer((short) 29);
        fontTable[28] = new FontRenderer((short) 28);
        fontTable[27] = new FontRenderer((short) 27);
        fontTable[26] = new FontRenderer((short) 26);
        fontTable[25] = new FontRenderer((short) 25);
        fontTable[24] = new FontRenderer((short) 24);
        fontTable[23] = new FontRenderer((short) 23);
        fontTable[22] = new FontRenderer((short) 22);
        fontTable[21] = new FontRenderer((short) 21);
        fontTable[20] = new FontRenderer((short) 20);
        fontTable[19] = new FontRenderer((short) 19);
        fontTable[18] = new FontRenderer((short) 18);
        fontTable[17] = new FontRenderer((short) 17);
        fontTable[16] = new FontRenderer((short) 16);
        fontTable[15] = new FontRenderer((short) 15);
        fontTable[14] = new FontRenderer((short) 14);
        fontTable[13] = new FontRenderer((short) 13);
        fontTable[12] = new FontRenderer((short) 12);
        fontTable[11] = new FontRenderer((short) 11);
        fontTable[10] = new FontRenderer((short) 10);
        fontTable[9] = new FontRenderer((short) 9);
        fontTable[8] = new FontRenderer((short) 8);
        fontTable[7] = new FontRenderer((short) 7);
        fontTable[6] = new FontRenderer((short) 6);
        fontTable[5] = new FontRenderer((short) 5);
        fontTable[4] = new FontRenderer((short) 4);
        fontTable[3] = new FontRenderer((short) 3);
        fontTable[2] = new FontRenderer((short) 2);
        fontTable[1] = new FontRenderer((short) 1);
        fontTable[0] = new FontRenderer((short) 0);
    }

    public int getLeading() {
        // Leading is always zero, so measureHeight comes to line height times line count.
        return 0;
    }

    /**
     * Return the pixel width for a single character without a glyph.
     * Only whitespace characters (space, tab) have a width here.
     */
    protected int getCharWidth(char ch) {
        switch (ch) {
            case ' ':
                return this.spaceWidth;
            case '\t':
                return this.tabWidth;
            default:
                // Any other character without a glyph adds no width.
                return 0;
        }
    }

    public int measureText(TextBuffer text) {
        return measureLine(text, null);
    }

    /**
     * Wraps the text at maxWidth and returns the widest resulting line; the layout is recycled
     * before returning, so its spans are not kept.
     */
    public int measureWrapped(TextBuffer text, int area, int maxWidth) {
        TextLayout layout = LineBreaker.layout(this.fontSize,
                text, Coords.toInt((long) Coords.toUnits(maxWidth)), true, false);
        int spanCount = layout.spans.size();
        int maxW = 0;
        for (int i = 0; i < spanCount; i++) {
            TextSpan span = (TextSpan) layout.spans.elementAt(i);
            int lineW = measureLine(layout.text, span);
            if (lineW > maxW) {
                maxW = lineW;
            }
        }
        LineBreaker.recycle(layout);
        return maxW;
    }

    /**
     * Returns the pixel width of the span, or of the whole text when span is null; an empty range
     * measures 0.
     */
    public int measureLine(TextBuffer text, TextSpan span) {
        int start;
        if (span != null) {
            start = span.start;
        } else {
            start = 0;
        }
        int end;
        if (span != null) {
            end = span.end;
        } else {
            end = text.length();
        }
        int length = end - start;
        if (length == 0) {
            return 0;
        }
        int width = 0;
        // Measure first character (offset plus advance)
        Glyph glyph = (Glyph) this.glyphMetrics.get(text.charAt(start));
        if (glyph != null) {
            // Example with assumed metrics: first glyph advance 10 and offsetX 1, one middle glyph
            // advance 9, last glyph width 8 and offsetX 2; three characters measure 11 + 9 + 10 =
            // 30.
            width += glyph.advance + glyph.offsetX;
        } else {
            width += getCharWidth(text.charAt(start));
        }
        // Measure last character (offset plus glyph width)
        if (length > 1) {
            Glyph lastGlyph = (Glyph) this.glyphMetrics.get(text.charAt(start + length - 1));
            if (lastGlyph != null) {
                width += lastGlyph.width + lastGlyph.offsetX;
            } else {
                width += getCharWidth(text.charAt(start + length - 1));
            }
        }
        // Measure middle characters
        for (int i = start + 1; i < start + length - 1; i++) {
            char ch = text.charAt(i);
            Glyph midGlyph = (Glyph) this.glyphMetrics.get(Character.valueOf(ch));
            if (midGlyph != null) {
                width += midGlyph.advance;
            } else {
                width += getCharWidth(ch);
            }
        }
        return width;
    }

    public int getLineHeight() {
        return this.lineHeight;
    }

    /**
     * Measure the total height a text block occupies when wrapped at
     * the given max width.
     */
    public int measureHeight(TextBuffer text, int lineHeight2, int maxWidth) {
        // Empty text still takes one line.
        if (text.length() == 0) {
            return getLineHeight();
        }
        TextLayout layout = LineBreaker.layout(this.fontSize,
                text, Coords.toInt((long) Coords.toUnits(maxWidth)), true, false);
        int lineCount = layout.spans.size();
        LineBreaker.recycle(layout);
        // For n lines this is n line heights plus n-1 leadings; 3 lines of height 20 with leading
        // 0 give 60.
        return (getLineHeight() + getLeading()) * lineCount - getLeading();
    }

    /**
     * Draw a single line of text anchored at the given point.
     */
    public void drawText(Engine engine, TextBuffer text, int x, int y, int alignment) {
        if (text.length() == 0) return;
        if ((alignment & 4 & (alignment & 8) & (alignment & 1)) != 0) {
            throw new IllegalArgumentException(Assets.strings[342]);
        }
        if ((alignment & 0x10 & (alignment & 0x20) & (alignment & 2)) != 0) {
            throw new IllegalArgumentException(Assets.strings[342]);
        }
        // When none of the vertical flags 0x10, 0x20 or 2 is set, 0x10 is added, which leaves y
        // unchanged and puts the top edge at y.
        if ((alignment & 0x10) == 0 & (alignment & 0x20) == 0 & (alignment & 2) == 0) {
            alignment |= 0x10;
        }
        int alignedX = x;
        // Bit 8 puts the text's right edge at x, and bit 1 centres it on x; text 100 wide with x =
        // 200 starts at 100 or at 150.
        if ((alignment & 8) != 0) {
            alignedX = x - measureText(text);
        } else if ((alignment & 1) != 0) {
            alignedX = x - measureText(text) / 2;
        }
        int alignedY = y;
        // Bit 0x20 puts the line's bottom at y, and bit 2 puts its middle at y.
        if ((alignment & 0x20) != 0) {
            alignedY = y - getLineHeight();
        } else if ((alignment & 2) != 0) {
            alignedY = y - getLineHeight() / 2;
        }
        drawLine(engine, text, null, alignedX, alignedY);
    }

    /**
     * Draw a block of aligned, wrapped text.
     */
    public void drawTextAligned(Engine engine, TextBuffer text, int x, int y,
            int width, int height, int alignment,
            boolean keepWhitespace, boolean keepAll) {
        if (text.length() == 0) return;
        // Alignment here is a plain value rather than bit flags: 0 left, 1 centre, 2 right; any
        // other value throws.
        if (alignment != 0 && alignment != 1 && alignment != 2) {
            throw new IllegalArgumentException(Assets.strings[341]);
        }
        // The box width is scaled by a Coords conversion and divided by ArrayReader.scale to give
        // the wrap width passed to LineBreaker.
        int scaledWidth = Coords.toInt(2304000L) * width;
        TextLayout layout = LineBreaker.layout(this.fontSize,
                text, scaledWidth / ArrayReader.scale,
                keepWhitespace, !keepAll);
        int spanCount = layout.spans.size();
        for (int i = 0; i < spanCount; i++) {
            TextSpan span = (TextSpan) layout.spans.elementAt(i);
            // Lines are stacked downward from y by line height alone, with no leading.
            int lineY = y + getLineHeight() * i;
            int lineWidth = measureLine(layout.text, span);
            int alignedX = x;
            if (alignment == 2) {
                // Right-aligned
                alignedX = x + width - lineWidth;
            } else if (alignment == 1) {
                // Centered
                alignedX = x + (width - lineWidth) / 2;
            }
            drawLine(engine, layout.text, span, alignedX, lineY);
        }
        // The layout goes back to LineBreaker only after every span is drawn, because the spans
        // index into layout.text.
        LineBreaker.recycle(layout);
    }

    /**
     * Draw a single span of text at the given position.
     */
    public void drawLine(Engine engine, TextBuffer text, TextSpan span, int x, int y) {
        System.currentTimeMillis();
        int startIdx;
        if (span != null) {
            startIdx = span.start;
        } else {
            startIdx = 0;
        }
        int endIdx;
        if (span != null) {
            endIdx = span.end;
        } else {
            endIdx = text.length();
        }
        int charCount = endIdx - startIdx;
        if (charCount == 0) return;
        // Skips lines wholly above the screen (bottom edge below 0) or starting below
        // LoveGame.viewHeight.
        if (getLineHeight() + y < 0 || y > LoveGame.viewHeight) return;
        // Screen offsets are added only here, so callers pass coordinates without them.
        int drawX = x + LoveGame.offsetX;
        int drawY = y + LoveGame.offsetY;
        // Numeric text is drawn glyph by glyph, so each digit's mesh is cached once and reused for
        // any number; other spans are cached as one whole word.
        if (LineBreaker.isNumeric(text, span)) {
            drawRun(engine, text, span, drawX, drawY);
        } else {
            drawSpan(engine, text, span, drawX, drawY);
        }
    }

    /**
     * Draw a word (a group of consecutive literal characters) using the cached layout.
     */
    private final void drawWord(Engine engine, TextBuffer text, int start, int end, int x, int y) {
        // The key depends only on the characters, so equal words drawn by the same renderer share
        // one mesh, whichever buffer they come from.
        int hash = HashUtil.begin(0);
        for (int i = start; i < end; i++) {
            hash = HashUtil.update(hash, text.charAt(i));
        }
        CacheEntry cached = (CacheEntry) this.layoutCache.get(hash);
        if (cached == null) {
            Mesh mesh = buildLayout(text, start, end);
            // count is the character count that SizeTrackingListener charges against its limit; an
            // all-whitespace word is cached with a null mesh, so it is not rebuilt on later calls.
            cached = new CacheEntry(end - start, mesh);
            this.layoutCache.put(hash, cached);
        }
        if (cached.data != null) {
            GL11 gl = GameContext.gl;
            // The font texture is taken before each word is drawn and released right after; a
            // missing texture throws.
            Texture fontTex = Assets.getImage(this.fontIndex, "fonts", true);
            if (fontTex == null) {
                throw new RuntimeException("Invalid font image: " + this.fontIndex);
            }
            // The cached mesh is shared, so its position and texture are set on every draw before
            // draw() is called.
            cached.data.setPosition(x, y);
            cached.data.texture = fontTex;
            cached.data.draw();
            Assets.releaseImage(this.fontIndex);
        }
    }

    /**
     * Draw a span one character at a time, advancing by each glyph's advance.
     */
    private final void drawRun(Engine engine, TextBuffer text, TextSpan span, int x, int y) {
        int start;
        if (span != null) {
            start = span.start;
        } else {
            start = 0;
        }
        int end;
        if (span != null) {
            end = span.end;
        } else {
            end = text.length();
        }
        int length = end - start;
        int pos = start;
        int remaining = length;
        while (remaining > 0) {
            char ch = text.charAt(pos);
            Glyph glyph = (Glyph) this.glyphMetrics.get(ch);
            // Each character is drawn as a one-character word at x plus its glyph offset, then x
            // moves by the advance, so the offsets do not add up along the line.
            drawWord(engine, text, pos, pos + 1, x + glyph.offsetX, y);
            x += glyph.advance;
            remaining--;
            pos++;
        }
    }

    /**
     * Draw a normal span as a single cached word.
     */
    private final void drawSpan(Engine engine, TextBuffer text, TextSpan span, int x, int y) {
        int start;
        if (span != null) {
            start = span.start;
        } else {
            start = 0;
        }
        int end;
        if (span != null) {
            end = span.end;
        } else {
            end = text.length();
        }
        drawWord(engine, text, start, end, x, y);
    }

    /**
     * Build a word mesh for a range of characters within a run buffer.
     * Whitespace characters are skipped.
     */
    private final Mesh buildLayout(TextBuffer text, int start, int end) {
        long length = end - start;
        int glyphCount = 0;
        // The first pass counts non-whitespace characters to size the mesh; with none, null is
        // returned and no mesh is made.
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(start + i);
            if (!Character.isWhitespace(ch)) {
                glyphCount++;
            }
        }
        if (glyphCount == 0) {
            return null;
        }
        Mesh mesh = new Mesh(glyphCount, null);
        int xPos = 0;
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(start + i);
            Glyph glyph = (Glyph) this.glyphMetrics.get(ch);
            if (glyph != null) {
                // Quads go at the running pen position plus the glyph offset, at y 0, and drawWord
                // later positions the whole mesh; a character without a glyph only moves the pen
                // by getCharWidth.
                mesh.setTexCoords(mesh.addQuad(glyph.offsetX + xPos, 0, glyph.width, glyph.height),
                        glyph.texLeft, glyph.texRight, glyph.texTop, glyph.texBottom);
                xPos += glyph.advance;
            } else {
                int w = getCharWidth(ch);
                xPos += w;
            }
        }
        return mesh;
    }

    /**
     * Release all cached layout meshes for all fonts.
     */
    public static void releaseAll() {
        // Does nothing before initFonts, and skips renderer slots that are null.
        if (fontTable == null) return;
        for (int i = 0; i < fontTable.length; i++) {
            FontRenderer fr = fontTable[i];
            if (fr == null) continue;
            fr.layoutCache.clear();
        }
    }
}
