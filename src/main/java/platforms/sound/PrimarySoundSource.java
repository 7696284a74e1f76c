package platforms.sound;

import app.core.objects.ObjectSource;
import app.core.text.TextBuffer;

public final class PrimarySoundSource extends ObjectSource {
    PrimarySoundSource(int capacity) {
        super(capacity);
    }

    @Override
    protected Updatable createItem() {
        // Supplies a fresh TextBuffer whenever this source needs a new item.
        return new TextBuffer();
    }

    /** A text from this source holding the given string. */
    public TextBuffer text(String content) {
        TextBuffer text = (TextBuffer) obtain();
        text.append(content);
        return text;
    }

    /** A text from this source holding the number in decimal. */
    public TextBuffer text(int number) {
        return text(String.valueOf(number));
    }
}
