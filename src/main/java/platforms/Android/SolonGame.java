package platforms.Android;

import android.app.Activity;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core.Counters;
import app.core.GameData;
import norrolio.common.services.sync.impl.SyncAdapterRegistry;
import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.services.sync.impl.SyncManagerImpl;
import platforms.sound.Assets;
import platforms.sound.FontRenderer;

/**
 * The launcher activity: sets the game going and holds what the game reaches from the platform.
 */
public class SolonGame extends Activity {

    /** The cloud copy of the saved values (GameData.savePersistent). */
    public static CloudStore cloudStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset context: assets, records and sound files are all reached through it.
        Assets.context = getApplicationContext();
        // The cloud store, before anything can save.
        startCloudStore();
        // The level data and the saved values, then their registration.
        GameData.initialize();
        GameData.initPersistence();
        // The sounds, at the saved sound and music levels.
        Counters.setPrimary(GameData.variableValues[25] / 2880);
        Counters.setSecondary(GameData.variableValues[26] / 2880);
        Assets.loadSounds();
        // The fonts: the width tables and a renderer for each size (textures load when drawn).
        FontRenderer.initFonts();
    }

    /**
     * Registers the cloud store with the sync service. A sync may run as soon as it is requested
     * (0 minutes between runs); a failed run is retried after 1 minute, doubling up to 60, and a
     * successful one is followed by another an hour later.
     */
    private void startCloudStore() {
        SyncIntentService.configure(1, 2f, 60, 1000, 5000, 0, 60);
        cloudStore = new CloudStore(new SyncManagerImpl(getApplicationContext()));
        SyncAdapterRegistry.getInstance().registerAdapter(cloudStore);
    }

    /** Reads an asset named by its path from the root, such as "/data/levels.bin". */
    public static byte[] readAsset(String path) throws IOException {
        InputStream input = Assets.context.getAssets().open(path.substring(1));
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
}
