package app.core;

import app.core.objects.ObjectSource;
import app.core.text.TextBuffer;
import java.util.Enumeration;
import java.util.Vector;
import platforms.sound.Assets;

public final class LineBreaker {
    // Pool of reusable TextLayout instances.
    private static final ObjectSource layoutPool = new LayoutAllocator();
    // Pool of reusable TextSpan instances.
    static final ObjectSource spanPool = new SpanAllocator();

    /** Per-font width caches: character code -> int[3] taken from columns 1..3 of the font's width table. */
    private static EventTracker[] widthCaches = null;
    /** Layout cache: key = hash of (font index, text, pixel width) -> cached TextLayout. */
    private static final EventTracker layoutCache = new EventTracker();
    /** Line break characters: newline and carriage return. */
    private static final char[] newlineChars = {(char) 10, (char) 13};

    // ---- indexOfAny ----
    /**
     * Scans the {@link TextBuffer} for the earliest occurrence of any character
     * in {@code chars}, starting at {@code pos}. Returns the minimum index,
     * or -1 if none found.
     */
    public static int indexOfAny(TextBuffer text, int pos, char[] chars) {
        // A pos at or past the end, or nothing to search for, gives -1.
        if (text == null || text.length() == 0 || pos >= text.length() || chars == null || chars.length == 0) {
            return -1;
        }
        int earliest = Integer.MAX_VALUE;
        for (int i = 0; i < chars.length; i++) {
            int idx = text.indexOf(chars[i], pos);
            if (idx < earliest && idx != -1) {
                earliest = idx;
            }
        }
        return earliest == Integer.MAX_VALUE ? -1 : earliest;
    }

    /**
     * Width to keep free on each line, derived from the width table entry
     * of 'i' in the given font.
     *
     * @return width to subtract from maxW (0 = no adjustment).
     */
    private static final int leadingWidth(short fontIndex, int maxW) {
        // The width table of fontIndex must contain 'i' (105). E.g. d = {1, 2, 4}: right is 5 and
        // limit is 8; maxW 5 gives 0, maxW 8 gives 1, and maxW 20 gives ((20 - 8) / 4 + 3) / 2 =
        // 3.
        EventTracker cache = widthCaches[fontIndex];
        int[] d = (int[]) cache.get(105); // 'i'
        int right = d[2] + d[0];
        int excl;
        if (maxW <= right) {
            excl = 0;
        } else {
            int left = d[1];
            int limit = d[0] + left + right;
            excl = maxW <= limit ? 1 : ((maxW - limit) / d[2] + 2 + 1) / 2;
        }
        return excl;
    }

    /**
     * Width of text[start..end). With {@code withTrailingPadding} the trailing
     * metrics come from '-' instead of the last character.
     */
    private static final int segmentWidth(short fontIndex, TextBuffer text, int start, int end, boolean withTrailingPadding) {
        int aspacing = 0;
        EventTracker cache = widthCaches[fontIndex];
        int count = end - start;
        if (count != 0) {
            // The first character counts [2] + [0], the last (or '-' with padding) counts [1] +
            // [0], and each inner character counts [2]. Characters without a table entry add
            // nothing. E.g. "ab" with a = {1, 2, 4} and b = {0, 1, 3} gives 5 + 1 = 6. With
            // padding and '-' = {0, 1, 2}, b becomes inner: 5 + 1 + 3 = 9.
            int[] first = (int[]) cache.get(text.charAt(start));
            if (first != null) {
                aspacing = first[2] + first[0];
            } else {
                aspacing = 0;
            }
            if (count > 1 || withTrailingPadding) {
                int[] t = (int[]) cache.get(withTrailingPadding ? 45 /* '-' */ : (int) text.charAt(end - 1));
                if (t != null) {
                    aspacing = aspacing + t[1] + t[0];
                }
            }
            // Without padding the last character is already counted, so the inner loop stops
            // before it.
            if (!withTrailingPadding) {
                end--;
            }
            for (int i = start + 1; i < end; i++) {
                int[] tmp = (int[]) cache.get(text.charAt(i));
                aspacing = tmp != null ? tmp[2] + aspacing : aspacing;
            }
        }
        return aspacing;
    }

    /**
     * Converts a raw width table into a keyed
     * {@link EventTracker} for per-character lookups.
     */
    private static final EventTracker buildWidthCache(int[][] table) {
        EventTracker map = new EventTracker();
        for (int i = 0; i < table.length; i++) {
            // Each row is {char code, m0, m1, m2}; only these four columns are read.
            map.put(table[i][0], new int[]{table[i][1], table[i][2], table[i][3]});
        }
        return map;
    }

    // ---- layout factory ----
    /**
     * Splits the text at explicit line breaks. When {@code usePool} is true
     * the lines are also wrapped to {@code pixelWidth} using the font's
     * width table, and a cached result for the same font, text and width is
     * returned if present. The returned TextLayout holds a Vector of TextSpan
     * objects, one per line.
     *
     * <p>When {@code caching} is true as well, the result is stored in a cache
     * keyed by (font + text-hash + pixel-width); the cache is emptied once it
     * holds 50 entries.
     */
    public static TextLayout layout(short fontIdx, TextBuffer text,
                                         int pixelWidth,
                                         boolean usePool, boolean caching) {
        // Null text yields a layout straight from the pool; no text or spans are set here.
        if (text == null) return (TextLayout) layoutPool.obtain();

        int layoutKey = 0;
        if (usePool) {
            // The key covers font, text hash and width. The equals check below rejects a cached
            // entry whose text differs once "\r\n" is read as "\n". The lookup runs whenever usePool
            // is set, even when caching is false.
            int h = HashUtil.hash(fontIdx);
            h = HashUtil.combine(h, text.hashCode());
            h = HashUtil.combine(h, pixelWidth);
            layoutKey = h;
            if (layoutCache.contains(layoutKey)) {
                TextLayout cached = (TextLayout) layoutCache.get(layoutKey);
                if (sameAfterNormalize(text, cached.text)) return cached;
            }
        }

        // Breaks are searched in the normalized copy, so "\r\n" gives one break. A lone '\r' still
        // breaks, because newlineChars includes 13.
        TextBuffer normalized = Assets.obtainTextBuffer();
        normalizeNewlines(text, normalized);
        TextLayout seg = (TextLayout) layoutPool.obtain();
        seg.text = normalized;
        seg.ownsText = true;
        breakSegments(newlineChars, seg);

        if (usePool) {
            // Both layouts point at the same buffer. ownsText moves to seg2 before seg is released
            // below.
            TextLayout seg2 = (TextLayout) layoutPool.obtain();
            seg2.text = normalized;
            seg2.ownsText = true;

            // The wrapped layout takes over the text buffer.
            seg.ownsText = false;
            // Width available on each line
            int aw = pixelWidth - leadingWidth(fontIdx, pixelWidth);
            // Wrap each paragraph
            for (int ci = 0; ci < seg.spans.size(); ci++) {
                TextSpan span = (TextSpan) seg.spans.elementAt(ci);
                // An empty paragraph is copied as is. The loop below would add no span for it, and
                // the blank line would be lost.
                if (span.end - span.start == 0) {
                    TextSpan ld = (TextSpan) spanPool.obtain();
                    ld.copyFrom(span);
                    seg2.spans.addElement(ld);
                    continue;
                }
                // splitByWidth always sets next past pos, so this loop ends.
                for (int pos = span.start; pos < span.end; ) {
                    TextSpan ld = (TextSpan) spanPool.obtain();
                    splitByWidth(normalized, pos, span.end, aw, fontIdx, ld);
                    seg2.spans.addElement(ld);
                    pos = ld.next;
                }
            }

            layoutPool.release(seg); // release the unwrapped layout

            if (caching) {
                // Flush cache if capacity reached (release at 50 keys)
                if (layoutCache.size() >= 50) {
                    // Every cached layout goes back to the pool here, including layouts handed out
                    // by earlier calls.
                    Enumeration ki = layoutCache.elements();
                    while (ki.hasMoreElements()) {
                        TextLayout ev = (TextLayout) ki.nextElement();
                        layoutPool.release(ev);
                    }
                    layoutCache.clear();
                }

                // Cached layouts are not released by recycle()
                seg2.cached = true;
                TextLayout evicted = (TextLayout) layoutCache.put(layoutKey, seg2);
                // Release whatever the key held before
                layoutPool.release(evicted);
            }

            // Callers return layouts through recycle(), which skips cached ones.
            return seg2;
        }

        return seg;
    }

    // ---- build the width caches ----
    public static void loadWidthTables() {
        // Must run before layout() wraps any text; widthCaches stays null until then.
        int[][][] allTables = Assets.getFontWidthTables();
        widthCaches = new EventTracker[allTables.length];
        for (int fi = 0; fi < allTables.length; fi++) {
            widthCaches[fi] = buildWidthCache(allTables[fi]);
        }
    }

    private static final void splitByClass(int charClass, short fontIndex, TextBuffer text, int start, int end,
                                                 int availWidth, TextSpan seg) {
        switch (charClass) {
            case 0: {
                // Letters: shorten the piece until it fits with a trailing '-',
                // keeping at least one character.
                while (segmentWidth(fontIndex, text, start, start + end, true) > availWidth && end > 0) {
                    end--;
                    seg.end = end;
                }
                // At least one character is taken, so the caller always advances.
                if (end == 0) {
                    seg.end = 1;
                    end = 1;
                }
                seg.start = 0;
                seg.next = end;
                seg.forcedBreak = true;
                break;
            }
            case 1:
            case 2: {
                // Ideographs and other symbols: keep the whole piece.
                seg.start = 0;
                seg.end = end;
                seg.next = end;
                break;
            }
            default:
                // Class 3 is not handled; splitByWidth calls this only when text[start] is not
                // class 3.
                throw new IllegalArgumentException("Unknown char class: " + charClass);
        }
    }

    // ---- splitByWidth — line fitter ----
    /**
     * Breaks text[start..end) into a TextSpan that fits within availWidth.
     * Sets seg.start and seg.end to the line and seg.next to the position
     * where the following line starts.
     *
     * <h3>Break rule</h3>
     * Walks back from the first overflowing position to a break character
     * (space or punctuation), a change of character class or an allowed
     * break between ideographs. Without one, the per-class rule decides.
     */
    private static final void splitByWidth(TextBuffer text, int start, int end,
                                                 int availWidth, short fontIndex, TextSpan seg) {
        // Step A: the whole span fits.
        if (segmentWidth(fontIndex, text, start, end, false) <= availWidth) {
            seg.start = start;
            seg.end = end;
            seg.next = seg.end;
            return;
        }

        // Step B: count the characters up to the first one that overflows.
        int cumWidth = 1;
        // The loop stops at the first prefix that overflows. cumWidth 4 means three characters fit
        // and the fourth does not, so overflowEnd = start + 3 is that fourth character.
        while (segmentWidth(fontIndex, text, start, start + cumWidth, false) <= availWidth) {
            cumWidth++;
        }
        if (cumWidth == 1) {
            // A single character already overflows — take it alone.
            seg.start = start;
            seg.end = start + 1;
            seg.next = start + 1;
            return;
        }
        int overflowEnd = start - 1 + cumWidth;

        // Step C: walk back to a position where the line may break.
        for (int i = overflowEnd; i > start; i--) {
            // i stays above start, so a line found here keeps at least one character.
            int prevClass = charClass(text.charAt(i - 1));
            int nextClass = charClass(text.charAt(i));

            if (prevClass == 3) {
                // Break after a space or punctuation mark; a trailing space is dropped.
                seg.next = i;
                // E.g. "ab cd" overflowing at 'd': at i = 3 the previous character ' ' is class 3,
                // so end = 2 drops the space and next = 3 starts at 'c'.
                if (isAsciiSpace(text.charAt(i - 1))) {
                    seg.start = start;
                    seg.end = i - 1;
                } else {
                    seg.start = start;
                    seg.end = i;
                }
                return;
            }
            if (nextClass == 3) {
                // Break after the following break character; it stays on this
                // line unless it is a space.
                seg.next = i + 1;
                if (isAsciiSpace(text.charAt(i))) {
                    seg.start = start;
                    seg.end = i;
                } else {
                    seg.start = start;
                    seg.end = i + 1;
                }
                return;
            }
            // A change of class, e.g. letters followed by a CJK character, is always a break
            // point.
            if (prevClass != nextClass) {
                seg.start = start;
                seg.end = i;
                seg.next = i;
                return;
            }

            // Same class on both sides: ask the class rule.
            if (canBreakAt(prevClass, text, i)) {
                seg.start = start;
                seg.end = i;
                seg.next = i;
                return;
            }
        }

        // Step D: fallback — no clean break. Use per-char class rules.
        splitByClass(charClass(text.charAt(start)), fontIndex, text, start, overflowEnd - start, availWidth, seg);
        // splitByClass sets next as a count from start; adding start turns it into a text
        // position.
        seg.start = start;
        seg.end = seg.next + start;
        seg.next = seg.next + start;
    }

    // ================================================================
    // Paragraph splitting
    // ================================================================

    /**
     * Normalize {@code \r\n} → {@code \n}. Appends to a cleared dest.
     */
    public static final void normalizeNewlines(TextBuffer src, TextBuffer dest) {
        // Returns before dest.clear(), so for null or empty src dest keeps its old content.
        if (src == null || src.length() == 0 || dest == null) return;
        dest.clear();
        int idx = src.indexOf("\r\n");
        if (idx == -1) {
            dest.append(src);
            return;
        }
        int last = 0;
        while (idx != -1) {
            // E.g. "a\r\nb" becomes "a\nb".
            if (last < idx) dest.append(src, last, idx);
            dest.append("\n");
            last = idx + 2;
            idx = src.indexOf("\r\n", last);
        }
        if (last < src.length()) {
            dest.append(src, last);
        }
    }

    private static boolean sameAfterNormalize(TextBuffer raw, TextBuffer norm) {
        int j = 0;
        for (int i = 0; i < raw.length(); i++, j++) {
            if (raw.charAt(i) == '\r' && i + 1 < raw.length() && raw.charAt(i + 1) == '\n') i++;
            if (j >= norm.length() || raw.charAt(i) != norm.charAt(j)) return false;
        }
        return j == norm.length();
    }

    /**
     * Returns a layout to the pool unless it is held by the layout cache.
     */
    public static void recycle(TextLayout seg) {
        // Cached layouts stay with the cache until layout() flushes it.
        if (seg != null && !seg.cached) {
            layoutPool.release(seg);
        }
    }

    /**
     * Split this {@link TextLayout}'s text into {@link TextSpan}s at each of
     * the given break characters. Does nothing for a null layout, null or
     * empty text, or no break characters.
     */
    public static void breakSegments(char[] tb, TextLayout seg) {
        // New spans are appended after any already in seg.spans.
        if (seg == null || seg.text == null || seg.text.length() == 0 || tb == null || tb.length == 0) return;

        TextBuffer text = seg.text;
        Vector startList = seg.spans;
        if (startList == null) {
            startList = seg.spans = new Vector();
        }

        int last = 0;
        int idx = indexOfAny(text, 0, tb);
        while (idx != -1) {
            TextSpan str2 = (TextSpan) spanPool.obtain();
            str2.start = last;
            str2.end = idx;
            startList.addElement(str2);
            last = idx + 1;
            idx = indexOfAny(text, last, tb);
        }
        // A final span is always added: "a\nb" gives [0,1) and [2,3), and "a\n" gives [0,1) plus
        // an empty [2,2).
        TextSpan lastSeg = (TextSpan) spanPool.obtain();
        lastSeg.start = last;
        lastSeg.end = text.length();
        startList.addElement(lastSeg);
    }

    // ================================================================
    // Character class predicates
    // ================================================================

    private static final boolean isCjk(char ch) {
        // The closing and opening mark lists below contain ASCII '(', ')', '[' and ']', which
        // therefore count as class 1. Their ASCII punctuation is caught earlier as class 3 by
        // charClass.
        return (ch >= '\u4e00' && ch <= '\u9fff')   // CJK Unified Ideographs
                || (ch >= '\u3400' && ch <= '\u4dbf') // CJK Extension A
                || (ch >= '\uf900' && ch <= '\ufaff') // CJK Compat Ideographs
                || (ch >= '\u2e80' && ch <= '\u2fdf') // CJK Radicals
                || (ch >= '\u31c0' && ch <= '\u31ef') // CJK Strokes
                || (ch >= '\u3040' && ch <= '\u30ff') // Japanese Kana
                || (ch >= '\u31f0' && ch <= '\u31ff') // Katakana Phonetic Ext
                || (ch >= '\uff00' && ch <= '\uffef') // Halfwidth / Fullwidth Forms
                || "\u2014\u2026\u2025\u3033\u3034\u3035".indexOf(ch) != -1
                || ")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u201d\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002."
                .indexOf(ch) != -1
                || "([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\u201c\uff5f\u00ab".indexOf(ch) != -1;
    }
    // ================================================================
    // Line break rules within one character class.
    // Letters and other symbols never break inside a run. Between two CJK
    // characters a break is allowed unless both are dashes/ellipses, the
    // first one opens a bracket or quote, or the second one may not start
    // a line.
    // ================================================================

    private static final boolean canBreakAt(int prevClass, TextBuffer text, int i) {
        boolean res = false;
        // Called only with equal classes on both sides. Class 3 is handled earlier in splitByWidth
        // and would throw here.
        switch (prevClass) {
            case 0:
            case 2:
                break;
            case 1: {
                char cur = text.charAt(i - 1);
                char nxt = text.charAt(i);
                // These are the same mark lists as in isCjk. No break is allowed between two
                // dash/ellipsis marks, after an opening mark, or before a mark that may not start
                // a line.
                if ("\u2014\u2026\u2025\u3033\u3034\u3035".indexOf(nxt) != -1
                        && "\u2014\u2026\u2025\u3033\u3034\u3035".indexOf(cur) != -1
                        || "([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\u201c\uff5f\u00ab"
                        .indexOf(cur) != -1
                        || ")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u201d\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002."
                        .indexOf(nxt) != -1) {
                    break;
                }
                res = true;
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown char class: " + prevClass);
        }
        return res;
    }

    /**
     * Check if the {@link TextSpan} (or the whole text when the span is null)
     * represents an integer: an optional leading minus "-" followed by digits.
     * A lone "-" returns false.
     */
    public static final boolean isNumeric(TextBuffer text, TextSpan span) {
        int startIdx = span != null ? span.start : 0;
        int endIdx = span != null ? span.end : text.length();

        // Special case: empty text or a lone "-" is not numeric
        if (endIdx <= startIdx || endIdx == startIdx + 1 && text.charAt(startIdx) == '-') return false;

        boolean res = true;

        // Only one leading '-' is skipped; "-12" passes and "--1" fails.
        if (text.charAt(startIdx) == '-') startIdx++;
        for (; startIdx < endIdx; startIdx++) {
            // Character.isDigit also accepts non-ASCII Unicode digits.
            if (!Character.isDigit(text.charAt(startIdx))) {
                res = false;
                break;
            }
        }

        return res;
    }

    private static final boolean isAsciiSpace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r';
    }

    // 3 = space or punctuation break, 1 = CJK, 2 = other ASCII below 0x7f
    // that is not a letter, 0 = letters and everything else.
    private static final int charClass(char ch) {
        // Break characters are tested first, so ',' '.' '?' are 3 even though isCjk lists them.
        // Digits and ASCII symbols such as '+' are 2. 0x7F and letters outside ASCII that are not
        // CJK are 0.
        return " \t,-.:;!?".indexOf(ch) != -1 ? 3
                : isCjk(ch) ? 1 : ch < '\u007f' && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') ? 2 : 0;
    }
}
