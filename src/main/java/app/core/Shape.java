package app.core;

/**
 * The region of a scene object that pointer probes test: its drawer's logical rectangle, in
 * units.
 */
public class Shape {

    /** The object this region belongs to. */
    protected MapTile owner;

    public int getX() {
        return this.owner.drawer.getLogicalX();
    }

    public int getY() {
        return this.owner.drawer.getLogicalY();
    }

    public int getWidth() {
        return this.owner.drawer.getLogicalWidth();
    }

    public int getHeight() {
        return this.owner.drawer.getLogicalHeight();
    }

    /** Whether the probe touches the region; precise also asks the two views. */
    public boolean intersects(Sprite probe, boolean precise) {
        return this.owner.drawer.collidesWithMode(probe, precise);
    }
}
