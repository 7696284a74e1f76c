package norrolio.common.logger;

import android.util.Log;

/**
 * Static logging front for the library, on the Android log under one tag. Messages with arguments
 * are String.format patterns; a message without arguments is written as it is.
 */
public class Logger {
	static final String TAG = "norrolio";

	private static String format(String format, Object... args) {
		return args.length == 0 ? format : String.format(format, args);
	}

	/** True when the tag is loggable at debug level; callers skip building messages otherwise. */
	public static boolean isEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void dbg(String format, Object... args) {
		Log.d(TAG, format(format, args));
	}

	public static void debug(String format, Object... args) {
		dbg(format, args);
	}

	public static void i(String format, Object... args) {
		Log.i(TAG, format(format, args));
	}

	public static void war(String format, Object... args) {
		Log.w(TAG, format(format, args));
	}

	public static void warn(String format, Object... args) {
		war(format, args);
	}

	public static void err(Throwable e, String format, Object... args) {
		Log.e(TAG, format(format, args), e);
	}

	public static void logException(Throwable e, String message) {
		err(e, message);
	}
}
