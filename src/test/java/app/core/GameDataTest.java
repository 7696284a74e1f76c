/*
 * Runs SolonGame's start under Robolectric and checks what GameData holds afterwards: level data
 * sizes, variable defaults, and the saved-variable record. The record tests move values through
 * savePersistent, initialize and deletePersistent, or write raw bytes under RECORD with
 * RecordStore.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.scene.LoveGame;
import platforms.Android.RecordStore;
import platforms.Android.SolonGame;

/** The start, the saved progress and its record. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    /**
     * The RecordStore name under which the saved variables live; the tests read and write it
     * directly.
     */
    private static final String RECORD = "PersistentVariablesRecord";

    @Test
    public void startLoadsLevelDataAndDefaults() {
        // A reload gives the objects new value sets: the objects an earlier test left go first.
        if (LoveGame.instance != null) {
            LoveGame.instance.context.clear();
        }
        // Cleared before the activity is built, so its start finds the level data not yet loaded.
        GameData.loaded = false;
        Robolectric.buildActivity(SolonGame.class).setup().destroy();
        assertEquals(59, GameData.levelLayouts.length);
        assertTrue(GameData.levelLayouts[58].length > 1);
        assertEquals(347, GameData.spriteData[368][0]);
        assertEquals(428, GameData.pathData[99].length);
        assertEquals(0, GameData.animData[1].length);
        assertEquals(2880, GameData.variableValues[0]);
        assertEquals(288000, GameData.variableValues[26]);
        assertTrue(GameData.initialized);
    }

    @Test
    public void savedValuesSurviveARestartUntilDeleted() throws Exception {
        Robolectric.buildActivity(SolonGame.class).setup().destroy();
        GameData.variableValues[1] = 8640;
        GameData.savePersistent();
        GameData.variableValues[1] = 0;
        GameData.initialize(); // what a restart runs: defaults, then the record
        assertEquals(8640, GameData.variableValues[1]);
        // Once the record is deleted, RecordStore.read returns null, and initialize leaves
        // variable 1 at its default 0 instead of 8640.
        GameData.deletePersistent();
        assertNull(RecordStore.read(RECORD));
        GameData.initialize();
        assertEquals(0, GameData.variableValues[1]);
    }

    @Test
    public void recordOfAnotherVersionLeavesTheDefaults() throws Exception {
        Robolectric.buildActivity(SolonGame.class).setup().destroy();
        byte[] other = GameData.encodeRecord(table("PlayerID@1", 5760));
        // Overwriting byte 3 of a valid encoding must make initialize ignore the record: variable
        // 0 stays 2880 rather than the encoded 5760.
        other[3] = 2;
        RecordStore.write(RECORD, other);
        GameData.initialize();
        assertEquals(2880, GameData.variableValues[0]);
    }

    @Test
    public void recordVectorsDecodeAndEncodingRoundTrips() throws Exception {
        // Fixed byte vectors pin the encoding, which a round trip alone would not catch.
        assertEquals(table("a", 1), GameData.decodeRecord(hex("0000000100000000000000016c83c462cb808c")));
        assertEquals(table("PlayerID@1", 2880),
                GameData.decodeRecord(hex("0000000100000000000000001410ca0a03f671293236e26c0c18e272")));
        Hashtable values = table("HasRated@1", -1);
        values.put("_MUSIC@1", Integer.valueOf(288000));
        assertEquals(values, GameData.decodeRecord(GameData.encodeRecord(values)));
    }

    private static Hashtable table(String key, int value) {
        Hashtable table = new Hashtable();
        table.put(key, Integer.valueOf(value));
        return table;
    }

    /**
     * The leading 01 keeps leading zero bytes that BigInteger would drop, and the copy strips it
     * again: "0000" becomes 010000, bytes {1, 0, 0}, then {0, 0}.
     */
    private static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return java.util.Arrays.copyOfRange(b, 1, b.length);
    }
}
