package com.alrovio.mobile.android.access_blocking.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class JSONParser {
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine strips line endings, so each line gets "\n" back. The result therefore
			// always ends with a newline unless the input is empty.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// A read error yields whatever text was read so far rather than throwing.
			e.printStackTrace();
		} finally {
			// The input stream is closed here even on failure, so callers must not reuse it.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

}
