package app.core;

import platforms.sound.Updatable;

/**
 * One line of a TextLayout: the characters from start up to end, and next, where the following
 * line starts. forcedBreak marks a line cut inside a word.
 */
public final class TextSpan implements Updatable {
    public int start;
    public int end;
    public int next;
    public boolean forcedBreak;

    public void copyFrom(TextSpan other) {
        this.start = other.start;
        this.end = other.end;
        this.next = other.next;
        this.forcedBreak = other.forcedBreak;
    }

    /** A span released to its pool comes back empty. */
    @Override
    public void update() {
        start = 0;
        end = 0;
        next = 0;
        forcedBreak = false;
    }
}
