/*
 * Saves a screenshot obtained from a local TCP service on port 42380. Each call installs the
 * bundled program into the files directory if needed and empties its log file. With useRoot, if
 * nothing accepts connections on that port, it starts the program through su with the log path as
 * argument. It then sends "SCREEN" and reads a zero-terminated ASCII header "width height bpp" and
 * the remaining bytes as pixels. It builds a Bitmap of matching depth and compresses it to
 * directory plus fileName; every failure leaves through sneakyThrow.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

public final class ScreenshotSaver {

    String filesDir;
    String binaryPath;
    String logPath;
    /**
     * "jpg" selects JPEG; any other value selects PNG.
     */
    String format = "png";

    /**
     * A 10 ms connect timeout decides whether the service is listening; any failure counts as not
     * running, and a successful probe socket is closed at once.
     */
    private static boolean isServiceRunning() {
        Socket s = null;
        try {
            s = new Socket();
            s.connect(new InetSocketAddress("localhost", 42380), 10);
        } catch (Exception ex) {
            return false;
        }
        try {
            s.close();
        } catch (Exception ex) {
        }
        return true;
    }

    /**
     * Connects with a 1 s timeout and sends the request. It parses the header and reads pixel
     * bytes until the stream ends, then copies at most the buffer's capacity. Returns null when
     * the header has fewer than three space-separated fields, such as a plain error string.
     */
    private static RawScreenshot requestRawScreenshot() throws Exception {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress("localhost", 42380), 1000);
        } catch (Exception ex) {
            throw new Exception("Error, internal screenshot service not running.");
        }

        OutputStream os;
        int val;
        try {
            // ask the server for the screen:
            os = s.getOutputStream();
            os.write("SCREEN".getBytes("ASCII"));
            InputStream raw_input = s.getInputStream();

            StringBuilder headerBuilder = new StringBuilder();

            // read header:
            do {
                // The header ends at a zero byte or at end of stream; neither terminator is
                // appended.
                val = raw_input.read();
                if ((val == -1) || (val == 0))
                    break;

                headerBuilder.append((char) val);
            } while ((val != -1) && (val != 0));

            String info = headerBuilder.toString();
            String[] bits = info.split(" ");

            if (bits.length >= 3) {
                // there is some header info, means it wasn't just an error string
                RawScreenshot result = new RawScreenshot();
                // For a header "720 1280 32" the buffer gets 720*1280*32/8 = 3686400 bytes; a
                // non-numeric field throws NumberFormatException, which the catch below wraps.
                result.width = Integer.parseInt(bits[0]);
                result.height = Integer.parseInt(bits[1]);
                result.bitsPerPixel = Integer.parseInt(bits[2]);
                ByteBuffer bb =
                        ByteBuffer.allocate(result.width * result.height *
                                result.bitsPerPixel / 8);

                // read pixel data:
                BufferedInputStream in = new BufferedInputStream(raw_input);
                byte[] data = new byte[1024];
                int read;

                ByteArrayOutputStream output = new ByteArrayOutputStream();

                // Reading stops only at end of stream (or a zero-length read), so the service must
                // close the connection after sending the frame.
                while ((read = in.read(data)) > 0)
                    output.write(data, 0, read);

                // copy image to buffer:
                int sz = bb.capacity();

                // Extra bytes beyond the capacity are dropped; if fewer arrive, the rest of the
                // freshly allocated buffer stays zero.
                if (sz > output.toByteArray().length)
                    sz = output.toByteArray().length;

                bb.put(output.toByteArray(), 0, sz);

                // Position 0 with the limit left at capacity lets the bitmap copy read the whole
                // buffer.
                bb.position(0);

                result.pixels = bb;

                // finished, return:
                try {
                    s.close();
                } catch (Exception ex2) {
                }
                return result;
            }
        } catch (Exception ex) {
            try {
                s.close();
            } catch (Exception ex2) {
            }
            // Any failure closes the socket and is rethrown wrapped in a new Exception.
            throw new Exception(ex.fillInStackTrace());
        }

        try {
            s.close();
        } catch (Exception ex) {
        }

        // Reached when the header was too short; saveScreenshot rejects the null with
        // IllegalArgumentException.
        return null;
    }

    public final void saveScreenshot(Context mContext, boolean useRoot, String format, String directory, String fileName) {
        try {
            filesDir = mContext.getFilesDir().getAbsolutePath();
            binaryPath = filesDir + File.separator + "absel";
            logPath = filesDir + File.separator + "absellog.log";
            this.format = format;

            if (!new File(binaryPath).isFile() || !new File(binaryPath).canExecute()) {


                AssetExtractor.copyRawResource(mContext, R.raw.absel, binaryPath);
                Process p = null;

                try {
                    // The array form passes the path as a single argument, so spaces in the files
                    // directory are kept.
                    p = Runtime.getRuntime().exec(new String[] {"chmod", "755", binaryPath});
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

            // Deleting and recreating leaves an empty log file for every call.
            if (new File(logPath).isFile())
                new File(logPath).delete();

            if (!new File(logPath).isFile()) {
                new File(logPath).createNewFile();
            }

            // Only the root path can start the service; without root it must already be listening,
            // or requestRawScreenshot throws.
            if (useRoot) {
                if (!isServiceRunning()) {
                    Process suProcess = null;
                    Exception launchError = null;
                    try {
                        // A plain sh is started and sent "su", so every later line runs inside the
                        // su shell if root is granted.
                        suProcess = Runtime.getRuntime().exec("sh");

                        DataOutputStream commandStream = new DataOutputStream(suProcess.getOutputStream());

                        commandStream.writeBytes("su\n");
                        commandStream.flush();
                        Thread.sleep(50);
                        commandStream.writeBytes("id\n");
                        commandStream.flush();

                        Thread.sleep(50);

                        InputStream inputStream = suProcess.getInputStream();
                        String idOutput = ScreenUtils.readStreamToString(inputStream).trim();
                        // The output of id must contain "root" or "uid=0"; otherwise the shell is
                        // closed and the call fails.
                        if ((idOutput.contains("root")) || (idOutput.contains("uid=0"))) {
                            // Root correctly acquired
                        } else {
                            try {
                                inputStream.close();
                            } catch (Exception ex) {
                            }
                            try {
                                commandStream.close();
                            } catch (Exception ex) {
                            }
                            try {
                                suProcess.destroy();
                            } catch (Exception ex) {
                            }
                            throw new Exception("Could not acquire root access.");
                        }

                        // The program gets the log path as its argument, unquoted, and 300 ms to
                        // start before the streams are closed.
                        commandStream.writeBytes(binaryPath + " " + logPath + "\n");

                        try {
                            commandStream.flush();
                        } catch (Exception ex) {
                        }

                        try {
                            Thread.sleep(300);
                        } catch (Exception ex) {
                        }

                        try {
                            inputStream.close();
                        } catch (Exception ex) {
                        }

                        try {
                            commandStream.close();
                        } catch (Exception ex) {
                        }


                    } catch (IOException e) {
                        Log.e("ERR", e.getMessage());
                        launchError = e;
                    } catch (InterruptedException e) {
                        Log.e("ERR", e.getMessage());
                        launchError = e;
                    }

                    // Null only when exec itself failed, in which case launchError is set too but
                    // this message wins.
                    if (suProcess == null)
                        throw new Exception("Unable to create process.");

                    try {
                        suProcess.destroy();
                    } catch (Exception ex) {
                    }
                    if (launchError != null)
                        throw launchError;
                }
            }

            RawScreenshot screen = requestRawScreenshot();

            String out_path = directory + fileName;

            // A null result, empty buffer or non-positive size all become
            // IllegalArgumentException.
            if ((screen == null) || (screen.pixels == null) || (screen.pixels.capacity() == 0) || (screen.pixels.limit() == 0) || (screen.width <= 0) || (screen.height <= 0))
                throw new IllegalArgumentException();

            if ((out_path == null) || (out_path.length() == 0))
                throw new IllegalArgumentException();

            Bitmap.Config bitmapDepth;
            // 16 bits map to RGB_565. 24 bits are widened to 4 bytes per pixel. 32 bits and any
            // other depth are copied as they are into ARGB_8888.
            switch (screen.bitsPerPixel) {
                case 16:
                    bitmapDepth = Bitmap.Config.RGB_565;
                    break;
                case 24:
                    // 3 bytes a pixel: each gets an opaque alpha byte, as ARGB_8888 reads 4
                    bitmapDepth = Bitmap.Config.ARGB_8888;
                    // Each 3-byte group gains a 0xFF byte: R1 G1 B1 R2 G2 B2 becomes R1 G1 B1 FF
                    // R2 G2 B2 FF. The source holds width*height*3 bytes, so exactly width*height
                    // groups fill the new buffer.
                    ByteBuffer rgb = (ByteBuffer) screen.pixels;
                    ByteBuffer rgba = ByteBuffer.allocate(screen.width * screen.height * 4);
                    while (rgb.remaining() >= 3)
                        rgba.put(rgb.get()).put(rgb.get()).put(rgb.get()).put((byte) 0xFF);
                    rgba.position(0);
                    screen.pixels = rgba;
                    break;
                case 32:
                    bitmapDepth = Bitmap.Config.ARGB_8888;
                    break;
                default:
                    bitmapDepth = Bitmap.Config.ARGB_8888;
                    break;
            }

            Bitmap objBitmap = Bitmap.createBitmap(screen.width, screen.height, bitmapDepth);
            // Android throws when the buffer holds fewer bytes than the bitmap needs, e.g. for a
            // depth below 32 that fell to the default case.
            objBitmap.copyPixelsFromBuffer(screen.pixels);

            FileOutputStream outputStream;
            try {
                // A path that cannot be opened is reported as InvalidParameterException.
                outputStream = new FileOutputStream(out_path);
            } catch (FileNotFoundException e) {
                throw new InvalidParameterException();
            }

            boolean saved;
            if (this.format.equals("jpg")) {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                saved = objBitmap.compress(compressFormat, 100, outputStream);
            } else {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the quality value 0 does not lower its quality; JPEG uses
                // maximum quality 100.
                saved = objBitmap.compress(compressFormat, 0, outputStream);
            }

            try {
                outputStream.flush();
            } catch (Exception ex) {
            }
            try {
                outputStream.close();
            } catch (Exception ex) {
            }
            // compress returning false becomes an exception naming the target path, after the
            // stream is closed.
            if (!saved)
                throw new Exception("Failed to save image to '" + out_path + "'");
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves unchanged though the method declares none.
            throw sneakyThrow(t);
        }

    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
