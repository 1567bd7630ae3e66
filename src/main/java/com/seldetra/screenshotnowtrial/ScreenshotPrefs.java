/*
 * Holds a context, a label, and static path strings shared by all instances.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

/**
 * Prefs for screenshot taking
 *
 */
public final class ScreenshotPrefs {
	Context context = null;
	String label = "";

	static String dataDir;
	static String libPath;

};
