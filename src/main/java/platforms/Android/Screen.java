package platforms.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The screen buffer: a Bitmap the game paints into through {@link #graphics}, and the View that
 * shows it in the activity. flush() hands a finished frame to the view.
 */
public final class Screen {

    /** The one screen buffer the game paints into. */
    public static Screen buffer;

    public final Bitmap bitmap;
    public final Graphics graphics;
    private View view;

    public Screen(int width, int height) {
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.graphics = new Graphics(new Canvas(this.bitmap));
    }

    /** The view that shows this buffer, scaled to the view's size. */
    public View createView(Context context) {
        this.view = new View(context) {
            private final Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            private final Rect target = new Rect();

            @Override
            protected void onDraw(Canvas canvas) {
                target.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, source, target, null);
            }
        };
        return this.view;
    }

    /** The frame in the buffer is complete: the view shows it on its next draw. */
    public void flush() {
        if (this.view != null) {
            this.view.postInvalidate();
        }
    }
}
