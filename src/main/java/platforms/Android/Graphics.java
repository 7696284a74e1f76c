package platforms.Android;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws onto an android.graphics.Canvas in the J2ME manner: one current colour, solid fills and a
 * clip rectangle that replaces the previous one.
 */
public final class Graphics {

    private final Canvas canvas;
    private final Paint paint = new Paint();
    // Canvas state saved before any clip, so a new clip replaces the old one instead of narrowing it.
    private int unclipped;

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0xFF000000);
        this.unclipped = canvas.save();
    }

    /** Sets the colour of later fills; 0xRRGGBB with no alpha byte is drawn opaque. */
    public void setColor(int color) {
        this.paint.setColor((color & 0xFF000000) == 0 ? color | 0xFF000000 : color);
    }

    public void fillRect(int x, int y, int width, int height) {
        this.canvas.drawRect(x, y, x + width, y + height, this.paint);
    }

    public void setClip(int x, int y, int width, int height) {
        this.canvas.restoreToCount(this.unclipped);
        this.unclipped = this.canvas.save();
        this.canvas.clipRect(x, y, x + width, y + height);
    }
}
