/*
 * Declares a native screenshot call and loads its library from a path.
 */
package welretro.ScreenshotEverywhere;

public class ScreenshotLib {
    /**
     * Takes the framebuffer device and a pixel path and returns an int array.
     */
    public static native int[] TakeScreenshot(String fbDevice, String pixelpath);
    /**
     * Load failures are rethrown to the caller.
     */
    public static void loadLibrary(String libcpath) {
        try {
            // Both exceptions and errors propagate out of this method.
            System.load(libcpath);
        } catch (Exception e) {
            String s = "Exec: error D1, " + e.getMessage();
            throw e;
        } catch (Error e) {
            String s = "Exec: error D2, " + e.getMessage();
            throw e;
        }
    }
}
