package app.core.sprite;

import platforms.sound.Updatable;

/**
 * A pooled box holding one fixed-point value (2880 = 1). The per-object variable tables hold
 * these; a box replaced in a table goes back to Assets.valuePool.
 */
public final class Sprite implements Updatable {

    public int value;

    /** Clears the box when the pool takes it back. */
    @Override
    public void update() {
        value = 0;
    }
}
