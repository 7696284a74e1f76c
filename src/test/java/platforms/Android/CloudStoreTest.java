package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norrolio.common.services.sync.impl.SyncAdapterRegistry;
import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.services.sync.impl.SyncManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest {

    @Test
    public void saveReachesTheCloudServerThroughTheSyncService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncIntentService.configure(1, 2f, 60, 1000, 5000, 0, 60);
        CloudStore store = new CloudStore(new SyncManagerImpl(app));
        SyncAdapterRegistry.getInstance().registerAdapter(store);
        Hashtable values = new Hashtable();
        values.put("PlayerID@1", Integer.valueOf(5760));
        store.sync(values, false);
        assertNull(shadowOf(app).getNextStartedService());
        store.sync(new Hashtable(), true);
        Intent sync = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SyncIntentService.class, sync).create().startCommand(0, 1);
        for (int i = 0; i < 500 && !CloudServer.load().containsKey("PlayerID@1"); i++) {
            Thread.sleep(10);
        }
        assertEquals(Integer.valueOf(5760), CloudServer.load().get("PlayerID@1"));
    }
}
