/*
 * Keeps one process-wide, ordered list of sync adapters that SyncIntentService reads through
 * getAdapters on each sync pass. Code adds to it with registerAdapter, and may do so while a pass
 * is iterating.
 */
package norrolio.common.services.sync.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import norrolio.common.logger.Logger;
import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.services.sync.SyncAdapterProvider;

@SuppressWarnings("rawtypes")
public class SyncAdapterRegistry implements SyncAdapterProvider {
	/**
	 * Volatile is what makes the double-checked locking in getInstance work: a thread reading a
	 * non-null instance outside the lock sees it fully constructed.
	 */
	private static volatile SyncAdapterRegistry instance;
	/**
	 * A CopyOnWriteArrayList gives each iterator a snapshot, so registering during a sync pass
	 * cannot throw ConcurrentModificationException.
	 */
	private List adapters = new CopyOnWriteArrayList();

	private SyncAdapterRegistry() {
	}
	
	public static SyncAdapterRegistry getInstance() {
		if (instance == null) {
			synchronized (SyncAdapterRegistry.class) {
				// Checked again inside the lock, because two threads can both see null at the
				// outer check, and only the first may create the instance.
				if (instance == null) {
					instance = new SyncAdapterRegistry();
				}
			}
		}
		
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized Collection getAdapters() {
		// The view is read-only but backed by the live list, so adapters registered later are
		// still seen by callers that kept it.
		return Collections.unmodifiableList(adapters);
	}
	
	/**
	 * Registers an adapter, unless it is null or already registered.
	 * @param adapter
	 */
	@SuppressWarnings("unchecked")
	public synchronized void registerAdapter(SyncAdapter adapter) {
		Logger.dbg("Attempting to register syncAdapter: %s", adapter);
		
		// A null adapter is ignored without any log beyond the debug line above.
		if (adapter != null) {
			// Duplicates are found with equals, so two distinct instances that compare equal count
			// as already registered.
			if (adapters.contains(adapter)) {
				Logger.war("Failed registering syncAdapter: %s, reason:already registered", adapter.getClass().getName());
			} else {
				if (adapters.add(adapter)) {
					Logger.dbg("Registered syncAdapter: %s", adapter.getClass().getName());
				}
			}
		}
	}

}
