package app.scene;

import android.content.Intent;

/** Static facade for {@link Services} request dispatch.
 *
 * <p><b>Lifecycle</b>:</p>
 * <ol>
 *   <li>Call {@link #initServices()} to start the {@link Services} worker.</li>
 *   <li>Call {@link #setSocialService(norrolio.gameconsole.services.g, Intent)}
 *       with the active service provider.</li>
 *   <li>Issue {@link #sendRequest}.</li>
 *   <li>On teardown, call {@link #destroyServices()}.</li>
 * </ol>
 *
 * @see app.scene.Services
 * @see norrolio.gameconsole.services.g
 */
public final class ServiceGateway {

	/**
	 * Package-visible. Must be non-null before sendRequest accepts anything.
	 */
	static norrolio.gameconsole.services.g socialService = null;
	private static Services service;
	private static boolean initialized = false;

	/** Constructs and starts the underlying {@link Services} worker.
	 *
	 * @throws RuntimeException if services are already initialized.
	 */
	public static final void initServices() {
		if (initialized) {
			throw new RuntimeException("Cannot reinitialize services! Call destroyServices() first!");
		}
		service = new Services();
		service.start();
		// Set only after start returns, so a failing start leaves the gateway uninitialized.
		initialized = true;
	}

	/** Hands a request to the {@link Services} worker.
	 *
	 * @param tag service identifier; only {@code 0} is known.
	 * @param requestCode request code passed on to the request.
	 * @param params request parameters.
	 * @param callback receives the response.
	 * @param synchronous flag passed on to the worker with the request.
	 * @throws IllegalArgumentException if tag is unknown ({@code != 0}).
	 * @throws RuntimeException if services are not initialized, social is null,
	 *                          or params is null.
	 */
	public static void sendRequest(int tag, int requestCode, Object[] params, Callback callback, boolean synchronous) {

		// The tag is checked before initialization, so an unknown tag fails even when services are
		// down.
		if (tag != 0) {
			throw new IllegalArgumentException("Unknown service: " + tag);
		}
		if (!initialized) {
			throw new RuntimeException("Please call initializeServices() prior to requesting services.");
		}

		if(socialService == null){
			throw new RuntimeException("Invoke setSocialService() before attempting requests.");
		}

		if (params == null) {
			throw new RuntimeException("Params cannot be null!");
		}
		service.send(new Request(requestCode, params, callback), synchronous);
	}

	/** Sets the Social Service reference and passes it the given intent.
	 * It must be set before any request is sent.
	 * @param arg provides the impls of the remote
	 * service endpoint.
	 */
	public static void setSocialService(norrolio.gameconsole.services.g arg, Intent intent) {
		// The reference is stored before the call, and an h thrown by it is ignored, so requests
		// are accepted afterwards either way.
		socialService = arg;
		try {
			socialService.d(socialService.a(intent));
		} catch (norrolio.gameconsole.services.h e) {
		}
	}

	/** Stops and tears down the {@link Services} worker.
	 *
	 * @throws IllegalStateException if services are not initialized.
	 */
	public static final void destroyServices() {
		if (!initialized) {
			throw new IllegalStateException("Services were already destroyed!");
		}

		service.stop();
		// socialService is kept, so initServices may be called again without setting it.
		initialized = false;
	}

    /** @return true if {@link #initServices()} has succeeded and {@link #destroyServices()} has not. */
	public static final boolean isInitialized() {
		return initialized;
	}

}
