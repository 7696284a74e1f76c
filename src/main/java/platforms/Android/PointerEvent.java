package platforms.Android;

/**
 * A touch, in screen pixels: the touched rectangle (a finger covers an area, not a point).
 */
public final class PointerEvent {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public PointerEvent(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
