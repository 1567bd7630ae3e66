/*
 * Takes one screenshot by talking to a local capture helper over TCP and saves it through
 * ScreenUtils.saveBitmap. capture first probes the default port and a port remembered in
 * preferences. If neither answers, it finds a helper binary among fixed paths, starts it from a
 * shell, reads the port it reports, stores that port and ends the shell. It then connects, sends a
 * short request and reads a reply header giving the capture rectangle. Next it reads
 * width*height*4 pixel bytes into an ARGB_8888 Bitmap. Any failure closes the socket and is
 * rethrown unchanged.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public final class ScreenCapture
{
    ScreenSocket socket;
    PreferenceStore prefs;
    String libraryPath = "";
    Context context = null;
    boolean useRoot = false;
    String unusedText = "";
    /**
     * The port that capture connects to; whichever probe or helper report succeeds overwrites it.
     */
    int port = 10078;
    int defaultPort = 10078;
    /**
     * Reloaded from preference cm_11_port on each capture, defaulting to 10079; updated whenever
     * the helper reports its port.
     */
    int fallbackPort = 10079;

    /**
     * Writes the low 16 bits of value, low byte first, and returns the next offset. For example,
     * 300 at offset 2 stores 0x2C then 0x01 and returns 4.
     */
    private static int writeShort(int value, byte[] dst, int offset)
    {
        dst[(offset + 0)] = (byte)(value & 0xFF);
        dst[(offset + 1)] = ((byte)(value >> 8 & 0xFF));

        return offset + 2;
    }

    /**
     * Reads an unsigned little-endian 16-bit value, 0 to 65535, as written by writeShort.
     */
    private static int readShort(byte[] b, int offset) {
        int low = 0xFF & b[(offset + 0)];
        int high = 0xFF & b[(offset + 1)];
        return high << 8 | low;
    }

    /**
     * A port counts as open if a TCP connect to localhost succeeds within 100 ms; the probe socket
     * is closed right away.
     */
    private static boolean isPortOpen(int port) {
        Socket localSocket;
        try {
            localSocket = new Socket();
            localSocket.connect(new InetSocketAddress("localhost", port), 100);
        } catch (Exception localException1) {
            return false;
        }
        try {
            localSocket.close();
        } catch (Exception localException2) {
        }
        return true;
    }

    public final void capture(Context context, boolean useRoot, String format, String directory, String fileName)
    {
        try {
            this.context = context;
            this.useRoot = useRoot;
            this.prefs = new PreferenceStore(this.context);

            this.fallbackPort = this.prefs.getInt("cm_11_port", 10079);

            boolean isOpen = false;

            // The fallback is tried only when the default fails, so the default wins when both
            // answer.
            if (isPortOpen(this.defaultPort)) {
                isOpen = true;
                this.port = this.defaultPort;
            }

            if ((!isOpen) && (isPortOpen(this.fallbackPort))) {
                isOpen = true;
                this.port = this.fallbackPort;
            }

            if (!isOpen)
            {

                // Each later candidate replaces the path only while the current one does not
                // exist, so the first existing candidate is kept.
                this.libraryPath = "/data/data/com.liveov.shotux/lib/libcapd17.so";
                if (!new File(this.libraryPath).exists()) this.libraryPath = "/data/data/com.liveov.shotuxtrial/lib/libcapd17.so";
                if (!new File(this.libraryPath).exists()) this.libraryPath = (this.context.getFilesDir().getParentFile().getParent() + "/com.liveov.shotux/lib/libcapd17.so");
                if (!new File(this.libraryPath).exists()) this.libraryPath = (this.context.getFilesDir().getParentFile().getParent() + "/com.liveov.shotuxtrial/lib/libcapd17.so");
                if (!new File(this.libraryPath).exists()) this.libraryPath = (Environment.getExternalStorageDirectory() + "/data/com.liveov.shotux/lib/libcapd17.so");
                if (!new File(this.libraryPath).exists()) this.libraryPath = (Environment.getExternalStorageDirectory() + "/data/com.liveov.shotuxtrial/lib/libcapd17.so");
                if (!new File(this.libraryPath).exists()) this.libraryPath = (Environment.getExternalStorageDirectory() + "/data/data/com.liveov.shotux/lib/libcapd17.so");
                if (!new File(this.libraryPath).exists()) this.libraryPath = (Environment.getExternalStorageDirectory() + "/data/data/com.liveov.shotuxtrial/lib/libcapd17.so");

                new StringBuilder("File: ").append(this.libraryPath);

                // A helper in shared storage, which any app can write, is not run.
                if (!new File(this.libraryPath).exists() || this.libraryPath.startsWith(Environment.getExternalStorageDirectory().getPath())) throw new Exception("Needed files not found.");

                String str;
                // openShell gets the root flag; a null result means no shell could be started.
                Process localProcess = ScreenUtils.openShell(this.useRoot);
                if (localProcess == null) throw new Exception("Unable to create process.");

                DataOutputStream localDataOutputStream = new DataOutputStream(localProcess.getOutputStream());
                InputStream localInputStream = localProcess.getInputStream();
                int i1 = 3;
                boolean portUnknown = false;
                if (useRoot) i1 = 2;

                // The helper runs in the background with one numeric argument, the constant ORed
                // with i1. The constant already has bit value 2 set, so with root the argument is
                // the constant itself; without root, ORing 3 makes it one more.
                localDataOutputStream.writeBytes(this.libraryPath + " " + Integer.toString(i1 | 0x275e) + " &\n");
                localDataOutputStream.flush();

                str = new String();
                try {
                    byte[] b2 = new byte[1024];
                    int read;
                    // Reading stops on a chunk shorter than 1024 bytes, unless the text holds
                    // "port." without "</MSG>" yet. In that case reading continues. At end of
                    // stream, read gives -1 and new String then throws, which ends the loop
                    // through the empty catch with the text gathered so far.
                    do {
                        read = localInputStream.read(b2);
                        str = str + new String(b2, 0, read);
                    } while (read >= 1024 || (str.contains("port.") && !str.contains("</MSG>")));
                } catch (Exception localException1) {
                }
                new StringBuilder(">").append(str).append("<");

                // "FAIL:" anywhere in the output means the helper refused; the shell process is
                // destroyed before throwing.
                if (str.contains("FAIL:")) {
                    localProcess.destroy();
                    throw new Exception("No permission for this method.");
                }

                // The helper reports its listening port as "port.<number></MSG>"
                try {
                    int portStart = str.indexOf("port.");
                    if (portStart != -1) {
                        // This skips the five characters of "port.". For example,
                        // "port.12345</MSG>" yields 12345, which is stored under cm_11_port for
                        // later probes.
                        portStart += 5;
                        int portEnd = str.indexOf("</MSG>");
                        if (portEnd != -1) {
                            portUnknown = false;

                            this.port = Integer.valueOf(str.substring(portStart, portEnd));

                            this.prefs.putInt("cm_11_port", this.port);
                        } else {
                            portUnknown = true;
                        }
                    } else {
                        portUnknown = true;
                    }
                }
                catch (Exception localException3)
                {
                    // A non-numeric port text lands here and leads to the probes below.
                    portUnknown = true;
                }
                try {
                    // After exit is sent, the streams are closed and the process is destroyed
                    // following a 100 ms pause. A further 1.5 s wait comes before the port is
                    // used.
                    localDataOutputStream.writeBytes("exit\n");
                    localDataOutputStream.flush();
                }
                catch (Exception localException4){
                }
                try {
                    localDataOutputStream.close();
                }
                catch (Exception localException2){
                }
                try {
                    localInputStream.close();
                }
                catch (Exception localException5){
                }
                try {
                    Thread.sleep(100L);
                }
                catch (Exception localException6){

                }
                try {
                    localProcess.destroy();
                }
                catch (Exception localException7){

                }
                try {
                    Thread.sleep(1500L);
                }
                catch (Exception localException8){

                }
                // Without a reported port, the probes are repeated in the same order. If neither
                // port answers, port keeps its earlier value and the connect below decides.
                if (portUnknown) {
                    this.fallbackPort = this.prefs.getInt("cm_11_port", 10079);
                    boolean isOpenD = false;
                    if (isPortOpen(this.defaultPort)) {
                        isOpenD = true;
                        this.port = this.defaultPort;
                    }

                    if (!isOpenD) {
                        if (isPortOpen(this.fallbackPort)) {
                            this.port = this.fallbackPort;
                        }
                    }

                }

            }

            // A new socket is made for each capture; a false result from connectTo aborts with an
            // exception.
            this.socket = new ScreenSocket();
            if (!this.socket.connectTo("127.0.0.1", this.port)) throw new Exception("Error, no connection found.");

            byte[] bytesOut = new byte[128];

            Point xy = new Point(0, 0);

            // Request: total length at offset 0, command fields from offset 2, then the point
            int l = writeShort(0, bytesOut, writeShort(0, bytesOut, writeShort(0, bytesOut, writeShort(0, bytesOut, writeShort(0, bytesOut, writeShort(1, bytesOut, 2))))));
            // The nested writes run innermost first: command 1 at offset 2 and five zeros take l
            // to 14. x and y then bring it to 18, and 18 is written at offset 0 as the length.
            l = writeShort(xy.x, bytesOut, l);
            l = writeShort(xy.y, bytesOut, l);
            writeShort(l, bytesOut, 0);

            this.socket.sendBytes(bytesOut, l);
            // The first two of these four bytes give the reply length used next.
            int readResult = this.socket.readFullyRange(bytesOut, 0, 4);
            if (readResult == -1) throw new Exception("Command returned error 1.");

            int replyLength = readShort(bytesOut, 0);
            // readFullyRange takes an end index, not a count, so this fills bytes 4 up to
            // replyLength. For example, a length of 14 reads bytes 4 to 13.
            readResult = this.socket.readFullyRange(bytesOut, 4, replyLength);

            // Offsets 6 to 13 hold two corners, and width and height are their differences. For
            // example, (0,0) and (720,1280) give 720x1280, and at 4 bytes per pixel that is
            // 3,686,400 bytes.
            int x0 = readShort(bytesOut, 6);
            int y0 = readShort(bytesOut, 8);
            int rectX = readShort(bytesOut, 10);
            int rectY = readShort(bytesOut, 12);

            int width = rectX - x0;
            int height = rectY - y0;

            int byteCount = width * 4 * height;

            byte[] arrayOfByte = new byte[byteCount];
            readResult = this.socket.readFully(arrayOfByte);
            if (readResult == -1) throw new Exception("Command returned error 2.");

            ByteBuffer buffer = ByteBuffer.wrap(arrayOfByte);

            Bitmap.Config config = Bitmap.Config.ARGB_8888;

            Bitmap bmp = Bitmap.createBitmap(width, height, config);

            // For ARGB_8888, copyPixelsFromBuffer needs width*height*4 bytes, which byteCount
            // supplies.
            bmp.copyPixelsFromBuffer(buffer);

            ScreenUtils.saveBitmap(bmp, format, directory, fileName);
            try
            {
                this.socket.close();
            } catch (Exception localException1) {
            }
        } catch (Throwable thrown) {
            // If the failure came before the socket was created, socket is null; the resulting
            // NullPointerException is absorbed here.
            try {
                this.socket.close();
            } catch (Exception localException9) {
            }
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable passes
        // through unchanged even though capture declares no checked exceptions.
        throw (T) thrown;
    }
}
