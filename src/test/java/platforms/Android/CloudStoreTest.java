/*
 * Checks that a saved game value reaches CloudServer. The activity is started and destroyed, a
 * variable is set, and savePersistent starts SyncIntentService. The test then runs that service
 * and polls the server until the value arrives.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.GameData;
import norrolio.common.services.sync.impl.SyncIntentService;

@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest {

    @Test
    public void saveReachesTheCloudServerThroughTheSyncService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The full start and destroy run before the save, so the game's setup has been done.
        Robolectric.buildActivity(SolonGame.class).setup().destroy();
        GameData.variableValues[2] = 14400;
        GameData.savePersistent();
        Intent sync = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SyncIntentService.class, sync).create().startCommand(0, 1);
        // Polls up to 500 times, 10 ms apart. The stored TotalCandy@1 holding 14400 marks the
        // upload as done.
        for (int i = 0; i < 500 && !Integer.valueOf(14400).equals(CloudServer.load().get("TotalCandy@1")); i++) {
            Thread.sleep(10);
        }
        // The server must hold 27 keys after the upload.
        assertEquals(27, CloudServer.load().size());
        assertEquals(Integer.valueOf(14400), CloudServer.load().get("TotalCandy@1"));
    }
}
