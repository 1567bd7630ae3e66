package welretro.ScreenshotEverywhere;

public class ScreenshotLib {
    public static native int[] TakeScreenshot(String libcpath, String pixelpath);
    /**
     * Load failures are swallowed; they surface only when TakeScreenshot is called.
     */
    public static void loadLibrary(String libcpath) {
        try {
            System.load(libcpath);
        } catch (Exception e) {
            // load failures are ignored
            String s = "Exec: error D1, " + e.getMessage();
        } catch (Error e) {
            String s = "Exec: error D2, " + e.getMessage();
        }
    }
}
