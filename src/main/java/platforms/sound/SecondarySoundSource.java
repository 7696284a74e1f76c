package platforms.sound;

import app.core.objects.ObjectSource;
import app.core.data.TimedEvent;

final class SecondarySoundSource extends ObjectSource {
    SecondarySoundSource(int capacity) {
        super(capacity);
    }

    @Override
    protected Updatable createItem() {
        // Supplies a fresh TimedEvent whenever this source needs a new item.
        return new TimedEvent();
    }
}
