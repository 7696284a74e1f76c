package app.scene;

/** A request task run on the {@link Services} worker: it hands its code and parameters to
 * {@link ServiceGateway#socialService} and passes the answer to its {@link Callback}.
 */
final class Request implements Runnable {

	final int code;
	final Object[] params;
	final Callback callback;

	Request(int code, Object[] params, Callback callback) {
		this.code = code;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		Object answer;
		int flag;
		try {
			answer = ServiceGateway.socialService.b(code, params);
			flag = 1;
		} catch (norrolio.gameconsole.services.h e) {
			// A failing service still answers the callback, with the exception and flag 0.
			answer = e;
			flag = 0;
		}
		callback.storeState(code, params.length, answer, flag);
	}
}
