package norrolio.common.services.sync;

import java.util.concurrent.locks.Lock;

/**
 * Gives the lock that a sync run holds while its adapters run, shared with whoever else touches
 * the synced data.
 */
public interface SyncLockProvider {
	Lock getLock();
}
