package com.valvolio.screenshot;

public class main {

	public static native String myMethod();
	public static native String getLastShotName();
	
	/**
	 * Loads a native library from a full path; any Exception or Error is rethrown to the caller.
	 */
	public static void loadLibrary(String libFullName) {
		try {
			System.load(libFullName);
		} catch (Exception e) {
			new StringBuilder("Exec: error D1, ").append(e.getMessage());
			throw e;
		} catch (Error e) {
			new StringBuilder("Exec: error D2, ").append(e.getMessage());
			throw e;
		}
	}
	

}
