package norrolio.common.services.sync;

/**
 * Hears the progress of a sync run. Adapters are given by class; the class is null when its name
 * cannot be resolved.
 */
public interface SyncListener {
	void onSyncStarted();

	void onSyncSuccess();

	void onSyncFailure();

	void onAdapterStarted(Class<?> adapterClass);

	void onAdapterSuccess(Class<?> adapterClass);

	void onAdapterFailure(Class<?> adapterClass);
}
