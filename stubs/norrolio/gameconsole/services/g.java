package norrolio.gameconsole.services;

import android.content.Intent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Stand-in (stubs/) for the outside sign-in/social service, which can't be had here. It talks to
 * no server: it signs in the app the activity's intent names and keeps, in memory, the ids reported
 * to it under each request code (e.g. achievement ids such as "Stars_1").
 */
public class g {

	private Object session = null;
	private final Set<Object> recorded = new HashSet<>();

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

	/** Records each of params under code.
	 *
	 * @return how many of them were not recorded under code before.
	 * @throws h if not signed in.
	 */
	public Object b(int code, Object[] params) throws h {
		if (session == null) {
			throw new h("Not signed in");
		}
		int added = 0;
		for (Object param : params) {
			if (recorded.add(Arrays.asList(session, code, param))) {
				added++;
			}
		}
		return added;
	}
}
