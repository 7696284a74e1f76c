/*
 * Holds the game's global data in static fields and moves it between three places: the level and
 * data assets that loadLevelData parses once, the in-memory variableValues and badgeCounters
 * arrays, and a saved record of 27 integers. initialize fixes the call order. Assets load first
 * because that step allocates the arrays, then counters and defaults are set, then stored values
 * replace the defaults. savePersistent turns variableValues into a key/value table, passes it to
 * the cloud store and writes it locally through encodeRecord, and loadPersistent reads it back
 * through decodeRecord. Both codecs share the static seed, which is reseeded from each record's
 * timestamp.
 */
package app.core;

import app.scene.ArrayReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import platforms.Android.RecordStore;
import platforms.Android.SolonGame;

public final class GameData {

    /**
     * Fifteen VarSet tables created by loadLevelData, so they are null until it has run.
     */
    public static VarSet globalVars;
    public static VarSet levelVars;
    public static VarSet tileVars;
    public static VarSet spriteVars;
    public static VarSet cacheVars;
    public static VarSet uiVars;
    public static VarSet audioVars;
    public static VarSet pathVars;
    public static VarSet scoreVars;
    public static VarSet timerVars;
    public static VarSet inputVars;
    public static VarSet menuVars;
    public static VarSet overlayVars;
    public static VarSet animVars;
    public static VarSet miscVars;
    public static int[] variableValues;
    /**
     * Eleven counters zeroed by resetBadgeCounters; savePersistent does not write them.
     */
    public static int[] badgeCounters;
    /**
     * Tables filled by loadLevelData; the lengths allocated there are upper bounds, and slots past
     * the count stored in the asset stay null.
     */
    public static short[][] levelLayouts;
    public static short[][] spriteData;
    public static int[][] pathData;
    public static int[][][] mapData;
    public static int[][][][] sceneData;
    public static short[][][] layerData;
    public static short[][][][] animData;
    /**
     * Set only after both assets parse without error, so a failed load leaves it false and the
     * next call starts over.
     */
    public static boolean loaded = false;
    public static MapTile tile = null;
    public static int scoreTotal = 0;
    public static int targetId = 0;
    public static int otherId = 0;
    public static int selfId = 0;
    public static int pairedId = 0;
    public static IntList currentGroup = null;
    public static IntList nextScene = null;
    public static final String[] PERSISTENT_KEYS = new String[]{"PlayerID", "TotalStars", "TotalCandy", "Tutorial_Complete_01", "Tutorial_Complete_02", "HighFX", "CurrentLevel", "Trails", "BadgeCandy", "BadgeStars", "BadgeLevels", "BadgeLevelsCompleted", "BadgeTimesDied", "BadgeNodes", "LevelsUnlocked", "Player_3_Unlocked", "Player_4_Unlocked", "Player_5_Unlocked", "Player_6_Unlocked", "BadgeCharacters", "StarLevel", "Skippable", "forced_tutorial_1", "HasRated", "playsCnt", "_SOUND", "_MUSIC"};
    public static boolean initialized = false;
    /**
     * Keystream state: setSeed loads a record timestamp into it and nextSeedByte advances it one
     * step per payload byte.
     */
    private static long seed;

    /** Record layout: int version (1), long timestamp, then key/value pairs XORed with a keystream seeded by the timestamp. */
    public static final Hashtable decodeRecord(byte[] data) throws IOException {
        // Returns an empty table for null input or any version but 1. The XOR runs in place, so
        // the caller's array holds the plain payload afterwards; the int and long header take 12
        // bytes, which is why the payload reader skips that many.
        Hashtable values = new Hashtable();
        if(data != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);
            if(input.readInt() == 1) {
                // Reseeding with the stored timestamp reproduces the exact byte sequence
                // encodeRecord applied, and a second XOR with the same bytes restores the
                // originals.
                setSeed(input.readLong());

                // everything after the 12-byte header is obfuscated
                for(int index = 12; index < data.length; ++index) {
                    data[index] = (byte)(data[index] ^ nextSeedByte());
                }

                ByteArrayInputStream payloadStream = new ByteArrayInputStream(data);
                payloadStream.skip(12L);
                DataInputStream payload = new DataInputStream(payloadStream);

                // On a byte-array stream available() is the number of unread bytes, so pairs are
                // read to the end; a truncated final pair throws EOFException to the caller.
                while(payload.available() > 0) {
                    // Each pair is a length-prefixed UTF key followed by a 4-byte int; a repeated
                    // key keeps the later value.
                    values.put(payload.readUTF(), new Integer(payload.readInt()));
                }
            }
        }

        return values;
    }

    /**
     * Runs once, because the loaded flag makes later calls return at once. A missing asset makes
     * loadBytes return null, and the ByteArrayInputStream constructor then throws. Like any read
     * error, that comes out as the RuntimeException below.
     */
    public static final void loadLevelData() {
        if(!loaded) {
            try {
                levelLayouts = new short[59][];
                spriteData = new short[369][];
                pathData = new int[100][];
                mapData = new int[63][][];
                sceneData = new int[3][][][];
                layerData = new short[3][][];
                animData = new short[2][][][];
                globalVars = new VarSet();
                levelVars = new VarSet();
                tileVars = new VarSet();
                spriteVars = new VarSet();
                cacheVars = new VarSet();
                uiVars = new VarSet();
                audioVars = new VarSet();
                pathVars = new VarSet();
                scoreVars = new VarSet();
                timerVars = new VarSet();
                inputVars = new VarSet();
                menuVars = new VarSet();
                overlayVars = new VarSet();
                animVars = new VarSet();
                miscVars = new VarSet();
                variableValues = new int[27];
                badgeCounters = new int[11];
                // levels.bin holds only the layout section, while data.bin holds six sections back
                // to back, so the order of the loops below must match the file.
                DataInputStream levelStream = new DataInputStream(new ByteArrayInputStream(loadBytes("/data/levels.bin")));
                DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(loadBytes("/data/data.bin")));
                // Each section begins with a short count of arrays; a count larger than the table
                // allocated above throws ArrayIndexOutOfBoundsException and aborts the whole load.
                short count = levelStream.readShort();

                int index;
                for(index = 0; index < count; ++index) {
                    levelLayouts[index] = ArrayReader.readArray(levelStream, levelLayouts);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    spriteData[index] = ArrayReader.readArray(dataStream, spriteData);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    pathData[index] = ArrayReader.readArray(dataStream, pathData);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    mapData[index] = ArrayReader.readArray(dataStream, mapData);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    sceneData[index] = ArrayReader.readArray(dataStream, sceneData);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    layerData[index] = ArrayReader.readArray(dataStream, layerData);
                }

                count = dataStream.readShort();

                for(index = 0; index < count; ++index) {
                    animData[index] = ArrayReader.readArray(dataStream, animData);
                }

                levelStream.close();
                dataStream.close();
            } catch (Exception e) {
                throw new RuntimeException();
            }

            loaded = true;
        }

    }

    private static final void setSeed(long value) {
        seed = value;
    }

    /**
     * Returns null instead of throwing when the asset can't be read; in loadLevelData that null
     * then fails at the stream constructor.
     */
    private static byte[] loadBytes(String path) {
        byte[] bytes = null;

        try {
            bytes = SolonGame.readAsset(path);
        } catch (Exception e) {
            ;
        }

        return bytes;
    }

    /**
     * Writes version 1 and the current time as the 12-byte header, then each key with writeUTF and
     * its value with writeInt. Keys must be Strings and values Integers, or the casts throw. A
     * null table gives only the header, with no XOR. Example: the single pair "HighFX@1"=0 adds
     * 2+8 key bytes and 4 value bytes, so the record is 26 bytes and bytes 12–25 are XORed.
     */
    public static final byte[] encodeRecord(Hashtable values) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(byteStream);
        output.writeInt(1);
        // This one timestamp is both stored in the header and used as the seed below, which lets
        // decodeRecord rebuild the same keystream.
        long timestamp = System.currentTimeMillis();
        output.writeLong(timestamp);
        byte[] bytes;
        if(values == null) {
            bytes = byteStream.toByteArray();
        } else {
            // Hashtable enumeration order is unspecified, so pairs may be laid out differently
            // between saves; decodeRecord does not depend on their order.
            Enumeration keys = values.keys();

            while(keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                output.writeUTF(key);
                output.writeInt(((Integer)values.get(key)).intValue());
            }

            bytes = byteStream.toByteArray();
            setSeed(timestamp);

            // everything after the 12-byte header is obfuscated
            for(int index = 12; index < bytes.length; ++index) {
                bytes[index] = (byte)(bytes[index] ^ nextSeedByte());
            }
        }

        return bytes;
    }

    /**
     * loadLevelData allocates variableValues and badgeCounters, which the later calls write into.
     * Defaults are set before loadPersistent so that stored values replace them and absent keys
     * keep the default.
     */
    public static void initialize() {
        loadLevelData();
        resetBadgeCounters();
        reset();
        setDefaultValues();
        loadPersistent();
    }

    public static void reset() {
    }

    /**
     * Assigns all 27 slots, highest index first; these starting values remain for any slot the
     * saved record does not contain.
     */
    public static void setDefaultValues() {
        variableValues[26] = 288000;
        variableValues[25] = 288000;
        variableValues[24] = 0;
        variableValues[23] = 0;
        variableValues[22] = 0;
        variableValues[21] = 2880;
        variableValues[20] = 2880;
        variableValues[19] = 0;
        variableValues[18] = 0;
        variableValues[17] = 0;
        variableValues[16] = 0;
        variableValues[15] = 0;
        variableValues[14] = 2880;
        variableValues[13] = 0;
        variableValues[12] = 0;
        variableValues[11] = 0;
        variableValues[10] = 0;
        variableValues[9] = 0;
        variableValues[8] = 0;
        variableValues[7] = 5760;
        variableValues[6] = 2880;
        variableValues[5] = 2880;
        variableValues[4] = 0;
        variableValues[3] = 0;
        variableValues[2] = 0;
        variableValues[1] = 0;
        variableValues[0] = 2880;
    }

    /**
     * There are three outcomes. A record decodes and its values are applied; the read yields null
     * and an empty table leaves every default; or the read or decode throws and the method returns
     * with the defaults untouched.
     */
    public static void loadPersistent() {
        Hashtable values;
        // Breaking out of this labelled block skips the empty-table fallback when a record was
        // found.
        readRecord: {
            try {
                byte[] data = RecordStore.read("PersistentVariablesRecord");
                if(data != null) {
                    values = decodeRecord(data);
                    break readRecord;
                }
            } catch (Exception e) {
                return;
            }

            values = new Hashtable();
        }

        // Slots are copied from 26 down to 0. If a stored value is not an Integer, the
        // ClassCastException ends the copying: slots already copied keep their new values and the
        // rest keep their defaults.
        try {
            if(values.containsKey("_MUSIC@1")) {
                variableValues[26] = ((Integer)values.get("_MUSIC@1")).intValue();
            }

            if(values.containsKey("_SOUND@1")) {
                variableValues[25] = ((Integer)values.get("_SOUND@1")).intValue();
            }

            if(values.containsKey("playsCnt@1")) {
                variableValues[24] = ((Integer)values.get("playsCnt@1")).intValue();
            }

            if(values.containsKey("HasRated@1")) {
                variableValues[23] = ((Integer)values.get("HasRated@1")).intValue();
            }

            if(values.containsKey("forced_tutorial_1@1")) {
                variableValues[22] = ((Integer)values.get("forced_tutorial_1@1")).intValue();
            }

            if(values.containsKey("Skippable@1")) {
                variableValues[21] = ((Integer)values.get("Skippable@1")).intValue();
            }

            if(values.containsKey("StarLevel@1")) {
                variableValues[20] = ((Integer)values.get("StarLevel@1")).intValue();
            }

            if(values.containsKey("BadgeCharacters@1")) {
                variableValues[19] = ((Integer)values.get("BadgeCharacters@1")).intValue();
            }

            if(values.containsKey("Player_6_Unlocked@1")) {
                variableValues[18] = ((Integer)values.get("Player_6_Unlocked@1")).intValue();
            }

            if(values.containsKey("Player_5_Unlocked@1")) {
                variableValues[17] = ((Integer)values.get("Player_5_Unlocked@1")).intValue();
            }

            if(values.containsKey("Player_4_Unlocked@1")) {
                variableValues[16] = ((Integer)values.get("Player_4_Unlocked@1")).intValue();
            }

            if(values.containsKey("Player_3_Unlocked@1")) {
                variableValues[15] = ((Integer)values.get("Player_3_Unlocked@1")).intValue();
            }

            if(values.containsKey("LevelsUnlocked@1")) {
                variableValues[14] = ((Integer)values.get("LevelsUnlocked@1")).intValue();
            }

            if(values.containsKey("BadgeNodes@1")) {
                variableValues[13] = ((Integer)values.get("BadgeNodes@1")).intValue();
            }

            if(values.containsKey("BadgeTimesDied@1")) {
                variableValues[12] = ((Integer)values.get("BadgeTimesDied@1")).intValue();
            }

            if(values.containsKey("BadgeLevelsCompleted@1")) {
                variableValues[11] = ((Integer)values.get("BadgeLevelsCompleted@1")).intValue();
            }

            if(values.containsKey("BadgeLevels@1")) {
                variableValues[10] = ((Integer)values.get("BadgeLevels@1")).intValue();
            }

            if(values.containsKey("BadgeStars@1")) {
                variableValues[9] = ((Integer)values.get("BadgeStars@1")).intValue();
            }

            if(values.containsKey("BadgeCandy@1")) {
                variableValues[8] = ((Integer)values.get("BadgeCandy@1")).intValue();
            }

            if(values.containsKey("Trails@1")) {
                variableValues[7] = ((Integer)values.get("Trails@1")).intValue();
            }

            if(values.containsKey("CurrentLevel@1")) {
                variableValues[6] = ((Integer)values.get("CurrentLevel@1")).intValue();
            }

            if(values.containsKey("HighFX@1")) {
                variableValues[5] = ((Integer)values.get("HighFX@1")).intValue();
            }

            if(values.containsKey("Tutorial_Complete_02@1")) {
                variableValues[4] = ((Integer)values.get("Tutorial_Complete_02@1")).intValue();
            }

            if(values.containsKey("Tutorial_Complete_01@1")) {
                variableValues[3] = ((Integer)values.get("Tutorial_Complete_01@1")).intValue();
            }

            if(values.containsKey("TotalCandy@1")) {
                variableValues[2] = ((Integer)values.get("TotalCandy@1")).intValue();
            }

            if(values.containsKey("TotalStars@1")) {
                variableValues[1] = ((Integer)values.get("TotalStars@1")).intValue();
            }

            if(values.containsKey("PlayerID@1")) {
                variableValues[0] = ((Integer)values.get("PlayerID@1")).intValue();
            }

        } catch (Exception e) {
            ;
        }
    }

    /**
     * Passes slots 26 down to 0 to Painter.register with 1. initialized becomes true only if every
     * call returns normally; an exception leaves it false and is not rethrown.
     */
    public static void initPersistence() {
        try {
            Painter.register(26, 1);
            Painter.register(25, 1);
            Painter.register(24, 1);
            Painter.register(23, 1);
            Painter.register(22, 1);
            Painter.register(21, 1);
            Painter.register(20, 1);
            Painter.register(19, 1);
            Painter.register(18, 1);
            Painter.register(17, 1);
            Painter.register(16, 1);
            Painter.register(15, 1);
            Painter.register(14, 1);
            Painter.register(13, 1);
            Painter.register(12, 1);
            Painter.register(11, 1);
            Painter.register(10, 1);
            Painter.register(9, 1);
            Painter.register(8, 1);
            Painter.register(7, 1);
            Painter.register(6, 1);
            Painter.register(5, 1);
            Painter.register(4, 1);
            Painter.register(3, 1);
            Painter.register(2, 1);
            Painter.register(1, 1);
            Painter.register(0, 1);
            initialized = true;
        } catch (Exception e) {
            ;
        }

    }

    public static void savePersistent() {
        Hashtable localValues;
        Hashtable syncValues;
        Hashtable emptyValues;
        try {
            localValues = new Hashtable();
            syncValues = new Hashtable();
            emptyValues = new Hashtable();
            localValues.put("_MUSIC@1", new Integer(variableValues[26]));
            syncValues.put("_MUSIC@1", new Integer(variableValues[26]));
            localValues.put("_SOUND@1", new Integer(variableValues[25]));
            syncValues.put("_SOUND@1", new Integer(variableValues[25]));
            localValues.put("playsCnt@1", new Integer(variableValues[24]));
            syncValues.put("playsCnt@1", new Integer(variableValues[24]));
            localValues.put("HasRated@1", new Integer(variableValues[23]));
            syncValues.put("HasRated@1", new Integer(variableValues[23]));
            localValues.put("forced_tutorial_1@1", new Integer(variableValues[22]));
            syncValues.put("forced_tutorial_1@1", new Integer(variableValues[22]));
            localValues.put("Skippable@1", new Integer(variableValues[21]));
            syncValues.put("Skippable@1", new Integer(variableValues[21]));
            localValues.put("StarLevel@1", new Integer(variableValues[20]));
            syncValues.put("StarLevel@1", new Integer(variableValues[20]));
            localValues.put("BadgeCharacters@1", new Integer(variableValues[19]));
            syncValues.put("BadgeCharacters@1", new Integer(variableValues[19]));
            localValues.put("Player_6_Unlocked@1", new Integer(variableValues[18]));
            syncValues.put("Player_6_Unlocked@1", new Integer(variableValues[18]));
            localValues.put("Player_5_Unlocked@1", new Integer(variableValues[17]));
            syncValues.put("Player_5_Unlocked@1", new Integer(variableValues[17]));
            localValues.put("Player_4_Unlocked@1", new Integer(variableValues[16]));
            syncValues.put("Player_4_Unlocked@1", new Integer(variableValues[16]));
            localValues.put("Player_3_Unlocked@1", new Integer(variableValues[15]));
            syncValues.put("Player_3_Unlocked@1", new Integer(variableValues[15]));
            localValues.put("LevelsUnlocked@1", new Integer(variableValues[14]));
            syncValues.put("LevelsUnlocked@1", new Integer(variableValues[14]));
            localValues.put("BadgeNodes@1", new Integer(variableValues[13]));
            syncValues.put("BadgeNodes@1", new Integer(variableValues[13]));
            localValues.put("BadgeTimesDied@1", new Integer(variableValues[12]));
            syncValues.put("BadgeTimesDied@1", new Integer(variableValues[12]));
            localValues.put("BadgeLevelsCompleted@1", new Integer(variableValues[11]));
            syncValues.put("BadgeLevelsCompleted@1", new Integer(variableValues[11]));
            localValues.put("BadgeLevels@1", new Integer(variableValues[10]));
            syncValues.put("BadgeLevels@1", new Integer(variableValues[10]));
            localValues.put("BadgeStars@1", new Integer(variableValues[9]));
            syncValues.put("BadgeStars@1", new Integer(variableValues[9]));
            localValues.put("BadgeCandy@1", new Integer(variableValues[8]));
            syncValues.put("BadgeCandy@1", new Integer(variableValues[8]));
            localValues.put("Trails@1", new Integer(variableValues[7]));
            syncValues.put("Trails@1", new Integer(variableValues[7]));
            localValues.put("CurrentLevel@1", new Integer(variableValues[6]));
            syncValues.put("CurrentLevel@1", new Integer(variableValues[6]));
            localValues.put("HighFX@1", new Integer(variableValues[5]));
            syncValues.put("HighFX@1", new Integer(variableValues[5]));
            localValues.put("Tutorial_Complete_02@1", new Integer(variableValues[4]));
            syncValues.put("Tutorial_Complete_02@1", new Integer(variableValues[4]));
            localValues.put("Tutorial_Complete_01@1", new Integer(variableValues[3]));
            syncValues.put("Tutorial_Complete_01@1", new Integer(variableValues[3]));
            localValues.put("TotalCandy@1", new Integer(variableValues[2]));
            syncValues.put("TotalCandy@1", new Integer(variableValues[2]));
            localValues.put("TotalStars@1", new Integer(variableValues[1]));
            syncValues.put("TotalStars@1", new Integer(variableValues[1]));
            localValues.put("PlayerID@1", new Integer(variableValues[0]));
            syncValues.put("PlayerID@1", new Integer(variableValues[0]));
        } catch (Exception e) {
            return;
        }

        try {
            // The cloud store receives the filled table with false, then an empty table with true;
            // a failure in one call does not skip the other.
            SolonGame.cloudStore.sync(syncValues, false);
        } catch (Exception e) {
            ;
        }

        try {
            SolonGame.cloudStore.sync(emptyValues, true);
        } catch (Exception e) {
            ;
        }

        try {
            // The local copy goes through encodeRecord, so it carries a fresh timestamp and a
            // keystream seeded from it.
            RecordStore.write("PersistentVariablesRecord", encodeRecord(localValues));
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Only the record named "PersistentVariablesRecord" is removed; variableValues keeps its
     * current contents.
     */
    public static void deletePersistent() {
        RecordStore.delete("PersistentVariablesRecord");
        reset();
    }

    /**
     * Zeros all 11 counters; badgeCounters must already be allocated by loadLevelData.
     */
    public static final void resetBadgeCounters() {
        badgeCounters[10] = 0;
        badgeCounters[9] = 0;
        badgeCounters[8] = 0;
        badgeCounters[7] = 0;
        badgeCounters[6] = 0;
        badgeCounters[5] = 0;
        badgeCounters[4] = 0;
        badgeCounters[3] = 0;
        badgeCounters[2] = 0;
        badgeCounters[1] = 0;
        badgeCounters[0] = 0;
    }

    /** Advances the linear congruential generator and returns its top byte. */
    private static final byte nextSeedByte() {
        // Long arithmetic wraps modulo 2^64, so no overflow can occur. Example: from seed 0 the
        // new seed is the increment itself, and the byte returned is 20.
        seed = seed * 6364136223846793005L + 1442695040888963407L;
        // The mask keeps bits 56–63 as a value from 0 to 255 even when the seed is negative; the
        // byte cast turns 128–255 into negative values, which the XOR uses bit for bit unchanged.
        return (byte)((int)(seed >> 56 & 255L));
    }
}
