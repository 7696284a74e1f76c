package norrolio.common.logger;

import android.util.Log;

/**
 * Writes entries under the caller's own tag to the Android log.
 */
public class LogManager {
	private static LogManager instance;

	private LogManager() {
	}

	public static synchronized LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	/**
	 * Writes message, followed by the stack trace of throwable when there is one. Unless always is
	 * set, the entry is written only while {@link Logger#isEnabled()}.
	 */
	public void log(LogLevel level, String tag, String message, Throwable throwable, boolean always) {
		if (always || Logger.isEnabled()) {
			if (throwable != null) {
				message = message + "\n" + Log.getStackTraceString(throwable);
			}
			Log.println(level.priority, tag, message);
		}
	}
}
