package com.seldetra.screenshotnowtrial;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers: message dialogs, bitmap loading, network addresses, package and service checks
 * and small string tools.
 */
public final class ImageUtils {

	/**
	 * Shows a dialog with a title, a message and an OK button at once. Must run on the UI thread.
	 */
	public static void showMessage(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

	/**
	 * Left-pads s with pad up to len characters, e.g. ("7", "0", 2) gives "07".
	 */
	public static String padLeft(String s, String pad, int len) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < len) {
			sb.insert(0, pad);
		}
		return sb.toString();
	}

	/**
	 * True while the capture service runs: either the system lists it among the running services
	 * or the service's own flag is set.
	 */
	public static boolean isServiceRunning(Context context) {
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (serviceAll.class.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return serviceAll.running;
	}

	public static String generateUniqueId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * The Wi-Fi IPv4 address, or null when there is none.
	 */
	public static InetAddress getWifiAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			int ip = wifiManager.getConnectionInfo().getIpAddress();
			if (ip == 0) {
				return null;
			}
			// The int holds the address with its first byte lowest.
			byte[] bytes = new byte[] { (byte) (ip & 0xff), (byte) (ip >> 8 & 0xff), (byte) (ip >> 16 & 0xff), (byte) (ip >> 24 & 0xff) };
			return InetAddress.getByAddress(bytes);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * All non-loopback addresses of the device, one per line.
	 */
	public static String getAllIpAddresses() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs.hasMoreElements();) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress()) {
						if (sb.length() > 0) {
							sb.append("\n");
						}
						sb.append(addr.getHostAddress());
					}
				}
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}

	public static boolean isWifiConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Decodes the whole file at full size, or null when it cannot be read.
	 */
	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Decodes the file downsampled to about width x height. With keepAspect the result fits
	 * inside width x height and is never enlarged; otherwise it is exactly width x height.
	 * Null on failure.
	 */
	public static Bitmap loadScaledBitmap(String path, int width, int height, boolean keepAspect) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return null;
			}
			if (!keepAspect) {
				return Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			if (scale < 1f) {
				return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * The text between the first startTag and the next endTag, "" when absent. Note the order:
	 * the close tag comes first.
	 */
	public static String extractBetween(String text, String endTag, String startTag) {
		int start = text.indexOf(startTag);
		if (start < 0) {
			return "";
		}
		start += startTag.length();
		int end = text.indexOf(endTag, start);
		if (end < 0) {
			return "";
		}
		return text.substring(start, end);
	}

	/**
	 * The base form fields of the requests to the vendor: install id, app and device.
	 */
	public static HashMap<String, String> buildRequestParams(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		PreferenceStore settings = new PreferenceStore(context);
		params.put("app_uniqueid", settings.getString("unique_id_gen", ""));
		params.put("app_package", context.getPackageName());
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		params.put("app_version", versionName);
		params.put("app_startedcount", String.valueOf(settings.getInt("started_app", 0)));
		params.put("app_screenshotstaken", String.valueOf(settings.getInt("screenshots_taken", 0)));
		params.put("system_model", Build.MODEL);
		params.put("system_sdk", String.valueOf(Build.VERSION.SDK_INT));
		params.put("system_release", Build.VERSION.RELEASE);
		params.put("system_language", Locale.getDefault().toString());
		return params;
	}

	/**
	 * True if a service answers the action with this explicit component.
	 */
	public static boolean isServiceInstalled(Context context, String action, String packageName, String className) {
		Intent intent = new Intent(action);
		intent.setClassName(packageName, className);
		return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
	}

	/**
	 * True if an activity answers the action with this explicit component.
	 */
	public static boolean isActivityInstalled(Context context, String action, String packageName, String className) {
		Intent intent = new Intent(action);
		intent.setClassName(packageName, className);
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * The service log as text, newest first, one line per entry as the log screen shows it.
	 */
	public static String formatLogEntries(Collection<HashMap<String, String>> entries) {
		ArrayList<HashMap<String, String>> copy = new ArrayList<HashMap<String, String>>(entries);
		Collections.reverse(copy);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuilder sb = new StringBuilder();
		for (HashMap<String, String> entry : copy) {
			long time = 0;
			try {
				time = Long.parseLong(entry.get("time"));
			} catch (Exception e) {
			}
			sb.append(dateFormat.format(time)).append(" [").append(entry.get("name")).append("] - ").append(entry.get("data_message")).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Icon of a browser row: "folder" or a file name.
	 */
	public static int getFileIcon(String name) {
		if (name.equals("folder")) {
			return android.R.drawable.ic_menu_more;
		}
		String lower = name.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".bmp") || lower.endsWith(".tiff") || lower.endsWith(".gif")) {
			return android.R.drawable.ic_menu_gallery;
		}
		return android.R.drawable.ic_menu_save;
	}

	public static Bitmap getThumbnail(String path) {
		return loadScaledBitmap(path, 48, 48, true);
	}
}
