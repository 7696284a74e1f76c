package app.core;

import java.util.Vector;

import app.core.text.TextBuffer;
import platforms.Android.Engine;
import platforms.Android.PointerEvent;
import platforms.sound.FontRenderer;

/**
 * A scene object's shape: what the scripts set on it (its data table, the content of its slots,
 * paint tables and parameters), its transform state and the last pointer event that reached it.
 * Pooled (Assets kind 3); init binds it to its object.
 */
public class Mode extends Shape {

    /**
     * The font size of the texts (16 shows the font image at its own size): what the scripts set
     * on a slot (setParam, setPaintMode) tells no size, alignment or colour.
     */
    private static final short TEXT_SIZE = 16;
    /** The word a button with no text shows, by the tag its tap acts on (ScrollController). */
    private static final int[] BUTTON_TAGS = {31, 22, 23, 15, 16, 41, 44, 43, 382, 395, 396, 372, 131};
    private static final String[] BUTTON_WORDS = {"Back", "Sound", "Music", "Effects", "Trails", "Buy", "Next", "Prev",
            "Next", "Levels", "Retry", "Next", "Menu"};

    private int[] palette;
    private int[][] data;
    private Object[] contents = new Object[0];
    private boolean[] contentFlags = new boolean[0];
    private int[][] paints = new int[0][];
    private int[][] paintModes = new int[0][];
    private int[][] params = new int[0][];
    private boolean[] paramFlags = new boolean[0];
    private int state;
    private PointerEvent lastEvent;

    /** Binds this shape to its object, with the object's path table (may be null). */
    public void init(MapTile owner, int[] palette) {
        this.owner = owner;
        this.palette = palette;
        this.data = null;
        this.contents = new Object[0];
        this.contentFlags = new boolean[0];
        this.paints = new int[0][];
        this.paintModes = new int[0][];
        this.params = new int[0][];
        this.paramFlags = new boolean[0];
        this.state = 0;
        this.lastEvent = null;
    }

    /** The transform states 4 to 7 turn the object on its side: width and height swap. */
    public static boolean stateOf(int state) {
        return (state & 4) != 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void handleEvent(PointerEvent event) {
        this.lastEvent = event;
    }

    /** Sets the object's data table (one of GameData.mapData). */
    public void setData(int[][] data) {
        this.data = data;
    }

    /** Puts content (a text, image or sound) into the numbered slot. */
    public void setLine(int slot, Object content, boolean flag) {
        if(slot >= this.contents.length) {
            Object[] grownContents = new Object[slot + 1];
            boolean[] grownFlags = new boolean[slot + 1];
            System.arraycopy(this.contents, 0, grownContents, 0, this.contents.length);
            System.arraycopy(this.contentFlags, 0, grownFlags, 0, this.contentFlags.length);
            this.contents = grownContents;
            this.contentFlags = grownFlags;
        }
        this.contents[slot] = content;
        this.contentFlags[slot] = flag;
    }

    /** Sets the slot's two paint tables (kept at 2 * slot and 2 * slot + 1). */
    public void setPaint(int slot, int[] first, int[] second) {
        this.paints = grow(this.paints, slot * 2 + 1);
        this.paints[slot * 2] = first;
        this.paints[slot * 2 + 1] = second;
    }

    /** Sets the slot's paint mode and its table (kept as mode followed by the table). */
    public void setPaintMode(int slot, int mode, int[] table) {
        this.paintModes = grow(this.paintModes, slot);
        this.paintModes[slot] = new int[table.length + 1];
        this.paintModes[slot][0] = mode;
        System.arraycopy(table, 0, this.paintModes[slot], 1, table.length);
    }

    /** Sets parameter number param of the slot, and the slot's flag. */
    public void setParam(int slot, int param, int value, boolean flag) {
        this.params = grow(this.params, slot);
        if(slot >= this.paramFlags.length) {
            boolean[] grownFlags = new boolean[slot + 1];
            System.arraycopy(this.paramFlags, 0, grownFlags, 0, this.paramFlags.length);
            this.paramFlags = grownFlags;
        }
        this.paramFlags[slot] = flag;
        if(this.params[slot] == null || param >= this.params[slot].length) {
            int[] grown = new int[param + 1];
            if(this.params[slot] != null) {
                System.arraycopy(this.params[slot], 0, grown, 0, this.params[slot].length);
            }
            this.params[slot] = grown;
        }
        this.params[slot][param] = value;
    }

    private static int[][] grow(int[][] table, int index) {
        if(index < table.length) {
            return table;
        }
        int[][] grown = new int[index + 1][];
        System.arraycopy(table, 0, grown, 0, table.length);
        return grown;
    }

    /**
     * Draws the texts in the slots on the shown object, centred, one line under the other; a slot
     * that holds the same text as an earlier one is not drawn again. A button with no text shows
     * the word for what its tap does.
     */
    public void paintLines(Engine engine) {
        Sprite drawer = this.owner.drawer;
        if(!drawer.isEnabled()) {
            return;
        }
        Vector lines = new Vector();
        for(int i = 0; i < this.contents.length; i++) {
            if(this.contents[i] instanceof TextBuffer && !lines.contains(this.contents[i])) {
                lines.addElement(this.contents[i]);
            }
        }
        for(int i = 0; lines.isEmpty() && i < BUTTON_TAGS.length; i++) {
            if(this.owner.contains((short) BUTTON_TAGS[i])) {
                TextBuffer word = new TextBuffer();
                word.append(BUTTON_WORDS[i]);
                lines.addElement(word);
            }
        }
        FontRenderer font = FontRenderer.fontTable[TEXT_SIZE];
        int x = drawer.getX() + Coords.toPixels(drawer.getOffsetX(), false) + drawer.getWidth() / 2;
        int y = drawer.getY() + Coords.toPixels(drawer.getOffsetY(), false)
                + (drawer.getHeight() - lines.size() * font.getLineHeight()) / 2;
        for(int i = 0; i < lines.size(); i++) {
            font.drawText(engine, (TextBuffer) lines.elementAt(i), x, y + i * font.getLineHeight(), 1);
        }
    }
}
