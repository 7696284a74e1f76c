package platforms.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.core.text.TextBuffer;
import app.scene.ArrayReader;
import app.scene.LoveGame;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import platforms.Android.Engine;
import platforms.Android.GLRecorder;
import platforms.Android.GameContext;
import platforms.Android.Screen;

/**
 * Font size 0 of the font: digits 6 wide, advance 5, offset 0; 'i' 3 wide, advance 2; 's' 5 wide,
 * advance 4; space 2; line height 10. Drawing goes through the GL stand-in, which records the
 * calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontRendererTest {
    private GLRecorder gl;
    private FontRenderer font;
    private final Engine engine = new Engine();

    @Before
    public void setUp() {
        gl = new GLRecorder();
        GameContext.gl = gl.gl;
        Assets.context = RuntimeEnvironment.getApplication();
        Screen.buffer = new Screen(800, 480);
        LoveGame.offsetX = 0;
        LoveGame.offsetY = 0;
        LoveGame.viewHeight = 480;
        ArrayReader.scale = 800;
        FontRenderer.initFonts();
        font = FontRenderer.fontTable[0];
    }

    private static TextBuffer text(String s) {
        TextBuffer buffer = new TextBuffer();
        buffer.append(s);
        return buffer;
    }

    /** The x and y of each mesh drawn, in order. */
    private List<GLRecorder.Call> positions() {
        return gl.calls("glTranslatef");
    }

    private void assertDrawnAt(int index, float x, float y) {
        GLRecorder.Call call = positions().get(index);
        assertEquals(x, (Float) call.args[0], 0f);
        assertEquals(y, (Float) call.args[1], 0f);
    }

    @Test
    public void measuresLinesWrappedTextAndHeights() {
        // First character counts its advance, the last its width, the space its space width.
        assertEquals(11, font.measureText(text("12")));
        assertEquals(13, font.measureText(text("1 2")));
        assertEquals(0, font.measureText(text("")));
        // "12 34 56" wraps at 30 into "12 34" (23) and "56" (11).
        assertEquals(23, font.measureWrapped(text("12 34 56"), 0, 30));
        assertEquals(20, font.measureHeight(text("12 34 56"), 0, 30));
        assertEquals(10, font.measureHeight(text(""), 0, 30));
    }

    @Test
    public void drawsWordsAsCachedMeshesAtTheirAnchors() {
        font.drawText(engine, text("is"), 100, 50, 0);
        font.drawText(engine, text("is"), 100, 50, 8 | 0x20);   // right, bottom
        assertDrawnAt(0, 100, 50);
        assertDrawnAt(1, 93, 40);
        // One mesh of two quads, uploaded once, drawn twice.
        assertEquals(1, gl.calls("glGenBuffers").size());
        assertEquals(2, gl.calls("glDrawElements").size());
        int vertexBuffer = ((int[]) gl.calls("glGenBuffers").get(0).args[1])[0];
        assertArrayEquals(new short[] {0, 0, 3, 0, 0, 10, 3, 10, 2, 0, 7, 0, 2, 10, 7, 10},
                gl.bufferData.get(vertexBuffer));
        // The font image is taken for each draw and let go after it.
        assertTrue(gl.liveTextures.isEmpty());
    }

    @Test
    public void drawsNumbersOneCharacterAtATimeCentred() {
        font.drawText(engine, text("-12"), 100, 50, 1 | 2);   // centre, middle
        // "-12" is 14 wide and 10 high; '-' advances 3.
        assertDrawnAt(0, 93, 45);
        assertDrawnAt(1, 96, 45);
        assertDrawnAt(2, 101, 45);
    }

    @Test
    public void alignsWrappedLinesAndRejectsOtherAlignments() {
        font.drawTextAligned(engine, text("12 34 56"), 0, 0, 30, 100, 2, true, true);
        assertDrawnAt(0, 7, 0);    // "12 34", 23 wide, one word
        assertDrawnAt(1, 19, 10);  // "56", 11 wide, by character
        assertDrawnAt(2, 24, 10);
        try {
            font.drawTextAligned(engine, text("12"), 0, 0, 30, 100, 3, true, true);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(Assets.strings[341], e.getMessage());
        }
    }

    @Test
    public void evictsPastFiveHundredCharactersAndReleasesMeshes() {
        // 50 different 10-character words fill the cache to 500: the oldest is evicted.
        for (int n = 0; n < 50; n++) {
            StringBuilder word = new StringBuilder();
            for (int bit = 0; bit < 10; bit++) {
                word.append((n >> bit & 1) == 0 ? 'i' : 's');
            }
            font.drawText(engine, text(word.toString()), 0, 0, 0);
        }
        assertEquals(49 * 3, gl.liveBuffers.size());
        FontRenderer.releaseAll();
        assertTrue(gl.liveBuffers.isEmpty());
    }
}
