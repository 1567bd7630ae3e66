package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a raw resource (helper binary or library) to a file.
 */
public final class AssetExtractor {

	/**
	 * Writes the raw resource to path, replacing the file. Errors are swallowed: callers check
	 * the file themselves.
	 */
	public static void copyRawResource(Context context, int resId, String path) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = context.getResources().openRawResource(resId);
			out = new FileOutputStream(path);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
		} finally {
			try { in.close(); } catch (Exception e) {}
			try { out.close(); } catch (Exception e) {}
		}
	}
}
