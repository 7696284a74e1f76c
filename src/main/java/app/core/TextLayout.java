package app.core;

import java.util.Vector;

import app.core.text.TextBuffer;
import platforms.sound.Assets;
import platforms.sound.Updatable;

/**
 * Text broken into lines: the text and one TextSpan per line. ownsText marks the layout that
 * gives the text buffer back when it is released; cached marks a layout held by LineBreaker's
 * layout cache.
 */
public final class TextLayout implements Updatable {
    public TextBuffer text;
    public boolean ownsText;
    public boolean cached;
    public Vector spans = new Vector();

    /**
     * A layout released to its pool comes back empty: its spans go back to the span pool, and
     * its text to the text buffers when it owns it.
     */
    @Override
    public void update() {
        for (int i = 0; i < spans.size(); i++) {
            LineBreaker.spanPool.release(spans.elementAt(i));
        }
        spans.removeAllElements();
        if (ownsText) {
            Assets.textBuffers.release(text);
        }
        text = null;
        ownsText = false;
        cached = false;
    }
}
