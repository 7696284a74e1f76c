package app.scene;

/** Receives the answer to a {@link Request} sent through {@link ServiceGateway#sendRequest}. */
public interface Callback {

	/** Called on the {@link Services} worker once the request has been answered.
	 *
	 * @param first the request code.
	 * @param second the number of request parameters.
	 * @param data the social service's answer, or the exception it failed with.
	 * @param flag 1 when the service answered, 0 when it failed.
	 */
	void storeState(int first, int second, Object data, int flag);
}
