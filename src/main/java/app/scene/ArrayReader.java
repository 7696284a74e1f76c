package app.scene;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the level tables, and holds the display size they are drawn at. Every array is stored as
 * a short length followed by its elements; an array of arrays holds each element in the same way.
 * The second argument only chooses the element type.
 */
public final class ArrayReader {

    /** The display in pixels; the game's logical screen is 800 by 480. */
    public static int displayWidth = 800;
    public static int displayHeight = 480;
    /** The display width that a text width of the logical 800-pixel screen is divided by. */
    public static int scale = 800;

    private ArrayReader() {
    }

    public static short[] readArray(DataInputStream in, short[][] type) throws IOException {
        short[] array = new short[in.readShort()];
        for (int i = 0; i < array.length; i++) {
            array[i] = in.readShort();
        }
        return array;
    }

    public static int[] readArray(DataInputStream in, int[][] type) throws IOException {
        int[] array = new int[in.readShort()];
        for (int i = 0; i < array.length; i++) {
            array[i] = in.readInt();
        }
        return array;
    }

    public static int[][] readArray(DataInputStream in, int[][][] type) throws IOException {
        int[][] array = new int[in.readShort()][];
        for (int i = 0; i < array.length; i++) {
            array[i] = readArray(in, array);
        }
        return array;
    }

    public static int[][][] readArray(DataInputStream in, int[][][][] type) throws IOException {
        int[][][] array = new int[in.readShort()][][];
        for (int i = 0; i < array.length; i++) {
            array[i] = readArray(in, array);
        }
        return array;
    }

    public static short[][] readArray(DataInputStream in, short[][][] type) throws IOException {
        short[][] array = new short[in.readShort()][];
        for (int i = 0; i < array.length; i++) {
            array[i] = readArray(in, array);
        }
        return array;
    }

    public static short[][][] readArray(DataInputStream in, short[][][][] type) throws IOException {
        short[][][] array = new short[in.readShort()][][];
        for (int i = 0; i < array.length; i++) {
            array[i] = readArray(in, array);
        }
        return array;
    }
}
