package norrolio.common.logger;

import android.util.Log;

/**
 * Level of an entry given to {@link LogManager#log}, with its android.util.Log priority.
 */
public enum LogLevel {
	ERROR(Log.ERROR);

	final int priority;

	LogLevel(int priority) {
		this.priority = priority;
	}
}
