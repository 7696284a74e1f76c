package platforms.sound;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Hashtable;

import app.core.Counters;
import app.core.objects.ObjectSource;
import app.core.text.TextBuffer;
import platforms.Android.tools.Texture;

/**
 * Static holder of the game's shared resources: the string table, fonts, images, sounds, tile-map
 * data and the object pools that the scene draws from.
 */
public final class Assets {

    // ---- text: string table, fonts, font images ----

    /**
     * The game's text, and the names of its images and sounds, by index. A placeholder table:
     * entry n stands for index n.
     */
    public static final String[] strings = new String[376];

    static {
        for (int i = 0; i < strings.length; i++) {
            strings[i] = "s" + i;
        }
    }

    /**
     * The font: a copy of DejaVu Sans (assets/fonts/0.ttf, for font image 0). Its image holds the
     * printable ASCII characters side by side, white outlined in black, drawn at fontPixels; font
     * size s shows it at (s + 8) / fontPixels of that. The space has no glyph: it moves the pen.
     */
    private static final int fontPixels = 24;
    private static final int fontOutline = 2;
    /** Drawn from the font file when first asked: its info row and glyph rows at fontPixels. */
    private static int[] fontRow;
    private static int[][] fontRows;
    private static ByteBuffer fontImage;
    /** Free character buffers for LineBreaker's layouts. */
    public static final PrimarySoundSource textBuffers = new PrimarySoundSource(16);
    /** Loaded images by index. */
    private static final Hashtable images = new Hashtable();

    public static TextBuffer obtainTextBuffer() {
        return (TextBuffer) textBuffers.obtain();
    }

    /** Loads the font and draws its image, once. */
    private static void loadFont() {
        if (fontRows != null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/0.ttf"));
        paint.setTextSize(fontPixels);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = metrics.descent - metrics.ascent + 2 * fontOutline;
        int space = Math.round(paint.measureText(" "));
        fontRow = new int[] {0, space, 4 * space, height};
        fontRows = new int[127 - 33][];
        int left = 0;
        for (int i = 0; i < fontRows.length; i++) {
            int advance = Math.round(paint.measureText(String.valueOf((char) (33 + i))));
            int width = advance + 2 * fontOutline;
            fontRows[i] = new int[] {33 + i, advance, -fontOutline, width, height, 0, left, left + width, 0, height};
            left += width + fontOutline;
        }
        Bitmap image = Bitmap.createBitmap(left, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        paint.setStrokeWidth(2 * fontOutline);
        for (int pass = 0; pass < 2; pass++) {
            paint.setStyle(pass == 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
            paint.setColor(pass == 0 ? Color.BLACK : Color.WHITE);
            for (int i = 0; i < fontRows.length; i++) {
                canvas.drawText(String.valueOf((char) fontRows[i][0]), fontRows[i][6] + fontOutline,
                        fontOutline - metrics.ascent, paint);
            }
        }
        fontImage = ByteBuffer.allocateDirect(left * height * 4);
        image.copyPixelsToBuffer(fontImage);
        fontImage.position(0);
    }

    /** The row scaled to font size s, from column first to column last. */
    private static int[] scaled(int[] row, short size, int first, int last) {
        int[] scaled = row.clone();
        for (int i = first; i <= last; i++) {
            scaled[i] = row[i] * (size + 8) / fontPixels;
        }
        return scaled;
    }

    /** A font size's info row: font image index, space width, tab width, line height. */
    public static int[] fontInfo(short size) {
        loadFont();
        return scaled(fontRow, size, 1, 3);
    }

    /**
     * A font size's glyph rows: character, advance, offsetX, width, height, offsetY, then the
     * glyph's left, right, top and bottom in the font image.
     */
    public static int[][] fontGlyphs(short size) {
        loadFont();
        int[][] rows = new int[fontRows.length][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = scaled(fontRows[i], size, 1, 5);
        }
        return rows;
    }

    /**
     * Each font size's width table for LineBreaker: character, offsetX, width, advance (the
     * glyph rows' metrics).
     */
    public static int[][][] getFontWidthTables() {
        int[][][] tables = new int[55][][];
        for (short size = 0; size < tables.length; size++) {
            int[][] glyphs = fontGlyphs(size);
            tables[size] = new int[glyphs.length][];
            for (int i = 0; i < glyphs.length; i++) {
                tables[size][i] = new int[] {glyphs[i][0], glyphs[i][2], glyphs[i][3], glyphs[i][1]};
            }
        }
        return tables;
    }

    /**
     * The image's texture, uploaded first when load is set and it is not loaded; null when it is
     * not loaded and load is not set. Every image is the font's.
     */
    public static Texture getImage(short index, String folder, boolean load) {
        TextureEntry entry = (TextureEntry) images.get(Integer.valueOf(index));
        if (entry == null && load) {
            loadFont();
            entry = new TextureEntry(new Texture(fontImage.capacity() / 4 / fontRow[3], fontRow[3], fontImage), index);
            images.put(Integer.valueOf(index), entry);
        }
        return entry == null ? null : entry.texture;
    }

    /** Frees the image's texture; the next getImage loads it again. */
    public static void releaseImage(short index) {
        TextureEntry entry = (TextureEntry) images.remove(Integer.valueOf(index));
        if (entry != null) {
            entry.texture.release();
        }
    }

    // ---- sound: players and their slots ----

    /** The app, set by the start before anything is loaded. */
    public static Context context;
    /** One player per slot; a slot stays null until its sound has loaded. */
    public static final MediaPlayer[] players = new MediaPlayer[18];
    /** The sound of each slot: sound n in slot n. */
    public static final int[] soundIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * The music loops (the sounds the game plays looping: 0 and 5 to 9); a looping slot follows
     * the music level, the others the sound level.
     */
    public static final boolean[] loopFlags = {true, false, false, false, false, true, true, true, true, true,
            false, false, false, false, false, false, false, false};
    public static final boolean[] completionFlags = new boolean[18];
    public static final int[] playRequests = new int[18];
    public static final Object soundLock = new Object();

    /** Loads the sound into the slot on a thread of its own, then gives it the current levels. */
    public static void loadSound(final int id, final int slot) {
        new Thread(new Runnable() {
            public void run() {
                new SoundLoadTask(id, slot).run();
                Counters.applyLevels();
            }
        }).start();
    }

    /**
     * Plays the sound from its start: the seek listener starts the player once the seek is done. A
     * sound that has not loaded is skipped.
     */
    public static void playSound(int sound) {
        synchronized (soundLock) {
            if (players[sound] != null) {
                playRequests[sound] = 1;
                players[sound].seekTo(0);
            }
        }
    }

    /** The sound's file in the app's private files. */
    public static String soundFileName(int id) {
        return "sound" + id + ".wav";
    }

    /**
     * At start: copies each sound file that the app's private files lack from assets/sounds, then
     * loads every slot. A file that cannot be copied leaves its slot empty.
     */
    public static void loadSounds() {
        for (int slot = 0; slot < soundIds.length; slot++) {
            String name = soundFileName(soundIds[slot]);
            if (!context.getFileStreamPath(name).exists()) {
                try {
                    InputStream input = context.getAssets().open("sounds/" + name);
                    try {
                        OutputStream output = context.openFileOutput(name, Context.MODE_PRIVATE);
                        try {
                            byte[] buffer = new byte[4096];
                            int count;
                            while ((count = input.read(buffer)) > 0) {
                                output.write(buffer, 0, count);
                            }
                        } finally {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                } catch (IOException e) {
                    context.deleteFile(name);
                }
            }
            loadSound(soundIds[slot], slot);
        }
    }

    // ---- display: object pools, tile maps ----

    /**
     * The object pools, by kind: 0 Sprite, 1 TileCanvas, 2 MapTile, 3 Mode (MapTile draws from
     * these), 4 Config (timer records).
     */
    private static final java.util.Vector[] objectPools = {
        new java.util.Vector(), new java.util.Vector(), new java.util.Vector(), new java.util.Vector(),
        new java.util.Vector()
    };

    /**
     * An object of the kind from its pool, or a new one when the pool is empty. A pooled object
     * that has a reset (Updatable) is reset first; a MapTile is no longer removed.
     */
    public static Object obtain(int kind) {
        java.util.Vector pool = objectPools[kind];
        Object item;
        if (pool.isEmpty()) {
            switch (kind) {
                case 0:
                    item = new app.core.Sprite();
                    break;
                case 1:
                    item = new platforms.Android.TileCanvas();
                    break;
                case 2:
                    item = new app.core.MapTile();
                    break;
                case 3:
                    item = new app.core.Mode();
                    break;
                default:
                    item = new app.model.Config();
                    break;
            }
        } else {
            item = pool.remove(pool.size() - 1);
            if (item instanceof Updatable) {
                ((Updatable) item).update();
            }
            if (item instanceof app.core.Sprite) {
                // Sprite.update() leaves the motion and display offset of its last use.
                app.core.Sprite sprite = (app.core.Sprite) item;
                sprite.setOffset(0, 0);
                sprite.setScale(0, 0);
                sprite.setVelocityX(0);
                sprite.setVelocityY(0);
                sprite.setAccelerationX(0);
                sprite.setAccelerationY(0);
            }
        }
        if (item instanceof app.core.MapTile) {
            ((app.core.MapTile) item).removed = false;
        }
        return item;
    }

    /** Gives the object back to the pool of its kind; a MapTile is marked removed. */
    public static void recycle(Object item, int kind) {
        if (item instanceof app.core.MapTile) {
            ((app.core.MapTile) item).removed = true;
        }
        objectPools[kind].addElement(item);
    }

    /**
     * Tile map id's parameters, from the asset /data/maps.txt: [0] rows, [1] columns, [2] tile
     * width, [3] tile height (pixels), [8] fixed origin, [9] wrapping; 4 to 7 are unused.
     */
    public static int[] getMapParams(int id) {
        String[] fields = mapLine(id);
        int[] params = new int[10];
        for (int i = 0; i < 4; i++) {
            params[i] = Integer.parseInt(fields[1 + i]);
        }
        params[8] = Integer.parseInt(fields[5]);
        params[9] = Integer.parseInt(fields[6]);
        return params;
    }

    /** Tile map id's tile numbers, as cells[column][row], from /data/maps.txt. */
    public static int[][] newGrid(int id) {
        String[] rows = mapLine(id)[7].trim().split("/");
        int[][] cells = null;
        for (int row = 0; row < rows.length; row++) {
            String[] tiles = rows[row].trim().split("\\s+");
            if (cells == null) {
                cells = new int[tiles.length][rows.length];
            }
            for (int column = 0; column < tiles.length; column++) {
                cells[column][row] = Integer.parseInt(tiles[column]);
            }
        }
        return cells;
    }

    /**
     * The fields of map id's line in /data/maps.txt ("id rows columns tileW tileH fixed wrapping |
     * row / row ..."); a line with id * serves every map without a line of its own.
     */
    private static String[] mapLine(int id) {
        String text;
        try {
            text = new String(platforms.Android.SolonGame.readAsset("/data/maps.txt"), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Cannot read /data/maps.txt", e);
        }
        String[] fallback = null;
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            int bar = line.indexOf('|');
            String[] head = line.substring(0, bar).trim().split("\\s+");
            String[] fields = new String[8];
            System.arraycopy(head, 0, fields, 0, 7);
            fields[7] = line.substring(bar + 1);
            if (fields[0].equals(String.valueOf(id))) {
                return fields;
            }
            if (fields[0].equals("*")) {
                fallback = fields;
            }
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No tile map " + id);
        }
        return fallback;
    }

    // ---- values: value pools and factories ----

    /**
     * The value boxes (app.core.sprite.Sprite) that the per-object variables hold: obtain(v) gives
     * a box holding v, release(box) takes back the box a put replaced (null is ignored).
     */
    public static final TertiarySoundSource valuePool = new TertiarySoundSource(256);
    /** SkyTickHandler's tracker records: obtain(time) and release(event). */
    public static final SecondarySoundSource eventPool = new SecondarySoundSource(256);

    /** Texts for the objects' lines: text(a string-table entry) or text(a number). */
    public static PrimarySoundSource textFactory() {
        return textBuffers;
    }

    private Assets() {
    }
}
