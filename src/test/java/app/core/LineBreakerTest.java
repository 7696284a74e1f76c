package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.text.TextBuffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import platforms.sound.Assets;

/**
 * Font size 0 of the font (DejaVu Sans): digits 6 wide with advance 5, 's' 5 wide with advance 4,
 * 'i' 3 wide with advance 2, '-' 4 wide, all at offset 0; width 30 keeps 7 free, leaving 23.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineBreakerTest {

    @Before
    public void loadTables() {
        Assets.context = RuntimeEnvironment.getApplication();
        LineBreaker.loadWidthTables();
    }

    private static TextBuffer text(String s) {
        TextBuffer buffer = new TextBuffer();
        buffer.append(s);
        return buffer;
    }

    private static String lines(TextLayout layout) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < layout.spans.size(); i++) {
            TextSpan span = (TextSpan) layout.spans.elementAt(i);
            out.append('[').append(span.start).append(',').append(span.end).append(')');
        }
        return out.toString();
    }

    @Test
    public void wrapsAtSpacesAndForcedBreaks() {
        // "12 34 56" is 29 wide: it breaks after the space, which is dropped; "\r\n" is one break.
        TextLayout layout = LineBreaker.layout((short) 0, text("12 34 56\r\n7"), 30, true, false);
        assertEquals("12 34 56\n7", layout.text.toString());
        assertEquals("[0,5)[6,8)[9,10)", lines(layout));
        // Without wrapping only the line breaks split.
        assertEquals("[0,8)[9,10)", lines(LineBreaker.layout((short) 0, text("12 34 56\r\n7"), 30, false, false)));
    }

    @Test
    public void cutsAWordThatHasNoBreakLeavingRoomForAHyphen() {
        TextLayout layout = LineBreaker.layout((short) 0, text("sisisisis"), 30, true, false);
        assertEquals("[0,6)[6,9)", lines(layout));
        assertTrue(((TextSpan) layout.spans.elementAt(0)).forcedBreak);
        // In a later paragraph the same cut is made at its own text positions.
        assertEquals("[0,1)[2,8)[8,11)", lines(LineBreaker.layout((short) 0, text("1\nsisisisis"), 30, true, false)));
    }

    @Test
    public void cachesLayoutsAndRecyclesTheOthers() {
        TextLayout cached = LineBreaker.layout((short) 0, text("12 34"), 30, true, true);
        assertSame(cached, LineBreaker.layout((short) 0, text("12 34"), 30, true, true));
        LineBreaker.recycle(cached);
        assertSame(cached, LineBreaker.layout((short) 0, text("12 34"), 30, true, true));
        // A text with "\r\n" finds its layout too, so the layout handed out before stays whole.
        TextLayout twoLines = LineBreaker.layout((short) 0, text("1\r\n2"), 30, true, true);
        assertSame(twoLines, LineBreaker.layout((short) 0, text("1\r\n2"), 30, true, true));

        TextLayout plain = LineBreaker.layout((short) 0, text("56"), 30, true, false);
        LineBreaker.recycle(plain);
        assertEquals(0, plain.spans.size());
        assertNull(plain.text);
    }

    @Test
    public void numericSpansAreAnOptionalMinusAndDigits() {
        assertTrue(LineBreaker.isNumeric(text("-12"), null));
        assertEquals(false, LineBreaker.isNumeric(text("-"), null));
        assertEquals(false, LineBreaker.isNumeric(text("1-2"), null));
        assertEquals(false, LineBreaker.isNumeric(text(""), null));
    }
}
