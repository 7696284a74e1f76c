/*
 * Tests the sync stack. SyncManagerImpl.requestSync starts SyncIntentService, which runs the
 * adapters in SyncAdapterRegistry, reports to the SyncListeners, and leaves one alarm for the next
 * run. Before each test the registry singleton is cleared and the service is configured, so retry
 * delays are known. These are 30 minutes after a success, 5 minutes after a first failure, and
 * doubled on further failures, each plus 1000 to 2000 ms. The test starts the service itself and
 * pumps the main looper until the run ends.
 */
package norrolio.common.services.sync.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
  private static final long MINUTE = 60 * 1000;

  public static class GoodAdapter implements SyncAdapter {
    /**
     * Records the lastSyncTimestamp passed to each run, in order.
     */
    final List<Long> timestamps = new ArrayList<>();

    @Override
    public boolean sync(long lastSyncTimestamp) {
      timestamps.add(lastSyncTimestamp);
      return true;
    }
  }

  public static class BadAdapter implements SyncAdapter {
    @Override
    public boolean sync(long lastSyncTimestamp) {
      throw new IllegalStateException("offline");
    }
  }

  /**
   * Records events in arrival order. Adapter events carry the adapter's simple class name.
   */
  static class Recorder implements SyncListener {
    final List<String> events = new ArrayList<>();

    public void onSyncStarted() { events.add("started"); }
    public void onSyncSuccess() { events.add("success"); }
    public void onSyncFailure() { events.add("failure"); }
    public void onAdapterStarted(Class<?> c) { events.add("started " + c.getSimpleName()); }
    public void onAdapterSuccess(Class<?> c) { events.add("success " + c.getSimpleName()); }
    public void onAdapterFailure(Class<?> c) { events.add("failure " + c.getSimpleName()); }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final Recorder recorder = new Recorder();
  private SyncManagerImpl manager;

  @Before
  public void setUp() throws Exception {
    Field instance = SyncAdapterRegistry.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // Clears the registry singleton, so adapters registered by earlier tests are gone.
    instance.set(null, null);
    // base 5 min, factor 2, max 60 min, jitter 1000..2000 ms, no throttle, 30 min after success
    SyncIntentService.configure(5, 2f, 60, 1000, 2000, 0, 30);
    manager = new SyncManagerImpl(app);
    manager.addListener(recorder);
  }

  /** requestSync, then run the service it started and wait for its closing broadcast. */
  private List<String> sync() throws Exception {
    manager.requestSync();
    // requestSync only starts the service by intent; the intent is taken here and run by hand.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(SyncIntentService.class.getName(), started.getComponent().getClassName());
    // Clears earlier events, so the list returned covers only the run started next.
    recorder.events.clear();
    Robolectric.buildService(SyncIntentService.class, started).create().startCommand(0, 1);
    // onHandleIntent runs on the service's own thread; its broadcasts arrive on the main looper
    long end = System.currentTimeMillis() + 10000;
    // Keeps waiting while no closing event has arrived, or while the latest wake lock is still
    // held. The assert inside ends the wait after 10 s in either case.
    while (System.currentTimeMillis() < end && !(recorder.events.contains("success")
        || recorder.events.contains("failure")) || ShadowPowerManager.getLatestWakeLock().isHeld()) {
      assertTrue("sync timed out", System.currentTimeMillis() < end);
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return recorder.events;
  }

  private long nextAlarmDelay(long before) {
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    // Exactly one alarm must be scheduled after each run.
    assertEquals(1, alarms.getScheduledAlarms().size());
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    assertEquals(Intent.ACTION_SYNC, shadowOf(alarm.operation).getSavedIntent().getAction());
    // The bounds add up to 5000 ms on top, for the time between before and the alarm being set.
    return alarm.triggerAtTime - before;
  }

  @Test
  public void requestedSyncRunsAdaptersAndReportsToListeners() throws Exception {
    GoodAdapter adapter = new GoodAdapter();
    SyncAdapterRegistry.getInstance().registerAdapter(adapter);
    SyncAdapterRegistry.getInstance().registerAdapter(adapter);

    long before = System.currentTimeMillis();
    // The adapter was registered twice but runs once, so the registry keeps one copy.
    assertEquals(Arrays.asList("started", "started GoodAdapter", "success GoodAdapter", "success"), sync());
    long delay = nextAlarmDelay(before);
    assertTrue(delay >= 30 * MINUTE + 1000 && delay < 30 * MINUTE + 2000 + 5000);

    // the next run hands the adapter the start time of the last successful one
    sync();
    assertEquals(2, adapter.timestamps.size());
    // The first run gets 0, since no sync had succeeded before. The second gets the first run's
    // start time, which is at or after before.
    assertEquals(0L, (long) adapter.timestamps.get(0));
    assertTrue(adapter.timestamps.get(1) >= before);
  }

  @Test
  public void failingAdapterFailsTheSyncAndBacksOff() throws Exception {
    SyncAdapterRegistry.getInstance().registerAdapter(new BadAdapter());
    SyncAdapterRegistry.getInstance().registerAdapter(new GoodAdapter());

    long before = System.currentTimeMillis();
    assertEquals(Arrays.asList("started", "started BadAdapter", "failure BadAdapter",
        "started GoodAdapter", "success GoodAdapter", "failure"), sync());
    long delay = nextAlarmDelay(before);
    assertTrue(delay >= 5 * MINUTE + 1000 && delay < 5 * MINUTE + 2000 + 5000);

    // the second failure in a row waits twice as long
    before = System.currentTimeMillis();
    sync();
    delay = nextAlarmDelay(before);
    // The second failure doubles the delay: 5 minutes times 2 is 10 minutes.
    assertTrue(delay >= 10 * MINUTE + 1000 && delay < 10 * MINUTE + 2000 + 5000);
  }
}
