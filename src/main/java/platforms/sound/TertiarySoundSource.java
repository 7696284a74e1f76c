/*
 * Pools Sprite objects through ObjectSource: createItem makes a new Sprite, and obtain(int) takes
 * one from the pool and sets its value before returning it.
 */
package platforms.sound;

import app.core.objects.ObjectSource;
import app.core.sprite.Sprite;

public final class TertiarySoundSource extends ObjectSource {
    TertiarySoundSource(int capacity) {
        super(capacity);
    }

    @Override
    protected Updatable createItem() {
        return new Sprite();
    }

    /** A box from this source holding the given value. */
    public Sprite obtain(int value) {
        Sprite box = (Sprite) obtain();
        box.value = value;
        return box;
    }
}
