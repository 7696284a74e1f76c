package platforms.sound;

import app.core.objects.ObjectSource;
import app.core.objects.TextBuffer;

final class PrimarySoundSource extends ObjectSource {
    PrimarySoundSource(int capacity) {
        super(capacity);
    }

    @Override
    protected Updatable createItem() {
        // Supplies a fresh TextBuffer whenever this source needs a new item.
        return new TextBuffer();
    }
}
