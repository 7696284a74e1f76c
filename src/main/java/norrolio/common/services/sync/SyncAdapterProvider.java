package norrolio.common.services.sync;

import java.util.Collection;

/**
 * Gives the sync service the adapters to run.
 */
@SuppressWarnings("rawtypes")
public interface SyncAdapterProvider {
	/** @return the {@link SyncAdapter}s to run */
	Collection getAdapters();
}
