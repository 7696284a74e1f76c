package app.core;

import app.core.objects.ObjectSource;
import platforms.sound.Updatable;

/** The pool of TextSpans, one per line of a TextLayout. */
final class SpanAllocator extends ObjectSource {
    SpanAllocator() {
        super(200);
    }

    @Override
    protected Updatable createItem() {
        return new TextSpan();
    }
}
