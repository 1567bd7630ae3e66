/*
 * Runs a bundled native program through a shell so that it writes a capture to a file, then waits
 * for that file to appear. runCaptureBinary resolves the app's files directory into the static
 * binary path. It installs the program there through AssetExtractor and chmod when the program is
 * missing or not executable, and picks a framebuffer device path. It then sends the shell one
 * command line built from those paths. Only the output file's existence, checked in a bounded
 * retry loop, shows success; the shell's output is never read.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;

public final class CaptureExecutor {

    /**
     * Both paths are static, so each call overwrites them for every instance in the process.
     */
    static String filesDir;
    static String binaryPath;
    Context context = null;
    boolean useRoot = false;
    String pendingOutput = "";

    public final void runCaptureBinary(Context mContext, boolean useRoot, String directory, String fileName) {
        Process shellProcess = null;
        try {
            this.context = mContext;
            this.useRoot = useRoot;

            filesDir = this.context.getFilesDir().getAbsolutePath();
            binaryPath = filesDir + File.separator + "yynap";

            // Defaults to /dev/graphics/fb0 and switches to /dev/fb0 only when the first is absent
            // and the second exists; if neither exists the default is still passed to the program.
            String fbDevice = "/dev/graphics/fb0";
            if (!new File(fbDevice).exists()) {
                if (new File("/dev/fb0").exists())
                    fbDevice = "/dev/fb0";
            }

            // Installs when the path is not a regular file or is not executable by this process;
            // chmod 770 then grants read, write and execute to owner and group.
            if (!new File(binaryPath).isFile() || !new File(binaryPath).canExecute()) {
                AssetExtractor.copyRawResource(this.context, R.raw.yynap, binaryPath);
                // Now set it as executable
                Process p = null;
                try {
                    p = Runtime.getRuntime().exec("chmod 770 " + binaryPath);
                } catch (Exception ex) {
                }

                try {
                    p.waitFor();
                } catch (Exception ex) {
                }

                try {
                    p.destroy();
                } catch (Exception ex) {
                }
            }

            // openShell receives the root flag; a null result becomes an exception that the outer
            // catch rethrows after cleanup.
            shellProcess = ScreenUtils.openShell(this.useRoot);
            if (shellProcess == null)
                throw new Exception("Unable to create process.");

            DataOutputStream commandStream = new DataOutputStream(shellProcess.getOutputStream());

            InputStream inputStream = shellProcess.getInputStream();

            File outputFile = new File("");
            int tries = 0;
            // The check of tries comes before the increment, so the loop makes at most six passes
            // (tries 0 to 5), each about 500 ms. If the file never appears the method still
            // returns normally.
            do {
                // Each argument is single-quoted so spaces stay inside one word; directory is
                // joined to fileName with no separator, so it must end with one.
                commandStream.writeBytes(shellQuote(binaryPath) + " " + shellQuote(directory + fileName) + " " + shellQuote(fbDevice) + "\n");
                commandStream.flush();
                try {
                    Thread.sleep(400);
                } catch (InterruptedException ex) {
                }

                commandStream.writeBytes("chmod 770 " + shellQuote(directory + fileName) + "\n");
                commandStream.flush();

                outputFile = new File(directory + fileName);
                if (outputFile.exists())
                    break;


                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                }


                if (tries > 4)
                    break;

                tries++;
            } while (true);

            // Sending exit and then waiting 200 ms gives the shell time to run what is queued
            // before its streams are closed and the process destroyed.
            try {
                commandStream.writeBytes("exit\n");
                commandStream.flush();
            } catch (Exception ex) {
            }

            try {
                Thread.sleep(200);
            } catch (Exception ex) {
            }

            try {
                commandStream.close();
            } catch (Exception ex) {
            }

            try {
                inputStream.close();
            } catch (Exception ex) {
            }

            try {
                shellProcess.destroy();
            } catch (Exception ex) {
            }
        } catch (Throwable t) {
            // Any failure destroys the shell and rethrows the original throwable unchanged,
            // checked exceptions included, even though the method declares none.
            if (shellProcess != null)
                shellProcess.destroy();
            throw sneakyThrow(t);
        }

    }

    // quotes a value as a single shell word
    private static String shellQuote(String value) {
        // Each embedded quote closes the quoting, adds an escaped quote and reopens it, so it's
        // becomes 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any throwable passes through unchanged; the return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
