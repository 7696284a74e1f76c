package platforms.Android;

import java.util.Hashtable;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncManager;

/**
 * The cloud copy of the saved values. A save gathers the values here; when asked to, it requests a
 * sync, and the sync service's run hands them to the remote store.
 */
public final class CloudStore implements SyncAdapter {

    private final SyncManager syncManager;
    private final Hashtable pending = new Hashtable();

    public CloudStore(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /** Adds the values to those waiting to be sent; requestSync true asks for a sync run now. */
    public void sync(Hashtable values, boolean requestSync) {
        synchronized (pending) {
            pending.putAll(values);
        }
        if (requestSync) {
            syncManager.requestSync();
        }
    }

    /** Run by the sync service: sends the waiting values; once stored they are no longer waiting. */
    @Override
    public boolean sync(long lastSyncTimestamp) {
        Hashtable batch;
        synchronized (pending) {
            batch = new Hashtable(pending);
        }
        if (!CloudServer.save(batch)) {
            return false;
        }
        synchronized (pending) {
            for (Object key : batch.keySet()) {
                if (batch.get(key).equals(pending.get(key))) {
                    pending.remove(key);
                }
            }
        }
        return true;
    }
}
