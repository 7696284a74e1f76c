package norrolio.gameconsole.services;

import android.content.Intent;

/** Stand-in (stubs/) for the outside sign-in/social service, which can't be had here. It talks to
 * no server: it signs in the app the activity's intent names and accepts the requests made while
 * signed in (e.g. achievement ids such as "Stars_1"), answering nothing.
 */
public class g {

	private Object session = null;

	/** Reads the sign-in from the intent: the package of the component it starts.
	 *
	 * @throws h if the intent names no component.
	 */
	public Object a(Intent intent) throws h {
		if (intent == null || intent.getComponent() == null) {
			throw new h("No component to sign in");
		}
		return intent.getComponent().getPackageName();
	}

	/** Signs in with what {@link #a} read. */
	public void d(Object signIn) {
		session = signIn;
	}

	/** Accepts a request under code.
	 *
	 * @return no answer.
	 * @throws h if not signed in.
	 */
	public Object b(int code, Object[] params) throws h {
		if (session == null) {
			throw new h("Not signed in");
		}
		return null;
	}
}
