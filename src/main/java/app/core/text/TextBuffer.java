package app.core.text;

import platforms.sound.Updatable;

/**
 * A reusable character buffer: the text that LineBreaker lays out and FontRenderer measures and
 * draws. Two buffers are equal when they hold the same characters.
 */
public final class TextBuffer implements Updatable {
    private final StringBuilder chars = new StringBuilder();

    public TextBuffer() {
    }

    public int length() {
        return chars.length();
    }

    public char charAt(int index) {
        return chars.charAt(index);
    }

    public void clear() {
        chars.setLength(0);
    }

    public void append(String text) {
        chars.append(text);
    }

    public void append(TextBuffer text) {
        chars.append(text.chars);
    }

    /** Appends text from start to its end. */
    public void append(TextBuffer text, int start) {
        chars.append(text.chars, start, text.chars.length());
    }

    /** Appends text from start up to (not including) end. */
    public void append(TextBuffer text, int start, int end) {
        chars.append(text.chars, start, end);
    }

    public int indexOf(String text) {
        return chars.indexOf(text);
    }

    public int indexOf(String text, int from) {
        return chars.indexOf(text, from);
    }

    public int indexOf(char ch, int from) {
        for (int i = Math.max(from, 0); i < chars.length(); i++) {
            if (chars.charAt(i) == ch) {
                return i;
            }
        }
        return -1;
    }

    /** A buffer released to its pool comes back empty. */
    @Override
    public void update() {
        clear();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextBuffer && chars.toString().equals(((TextBuffer) other).chars.toString());
    }

    @Override
    public int hashCode() {
        return chars.toString().hashCode();
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
