package norrolio.common.io;

import android.util.Base64;

public class Base64Util {
	/** Decodes base64 text; line breaks and other whitespace in it are skipped. */
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
