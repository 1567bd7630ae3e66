/*
 * Declares native framebuffer readers and loads their library from a given path; loadLibrary has
 * to succeed before either native method can be called.
 */
package net.prinebex.AndroSS;

public class AndroSSService {
    public static native String getFBInfo(int idx, String fbDevice);
    public static native int[] getFBPixels(int idx, String fbDevice, int imgw, int imgh, int reqw, int reqh, int[] scrbuff, int[] imgbuff);
    public static void loadLibrary(String libcpath) {
        try {
            // Both exceptions and errors are caught, so a failed load returns normally.
            System.load(libcpath);
        } catch (Exception e) {
            // load failures are ignored
            String s = "Exec: error D1, " + e.getMessage();
        } catch (Error e) {
            String s = "Exec: error D2, " + e.getMessage();
        }
    }
}
