package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Static helpers for shell access, colour math, image saving, stream reading and root checks.
 */
public final class ScreenUtils{
	/**
	 * Number to 2 decimals
	 * 
	 * @param d The value
	 * @return double The result
	 */
	public static double roundTo2Decimals(double d) {
		// new BigDecimal(double) uses the exact binary value, so 2.675 becomes 2.67, not 2.68.
		return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Color distance
	 * 
	 * @param int color0 color 1
	 * @param int color1 color 2
	 * @return double Distance between those colors
	 */
	public static double colorDistance(int color0, int color1) {
		// Takes 8-bit RGB channels from a packed ARGB int and ignores alpha; black to white gives
		// sqrt(3 * 255^2), about 441.67.
		int r0 = (color0 >> 16) & 0xFF;
		int g0 = (color0 >> 8) & 0xFF;
		int b0 = color0 & 0xFF;

		int r1 = (color1 >> 16) & 0xFF;
		int g1 = (color1 >> 8) & 0xFF;
		int b1 = color1 & 0xFF;

		double dist = Math.sqrt(Math.pow(g1 - g0, 2.0) + Math.pow(r1 - r0, 2.0)
				+ Math.pow(b1 - b0, 2.0));
		return dist;
	}
	
	/**
	 * Calculate average color of bitmap
	 * 
	 * @param bitmap
	 *            Bitmap to be calculated
	 * @return Average color of the bitmap
	 */
	public static int averageColor(Bitmap bitmap) {
		// Channel sums are ints, and each average uses integer division; an empty bitmap leaves
		// pixels at 0 and the division throws.
		int red = 0;
		int green = 0;
		int blue = 0;
		int pixels = 0;

		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int color = bitmap.getPixel(x, y);
				red += Color.red(color);
				green += Color.green(color);
				blue += Color.blue(color);
				pixels += 1;
			}
		}

		red /= pixels;
		green /= pixels;
		blue /= pixels;

		return Color.rgb(red, green, blue);
	}

	/**
	 * Get pixel from pixel array using y, x pair.
	 * 
	 * @param pixels
	 *            Pixel array
	 * @param x
	 *            x of pixel
	 * @param rowStride
	 *            Row stride of image
	 * @param y
	 *            y of pixel
	 * @return Pixel
	 */
	public static int getPixelFromArray(final int[] pixels, final int x,
			final int rowStride, final int y) {
		return pixels[rowStride * y + x];
	}

	/**
	 * Starts sh and, when rooted, switches it to su and checks the id output for "root". Returns
	 * null only if starting sh fails.
	 */
	public static Process openShell(final boolean rooted) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("sh");

			if (rooted) {
				DataOutputStream outstr = new DataOutputStream(
						process.getOutputStream());
				outstr.writeBytes("su\n");
				outstr.flush();
				// Each command gets 50 ms before the next step, and the id output is read right
				// after the last one.
				Thread.sleep(50);
				outstr.writeBytes("id\n");
				outstr.flush();
				Thread.sleep(50);
				InputStream id = process.getInputStream();
				if (!readStreamToString(id).trim().toString().contains("root")) {
					try {
						id.close();
					} catch (Exception e7) {
					}
					try {
						outstr.flush();
					} catch (Exception e5) {
					}
					try {
						outstr.close();
					} catch (Exception e6) {
					}
					try {
						process.destroy();
					} catch (Exception e8) {
					}
					// A failed root check throws unchecked through rethrow, after the streams are
					// closed and the shell destroyed.
					throw rethrow(new Exception("Could not acquire root access."));
				}
			}
		} catch (IOException e) {
		} catch (InterruptedException e1) {
		}

		return process;
	}

	/**
	 * Save bitmap to given path
	 * 
	 * @param bmp
	 *            Bitmap
	 * @param format
	 *            Format
	 * @param outDir
	 *            Output directory
	 * @param outName
	 *            File name
	 * @return File path
	 */
	public static String saveBitmap(final Bitmap bmp, final String format,
			final String outDir, final String outName) {
		// Missing directories and the file are created first; failures there are ignored and left
		// for FileOutputStream to report.
		File file = new File(outDir, outName);

		FileOutputStream outStream = null;

		try {
			try {
				new File(outDir).mkdirs();
			} catch (Exception e20) {
			}
			try {
				file.createNewFile();
			} catch (Exception e21) {
			}
			outStream = new FileOutputStream(file);
			// Any format other than "jpg", in any case, is saved as PNG; quality 100 applies to
			// JPEG only.
			if (format.compareToIgnoreCase("jpg") == 0) {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			} else {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			}
		} catch (IOException e) {
			e.printStackTrace();
			try {
				outStream.flush();
			} catch (Exception e45) {
			}
			try {
				outStream.close();
			} catch (Exception e45) {
			}
			// IOException is rethrown with the absolute path and the cause, after the stream is
			// flushed and closed.
			throw rethrow(new Exception(String.format(
					"Failed to save image to '%s' - Reason: %s",
					file.getAbsolutePath(), e.getMessage()), e));
		}
		try {
			outStream.flush();
		} catch (Exception e45) {
		}
		try {
			outStream.close();
		} catch (Exception e45) {
		}
		return file.getAbsolutePath();
	}

	/**
	 * Returns "" for a null stream and closes the reader otherwise. Output that arrives after a
	 * short read is not included.
	 */
	public static String readStreamToString(final InputStream is)
			throws IOException {
		if (is != null) {
			Reader reader = new BufferedReader(new InputStreamReader(is));
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			int n;
			// stop on a short read or when no more input is ready
			do {
				n = reader.read(buffer);
				if (n == -1)
					break;
				writer.write(buffer, 0, n);
			} while (n >= buffer.length && reader.ready());
			try {
				reader.close();
			} catch (Exception e1) {
			}
			try {
				writer.flush();
			} catch (Exception e2) {
			}
			try {
				writer.close();
			} catch (Exception e3) {
			}
			return writer.toString();
		} else {
			return "";
		}
	}

	/**
	 * @param cont
	 *            context
	 * @return returns false if screenshot was authorized, true if a maximum has
	 *         been reached and a screenshot exceeds a certain number of
	 *         attempts
	 */
	public static boolean isScreenshotLimitReached(final Context cont) {
		// Both the taken count and the max counter must stay under 16; at 16 or more a toast is
		// shown and true returned. Any exception counts as not reached.
		try {
			PreferenceStore settings = new PreferenceStore(cont);
			int screenshots_taken = settings.getInt("screenshots_taken", 0);
			if ((screenshots_taken < 16)
					&& (ScreenshotHelper.getMaxCounter(cont) < 16)) {
				return false; // success, no maximum reached
			} else {
				String err = cont.getResources().getString(R.string.popup_screenshottakingdisabled1);
				Toast.makeText(cont, err, Toast.LENGTH_LONG).show();
				return true; // failed, maximum reached
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Each check is independent and swallows its own errors; the first positive check returns
	 * true, and none positive returns false.
	 */
	public static boolean isDeviceRooted(Context context) {
		try {
			String tags = Build.TAGS;
			if (tags != null && tags.contains("test-keys"))
				return true;
		} catch (Exception e1) {
		}

		try {
			if ((new File("/system/app/Superuser.apk"))
					.exists()) {
				return true;
			}
		} catch (Exception e2) {
		}

		try {
			Map<String, String> env = System.getenv();
			if (env != null) {
				String paths = env.get("PATH");
				if (paths != null) {
					// Looks for an su file in every PATH entry.
					String[] dirs = paths.split(":");
					for (String dir : dirs) {
						String suPath = dir + "/su";
						if (new File(suPath).exists())
							return true;
					}
				}
			}
		} catch (Exception e3) {
		}

		try {
			if (System.getProperty("os.version").contains("cyanogenmod"))
				return true;
		} catch (Exception e4) {
		}

		try {
			if (context.getPackageManager().hasSystemFeature(
					"com.cyanogenmod.android"))
				return true;
		} catch (Exception e5) {
		}

		try {
			String[] dirs = { "/sbin/", "/system/bin/", "/system/xbin/",
					"/data/local/xbin/", "/data/local/bin/",
					"/system/sd/xbin/", "/system/bin/failsafe/",
					"/data/local/", };

			for (String dir : dirs) {
				String suPath = dir + "su";
				if (new File(suPath).exists())
					return true;
			}
		} catch (Exception e6) {
		}

		try {
			// Looks for known superuser app data folders under several data roots, including this
			// app's parent data directory.
			String[] dirs = {
					"/data/data/",
					context.getFilesDir().getParentFile().getParent() + "/",
					Environment.getExternalStorageDirectory() + "/data/",
					Environment.getExternalStorageDirectory() + "/data/data/" };
			for (String dir : dirs) {
				try {
					if (new File(dir + "com.noshufou.android.su/").exists() == true
							|| new File(dir + "com.noshufou.android.su.elite/")
									.exists() == true
							|| new File(dir + "com.noshufou.android.su.fixer/")
									.exists() == true
							|| new File(dir + "eu.chainfire.supersu/")
									.exists() == true
							|| new File(dir + "eu.chainfire.supersu.pro/")
									.exists() == true) {
						return true;
					}
				} catch (Exception ecs) {
				}
			}
		} catch (Exception e7) {
		}
		return false;
	}
	
	/**
	 * Reads 1024-byte chunks until end of stream, a short read, or available() returning 0; a null
	 * stream throws NullPointerException. For example, 2500 bytes arrive as 1024, 1024 and 452.
	 */
	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
	    if (inputStream == null)
	        throw new NullPointerException();
	    ArrayList<byte[]> bufferList = new ArrayList<byte[]>();
	    byte[] buffer = new byte[1024];
	    int total = 0;
	    int count;
	    do {
	        count = inputStream.read(buffer);
	        if (count == -1)
	            break;
	        // Each chunk is cloned because buffer is overwritten by the next read.
	        bufferList.add(buffer.clone());
	        total += count;
	    } while (count >= buffer.length && inputStream.available() != 0);
	    byte[] data = new byte[total];
	    int offset = 0;
	    for (int i = 0; i < bufferList.size(); ++i) {
	        byte[] tmp = bufferList.get(i);
	        // only the last chunk may be partially filled
	        int length = Math.min(tmp.length, data.length - offset);
	        System.arraycopy(tmp, 0, data, offset, length);
	        offset = length + offset;
	    }
	    return data;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
