package norrolio.common.io;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import norrolio.gameconsole.services.PackageUtils;

public class StorageUtils {
	/*
	 * Uses external storage when it is mounted and internal storage is not forced;
	 * otherwise returns the app's internal file. Returns null on any failure, including
	 * a missing WRITE_EXTERNAL_STORAGE permission.
	 */
	public static File getStorageFile(Context context, String path, boolean forceInternalStorage) {
		File file = null;

		try {
			String storageState = Environment.getExternalStorageState();

			// When storage is mounted we'll automatically check permissions
			if (forceInternalStorage || !Environment.MEDIA_MOUNTED.equals(storageState)) {
				// getFileStreamPath rejects names that contain a path separator. The exception is
				// caught below, and null is returned.
				file = context.getFileStreamPath(path);
			} else {
				if (!PackageUtils.hasPermission(context, context.getPackageName(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
					// This exception is caught below as well, so a missing permission gives null.
					throw new SecurityException("You must have android.permission.WRITE_EXTERNAL_STORAGE to use getFile() with external storage!");
				}

				File storageRoot = Environment.getExternalStorageDirectory();
				// For package "com.example.game" this is <external
				// root>/Android/data/com.example.game/files.
				File externalCacheDir = new File(storageRoot, String.format("Android/data/%s/files", context.getPackageName()));

				externalCacheDir.mkdirs();

				file = new File(externalCacheDir, path);
			}
		} catch (Throwable t) {}
				
		return file;
	}
}
