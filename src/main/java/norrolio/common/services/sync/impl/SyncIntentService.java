/*
 * Runs sync passes on the IntentService worker thread. An ACTION_SYNC intent calls each registered
 * adapter in turn, records timestamps and a failure count in private SharedPreferences, and sets
 * an RTC alarm for the next pass, using a fixed interval after success and exponential backoff
 * after failure. BLOCK_SYNC and UNBLOCK_SYNC intents set a persisted flag that makes later passes
 * fail without calling adapters. Progress goes out as package-scoped broadcasts, which
 * SyncBroadcastReceiver turns into listener calls. configure must run in the process first; until
 * then intents are ignored, and onCreate cancels the pending alarm.
 */
package norrolio.common.services.sync.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collection;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import norrolio.common.WakeLockHolder;
import norrolio.common.logger.LogLevel;
import norrolio.common.logger.LogManager;
import norrolio.common.logger.Logger;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.services.sync.SyncLockProvider;
import android.app.IntentService;

@SuppressWarnings("rawtypes")
public class SyncIntentService extends IntentService {
	/**
	 * String.valueOf on a Class gives "class " followed by the full name, so senders must use
	 * these constants rather than spelling the action out.
	 */
	public static final String BLOCK_SYNC_ACTION = String.valueOf(SyncIntentService.class) + ".BLOCK_SYNC";
	public static final String UNBLOCK_SYNC_ACTION = String.valueOf(SyncIntentService.class) + ".UNBLOCK_SYNC";
	protected SyncAdapterProvider syncAdapterProvider;
	/**
	 * These statics are set only by configure. Delays and intervals are in minutes, jitter bounds
	 * in milliseconds.
	 */
	protected static int baseDelayMinutes;
	protected static float backoffFactor;
	protected static int maxDelayMinutes;
	protected static int minJitterMillis;
	protected static int maxJitterMillis;
	protected static int minMinutesBetweenSyncs;
	protected static int successIntervalMinutes;
	/**
	 * Volatile because it is written by the configuring thread and read on the service's worker
	 * thread.
	 */
	private static volatile boolean configured = false;
	/**
	 * When it is null, passes run without any cross-component lock.
	 */
	protected static SyncLockProvider syncLockProvider = null;


	public SyncIntentService() {
		super("SolonGameSync");
		syncAdapterProvider = SyncAdapterRegistry.getInstance();
	}
	
	/**
	 * The flag is set last, so a handler that sees configured true also sees every value written
	 * before it.
	 */
	public static synchronized void configure(int baseDelayMinutes, float backoffFactor, int maxDelayMinutes, int minJitterMillis, int maxJitterMillis, int minMinutesBetweenSyncs, int successIntervalMinutes) {
		SyncIntentService.baseDelayMinutes = baseDelayMinutes;
		SyncIntentService.backoffFactor = backoffFactor;
		SyncIntentService.maxDelayMinutes = maxDelayMinutes;
		SyncIntentService.minJitterMillis = minJitterMillis;
		SyncIntentService.maxJitterMillis = maxJitterMillis;
		SyncIntentService.minMinutesBetweenSyncs = minMinutesBetweenSyncs;
		SyncIntentService.successIntervalMinutes = successIntervalMinutes;
		configured = true;
	}
	
	public static void cancelScheduledSync(Context c) {
		AlarmManager am = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
		// AlarmManager matches PendingIntents by component, action and request code, so this
		// cancels the alarm that scheduleSync set.
		am.cancel(createSyncPendingIntent(c));
	}

	private static PendingIntent createSyncPendingIntent(Context context) {
		Intent i = new Intent();
		i.setClass(context, SyncIntentService.class);
		i.setAction(Intent.ACTION_SYNC);
		// With a fixed request code of 0 and FLAG_UPDATE_CURRENT there is only ever one sync
		// alarm, and each scheduleSync replaces the previous one.
		PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		return pi;
	}

	protected void broadcastSyncStarted() {
		broadcastAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED");
	}
	
	protected void scheduleSync(long atMillis) {
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// The offset lands in [minJitterMillis, maxJitterMillis): with 1000 and 5000, jitter is
		// 0..3999 and the alarm fires 1000..4999 ms late. nextInt throws unless maxJitterMillis is
		// greater than minJitterMillis.
		long jitter = (new Random()).nextInt(maxJitterMillis - minJitterMillis);
		long at = atMillis + minJitterMillis + jitter;
		Logger.dbg("Rescheduling sync at " + new Date(at).toLocaleString());
		// RTC alarms do not wake a sleeping device; the pass runs once the device is awake.
		am.set(AlarmManager.RTC, at, createSyncPendingIntent(SyncIntentService.this));
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		if (configured) {
			// The wake lock covers the whole pass and is released in finally even if
			// internalHandleIntent throws.
			WakeLockHolder wake = new WakeLockHolder(SyncIntentService.this, "SolonGameSync");
			wake.acquire();
			try {
				internalHandleIntent(intent);
			} finally {
				wake.release();
			}
		}
	}

	protected void broadcastAdapterStarted(String className) {
		broadcastWithAdapter("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED", className);
	}

	protected void broadcastWithAdapter(String action, String className) {
		Intent i = new Intent(action);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		if (className != null) {
			i.putExtra("adapter.class", className);
		}
		// SyncManagerImpl's filter requires scheme "package" with this package as authority, so
		// only that receiver in the same package matches.
		i.setData(Uri.parse("package://" + getPackageName()));
		Logger.dbg("Broadcasting: %s", action);
		sendBroadcast(i);
	}

	protected void broadcastSyncSuccess() {
		broadcastAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS");
	}

	@SuppressWarnings("unchecked")
	protected void internalHandleIntent(Intent intent) {
		if (intent == null) {
			LogManager.getInstance().log(LogLevel.ERROR, "SolonGameSync", "Intent is null!!! cancelling sync!", null, true);
		} else {
			SharedPreferences pref = getSharedPreferences("norrolio.SyncIntentService.prefs", MODE_PRIVATE);
			if (pref == null) {
				LogManager.getInstance().log(LogLevel.ERROR, "SolonGameSync", "SharedPreferences is null!!! unable to get shared prefs, cancelling sync!", null, true);
			} else if (BLOCK_SYNC_ACTION.equals(intent.getAction())) {
				// commit writes synchronously, so the flag is in place before the next queued
				// intent is handled.
				pref.edit().putBoolean("blocked", true).commit();
			} else if (UNBLOCK_SYNC_ACTION.equals(intent.getAction())) {
				pref.edit().putBoolean("blocked", false).commit();
			} else if (Intent.ACTION_SYNC.equals(intent.getAction())) {
				Logger.dbg("In internalHandleIntent");
	
				long timestamp = pref.getLong("timestamp", 0);
				long attemptTimestamp = pref.getLong("attempt.timestamp", 0);
				Logger.dbg("Last successful sync timestamp: %d (%s)", timestamp, new Date(timestamp).toString());
				Logger.dbg("Last sync attempt timestamp: %d (%s)", attemptTimestamp, new Date(attemptTimestamp).toString());
				// The throttle compares against the last attempt, not the last success. With
				// minMinutesBetweenSyncs 5, a request 4 minutes after the previous attempt is
				// dropped, and no alarm is scheduled.
				if (System.currentTimeMillis() - attemptTimestamp >= minMinutesBetweenSyncs * 60 * 1000) {
					boolean isBlocked = pref.getBoolean("blocked", false);
					boolean success = true;
					// Taken before adapters run, so the stored success time is the pass start.
					// Changes made during the pass fall after the timestamp the next pass passes
					// to sync.
					long newSyncTime = now();
	
					// A blocked pass sends neither started nor failure broadcasts, but it still
					// records an attempt and schedules a backoff retry.
					if (!isBlocked) {
						broadcastSyncStarted();
					}
					if (success && isBlocked) {
						success = false;
					}
					if (success && syncLockProvider != null) {
						success = false;
						try {
							// Waits up to 10 seconds for the lock; an interrupt leaves success
							// false, which counts as a failed pass.
							success = syncLockProvider.getLock().tryLock(10,TimeUnit.SECONDS );
						} catch (InterruptedException e) {
							// do nothing
						}
					}

					// check if we can get the lock and that we are not blocked
					if (!success) {
						Logger.dbg("Lock held by someone else too long, or sync is blocked - will try again later");
						success = false;
					} else {
						try {
							// Iterates the registry's copy-on-write snapshot, so adapters
							// registered during the pass wait for the next one.
							for (SyncAdapter syncAdapter : (Collection<SyncAdapter>) syncAdapterProvider.getAdapters()) {
								broadcastAdapterStarted(syncAdapter.getClass().getName());
								boolean adapterSuccess = false;
								String adapterName = syncAdapter.getClass().getName();
	
								Logger.dbg("***Syncing: %s", adapterName);
								try {
									// The adapter gets the last successful pass time, 0 if none. A
									// thrown exception counts as that adapter failing, and the
									// loop still moves on to the next adapter.
									adapterSuccess = syncAdapter.sync(timestamp);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The pass succeeds only if every adapter returned true.
								success = success && adapterSuccess;
								if (!adapterSuccess) {
									broadcastAdapterFailure(syncAdapter.getClass().getName());
								} else {
									broadcastAdapterSuccess(syncAdapter.getClass().getName());
								}
								Logger.dbg("***Done syncing: %s, adapterSucess = %b", adapterName, adapterSuccess);
								// iterate on all adapters even if the current one failed
							}
						} catch (Exception e) {
							// An exception escaping the loop itself ends the pass with success as
							// it stood at that point.
							String logGuts = "***Got an exception while iterating through syncAdapters: " + e.toString();
							LogManager.getInstance().log(LogLevel.ERROR, "SolonGameSync", logGuts, null, true);
							
						} finally {
							if (syncLockProvider != null) {
								// This branch runs only when success was true, which with a
								// provider means tryLock succeeded, so the unlock always matches a
								// held lock.
								syncLockProvider.getLock().unlock();
							} 
						}
	
	
					}
	
					// Recorded for every pass that got past the throttle, including blocked and
					// failed ones, which restarts the minimum-gap window.
					pref.edit().putLong("attempt.timestamp", System.currentTimeMillis()).commit();
					// in the end,check if success
	
					if (success) {
						Logger.dbg("Sync completed successfully, resetting failure count and updating last sync timestamp to: %d (%s)", newSyncTime, new Date(newSyncTime).toString());
						SharedPreferences prefWrite = getSharedPreferences("norrolio.SyncIntentService.prefs", MODE_PRIVATE);
						// A success resets the failure count, so the next failure's backoff starts
						// again at the base delay.
						prefWrite.edit().putLong("timestamp", newSyncTime).putInt("failure", 0).commit();
						scheduleSync(System.currentTimeMillis() + 60 * 1000 * successIntervalMinutes);
						broadcastSyncSuccess();
					} else {
						Logger.dbg("Sync failed - Scheduling a retry...");
						scheduleRetry();
						if (!isBlocked) {
							broadcastSyncFailure();
						}
					}
					
				} else {
					Logger.dbg("Not enough time between syncs - will not sync.");
				}
			} else {
				Logger.dbg("Unknown action: %s, skipping...", intent.getAction());
			}
		}
	}

	protected void broadcastAdapterSuccess(String className) {
		broadcastWithAdapter("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS", className);
	}

	protected void broadcastSyncFailure() {
		broadcastAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE");

	}

	protected void broadcastAdapterFailure(String className) {
		broadcastWithAdapter("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE", className);

	}

	/**
	 * Schedules the next attempt after a failed pass, using exponential backoff on the stored
	 * failure count, capped at maxDelayMinutes.
	 */
	protected void scheduleRetry() {
		SharedPreferences sp = getSharedPreferences("norrolio.SyncIntentService.prefs", MODE_PRIVATE);
		int failureCount = sp.getInt("failure", 0);
		// Caps the exponent so the delay stays within a long. With baseDelayMinutes 1 and
		// backoffFactor 2, this is log2(Long.MAX_VALUE/60), about 57.
		int maxFailureCount = (int)(Math.log(Long.MAX_VALUE / (60.0 * baseDelayMinutes) ) / Math.log(backoffFactor));
		double exponentialFactor = Math.pow(backoffFactor, Math.min(failureCount,maxFailureCount));
		// The delay is in seconds. With base 1, factor 2 and failure count 3, it is 60 * 8 = 480
		// s, and a 5-minute maximum then trims it to 300 s.
		long delay = 60L * (long)(baseDelayMinutes * exponentialFactor);
		delay = Math.min(delay, maxDelayMinutes * 60);
		Logger.dbg("Failure count: %d. Scheduling a retry in ~%d seconds.",failureCount,delay);
		// The count is incremented after the delay is computed, so the first retry after a success
		// waits only the base delay.
		sp.edit().putInt("failure", failureCount + 1).commit();
		scheduleSync(System.currentTimeMillis() + (1000 * delay));
	}
	protected void broadcastAction(String action) {
		broadcastWithAdapter(action, null);
	}

	/**
	 * Kept overridable so the pass start time can come from elsewhere.
	 */
	protected long now() {
		return new Date().getTime();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (!configured) {
			// Clears any alarm left from an earlier configured run, so an unconfigured process
			// does not keep waking the service.
			cancelScheduledSync(this);
			Logger.i("Settings were not set, cancelling sync.");
		}
	}
}
