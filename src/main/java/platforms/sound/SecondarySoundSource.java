package platforms.sound;

import app.core.objects.ObjectSource;
import app.core.data.TimedEvent;

public final class SecondarySoundSource extends ObjectSource {
    SecondarySoundSource(int capacity) {
        super(capacity);
    }

    @Override
    protected Updatable createItem() {
        // Supplies a fresh TimedEvent whenever this source needs a new item.
        return new TimedEvent();
    }

    /** An event from this source stamped with the given clock time. */
    public TimedEvent obtain(long time) {
        TimedEvent event = (TimedEvent) obtain();
        event.time = time;
        return event;
    }
}
