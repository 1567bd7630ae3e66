/*
 * Installs a bundled program into the files directory if it is missing or not executable (chmod
 * 755). It then runs the program in a shell from ScreenUtils.openShell with directory plus
 * fileName as its argument, sends exit, waits a fixed 1.2 s and tears the shell down. Nothing
 * reads the program's output or checks for an output file; an IOException from writing the
 * commands propagates to the caller.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public final class HelperExecutor {

    String filesDir;
    String binaryPath;

    public final void runHelperBinary(Context mContext, boolean useRoot, String directory, String fileName) throws IOException {
        filesDir = mContext.getFilesDir().getAbsolutePath();
        binaryPath = filesDir + File.separator + "hgf56";

        if (!new File(binaryPath).isFile() || !new File(binaryPath).canExecute()) {
            AssetExtractor.copyRawResource(mContext, R.raw.hgf56, binaryPath);

            // make the helper binary executable:
            Process p = null;

            try {
                p = Runtime.getRuntime().exec("chmod 755 " + binaryPath);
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

        Process p = ScreenUtils.openShell(useRoot);
        DataOutputStream commandStream = new DataOutputStream(p.getOutputStream());

        // The path is written unquoted, so directory and fileName must hold no spaces or shell
        // characters, and directory must end with a separator.
        commandStream.writeBytes(binaryPath + " " + directory + fileName + "\n");
        commandStream.writeBytes("exit\n");

        try {
            commandStream.flush();
        } catch (Exception ex) {
        }

        try {
            // This 1200 ms wait is all the time the program gets before the shell process is
            // destroyed.
            Thread.sleep(1200);
        } catch (InterruptedException ex) {
        }
        try {
            commandStream.close();
        } catch (Exception ex) {
        }
        try {
            p.destroy();
        } catch (Exception ex) {
        }

    }
}
