package app.core;

import app.core.objects.ObjectSource;
import platforms.sound.Updatable;

/** The pool of TextLayouts that LineBreaker lays text out into. */
final class LayoutAllocator extends ObjectSource {
    LayoutAllocator() {
        super(50);
    }

    @Override
    protected Updatable createItem() {
        return new TextLayout();
    }
}
