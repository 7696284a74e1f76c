package norrolio.common.services.sync;

/**
 * Starts sync runs and reports them to listeners.
 */
public interface SyncManager {
	void requestSync();

	void addListener(SyncListener listener);
}
