package norrolio.common.services.sync;

/**
 * One kind of data brought in line with its remote copy by the sync service.
 */
public interface SyncAdapter {
	/**
	 * @param lastSyncTimestamp start time of the last successful sync, 0 if none yet
	 * @return true when this adapter's data is in sync; false or an exception counts as a failure
	 */
	boolean sync(long lastSyncTimestamp) throws Exception;
}
