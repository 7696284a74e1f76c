/*
 * Turns the status broadcasts sent by SyncIntentService into calls on every SyncListener held by
 * the owning SyncManagerImpl. For each broadcast, the optional "adapter.class" extra is resolved
 * to a Class once, and the intent action picks which callback every listener gets. Dispatch runs
 * while holding the listener list's own lock, so addListener blocks until the broadcast is
 * delivered.
 */
package norrolio.common.services.sync.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import norrolio.common.logger.LogLevel;
import norrolio.common.logger.LogManager;
import norrolio.common.logger.Logger;
import norrolio.common.services.sync.SyncListener;

/**
 * Simple broadcast receiver that updates the syncMananger listeners when broadcasts are received from the IntentService
 * @see {@link SyncIntentService}
 */
@SuppressWarnings("rawtypes")
class SyncBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Only its listeners list is used, read under that list's lock.
	 */
	final SyncManagerImpl syncManager;
	
	SyncBroadcastReceiver(SyncManagerImpl syncManager) {
		this.syncManager = syncManager;
	}
	
	private void logMessage(String format, Object... params) {
		// The message is fully formatted here before it reaches Logger.dbg, so params are applied
		// only once.
		Logger.dbg(String.format("SyncServiceBroadcastReceiver %s", String.format(format, params)));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Class adapterClass = null;
		String adapterClassName = intent.getStringExtra("adapter.class");
		if (adapterClassName != null) {
			try {
				// If the class cannot be found, adapterClass stays null, and the adapter callbacks
				// below still run with a null argument.
				adapterClass = Class.forName(adapterClassName);
				Logger.dbg("SyncServiceBroadcastReceiver got class extra: " + adapterClass);
			} catch (ClassNotFoundException e) {
				Logger.err(e, "SyncServiceBroadcastReceiver failed in finding class name: %s", adapterClassName);
			}
		}
		
		Logger.dbg("Got broadcast: %s", action);
		// Iterating a Collections.synchronizedList needs a manual lock on the list itself; without
		// it, a concurrent addListener could throw ConcurrentModificationException mid-loop.
		synchronized (syncManager.listeners)
		{
			try {
				// An action matching none of the six names below reaches no callback; it only
				// produces the debug line above.
				for (SyncListener l : (List<SyncListener>) syncManager.listeners) {
					if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED".equals(action)) {
						logMessage("Dispatching: onSyncStarted");
						l.onSyncStarted();
					} else if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS".equals(action)) {
						logMessage("Dispatching: onSyncSuccess");
						l.onSyncSuccess();
					} else if ("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE".equals(action)) {
						logMessage("SyncServiceBroadcastReceiver Dispatching: onSyncFailure");
						l.onSyncFailure();
					} else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED".equals(action)) {
						logMessage("Dispatching: onAdapterStart(%s)",adapterClass == null ? "(null)" : adapterClass.getName());
						l.onAdapterStarted(adapterClass);
					} else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS".equals(action)) {
						logMessage("Dispatching: onAdapterSuccess(%s)",adapterClass == null ? "(null)" : adapterClass.getName());
						l.onAdapterSuccess(adapterClass);
					} else if ("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE".equals(action)) {
						logMessage("Dispatching: onAdapterFailure(%s)",adapterClass == null ? "(null)" : adapterClass.getName());
						l.onAdapterFailure(adapterClass);
					}
				}
			} catch (Exception e) {
				// The catch wraps the whole loop, so a listener that throws stops delivery to
				// every listener after it in the list. The full stack trace is then written to
				// LogManager as well as to Logger.
				StringBuilder exDetails = new StringBuilder();
				exDetails.append("Exception: ");
				exDetails.append(e.getClass().toString());
				exDetails.append("\nMessage: ");
				exDetails.append(e.getMessage());
				exDetails.append("\n");
				
				for (StackTraceElement ste : e.getStackTrace()) {
					exDetails.append(ste.toString());
					exDetails.append("\n");
				}
				
				LogManager.getInstance().log(LogLevel.ERROR, "SyncServiceBroadcastReceiver", exDetails.toString(), null, false);
				Logger.err(e, "Exception in SyncServiceBroadcastReceiver");
			}
		}
	}
}
