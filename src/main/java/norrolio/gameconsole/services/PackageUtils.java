package norrolio.gameconsole.services;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
	/** Asks the package manager whether the package holds the permission. */
	public static boolean hasPermission(Context context, String packageName, String permission) {
		return context.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
	}
}
