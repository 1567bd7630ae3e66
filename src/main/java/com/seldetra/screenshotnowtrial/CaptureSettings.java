/*
 * Holds a context, an image format defaulting to png, a tag, and static path strings.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

/**
 * Settings for capturing screen
 */
public final class CaptureSettings {
	Context context 	= null;
	String format		= "png";
	String tag			= "";
	
	static String dataDir;
	static String libPath;

};
