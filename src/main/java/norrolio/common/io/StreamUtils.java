/*
 * Reads a whole input stream into a String line by line, defaulting to UTF-8, and closes the
 * stream in every case.
 */
package norrolio.common.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class StreamUtils {
	public static String readText(InputStream is) {
		return readText(is, "utf-8");
	}
	
	public static String readText(InputStream is, String encoding) {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is, Charset.forName(encoding)),
				8192);
		String line;
		StringBuilder str = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, the last one included, gets a trailing \n, so line endings become \n
				// and a non-empty input ends with one.
				str.append(line + "\n");
			}
		} catch (IOException e) {
			// After an I/O error the text read so far is still returned.
			e.printStackTrace();
		}
		finally  {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return str.toString();
	}
}
