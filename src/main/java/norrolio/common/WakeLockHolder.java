package norrolio.common;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake (a partial wake lock under the given tag) between acquire() and release().
 */
public class WakeLockHolder {
	private final PowerManager.WakeLock wakeLock;

	public WakeLockHolder(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
	}

	public void acquire() {
		wakeLock.acquire();
	}

	public void release() {
		wakeLock.release();
	}
}
