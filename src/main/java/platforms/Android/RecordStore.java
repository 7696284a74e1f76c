package platforms.Android;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import platforms.sound.Assets;

/**
 * Named records kept as files in the app's private storage, so they survive a restart.
 */
public final class RecordStore {

    private RecordStore() {
    }

    /** Returns null when there is no record of that name. */
    public static byte[] read(String name) throws IOException {
        FileInputStream input;
        try {
            input = Assets.context.openFileInput(name);
        } catch (FileNotFoundException e) {
            return null;
        }
        return readAll(input);
    }

    /** Reads the stream to its end and closes it. */
    static byte[] readAll(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            input.close();
        }
    }

    /** Replaces the whole record. */
    public static void write(String name, byte[] data) throws IOException {
        FileOutputStream output = Assets.context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            output.write(data);
        } finally {
            output.close();
        }
    }

    public static void delete(String name) {
        Assets.context.deleteFile(name);
    }
}
