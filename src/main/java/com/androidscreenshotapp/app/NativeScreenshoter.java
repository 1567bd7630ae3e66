package com.androidscreenshotapp.app;

public class NativeScreenshoter {

	/** "width height bitsPerPixel" of the screen. */
	public static native String stringFromJNI();
	/** The screen's raw pixels, width * height * bitsPerPixel / 8 bytes. */
	public static native byte[] getScreenshotBuffer();
	/** 1 when the library needs root to read the screen. */
	public static native int isRootRequired();

	/**
	 * Loads a native library from a full path; any Exception or Error is caught and never
	 * rethrown, so a failed load surfaces only when a native method is called.
	 */
	public static void loadLibrary(String libFullName) {
		try {
			System.load(libFullName);
		} catch (Exception e) {
			new StringBuilder("Exec: error D1, ").append(e.getMessage());
		} catch (Error e) {
			new StringBuilder("Exec: error D2, ").append(e.getMessage());
		}
	}

}
