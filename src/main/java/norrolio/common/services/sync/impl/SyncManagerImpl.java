package norrolio.common.services.sync.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norrolio.common.logger.Logger;
import norrolio.common.services.sync.SyncListener;
import norrolio.common.services.sync.SyncManager;

/**
 * An implementation of the SyncManager interface
 *
 */
@SuppressWarnings("rawtypes")
public class SyncManagerImpl implements SyncManager{
	/**
	 * A synchronized list, because addListener and the receiver's dispatch loop lock the same
	 * list.
	 */
	protected List listeners = Collections.synchronizedList(new ArrayList<SyncListener>());
	protected Context context;
	public SyncManagerImpl(Context context) {
		this.context = context;
		IntentFilter intents = new IntentFilter();
		intents.addCategory(Intent.CATEGORY_DEFAULT);
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_STARTED");
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_SUCCESS");
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.SYNC_FAILURE");
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_STARTED");
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_SUCCESS");
		intents.addAction("norrolio.common.components.sync.impl.SyncIntentService.ADAPTER_FAILURE");
		intents.addDataScheme("package");
		intents.addDataAuthority(context.getPackageName(), null);
		// Registering without a Handler means onReceive, and so every listener callback, runs on
		// the main thread.
		this.context.registerReceiver(new SyncBroadcastReceiver(this), intents);
	}

	@Override
	public void requestSync() {
		Logger.dbg("Sync. requested.");
		startSyncService(Intent.ACTION_SYNC);
	}

	protected void startSyncService(String action) {
		Intent i = new Intent();
		i.setClass(context, SyncIntentService.class);
		i.setAction(action);
		// startService only queues the intent; whether a pass actually runs is decided in
		// SyncIntentService.
		context.startService(i);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addListener(SyncListener listener) {
		// Duplicates are not checked, so a listener added twice gets every callback twice.
		listeners.add(listener);
	}
}
