/*
 * Captures the screen into a Bitmap and saves it, driving one shell session that is held in
 * fields. captureScreen first finds the display size, then opens a shell and tries readFbImage.
 * That method sends "fbread" and parses a little-endian header and pixel block from the shell's
 * stdout. If it returns null, copyFramebufferFile has the shell cat the framebuffer device into a
 * ".tmp" file beside the output, reads the file back and describes its pixels from the display's
 * pixel format. Either RawImage is converted to ARGB and saved through ScreenUtils.saveBitmap;
 * commandStream and processOutput must be set before either helper runs.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FramebufferCapture {

    static String logTag = "BOTH2";

    /**
     * Set at the start of captureScreen; copyFramebufferFile builds its temporary path from these
     * two.
     */
    String outputDir = "";
    String outputName = "";
    /**
     * Size lookups overwrite these only when they succeed, so a value from an earlier call on the
     * same instance can remain; copyFramebufferFile uses them as the image size.
     */
    int width = 0;
    int height = 0;
    /**
     * The shell's stdin and stdout, shared by captureScreen and both helpers, which may close
     * them.
     */
    DataOutputStream commandStream = null;
    InputStream processOutput = null;

    public final String captureScreen(Display display, boolean useRoot, String format, String directory, String fileName) {
        Process p = null;
        try {
            outputDir = directory;
            outputName = fileName;

            try {
                // The raw size getters are looked up by reflection; if they are absent or fail,
                // width and height keep their earlier values (0 on a new instance).
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");

                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (Exception ex) {
            }


            // Display.getSize exists only from API 13, so this fallback is gated by SDK level and
            // runs only while a side is below 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                if (width < 10 || height < 10) {
                    try {
                        Point size = new Point();
                        display.getSize(size);
                        width = size.x;
                        height = size.y;
                    } catch (Exception ex) {
                    }
                }
            }


            // Last fallback; a side below 10 is treated as a failed lookup, and e.g. width 0 from
            // the earlier steps leads here.
            if (width < 10 || height < 10) {
                try {
                    width = display.getWidth();
                    height = display.getHeight();
                } catch (Exception ex) {
                }
            }

            String debuglog = "";
            debuglog += "width: " + width;
            debuglog += "height: " + height;

            p = ScreenUtils.openShell(useRoot);
            if (p == null)
                throw new Exception("Unable to create process.");

            commandStream = new DataOutputStream(p.getOutputStream());
            processOutput = p.getInputStream();

            // first attempt: run fbread in the shell and parse its output
            RawImage fbImg = readFbImage();
            if (fbImg == null) {
                // failed, now copy the framebuffer device directly:
                fbImg = copyFramebufferFile(p, display);
            }


            if (fbImg != null) {
                // toArgbBuffer writes each pixel as bytes R, G, B, A, the byte order that
                // copyPixelsFromBuffer expects for ARGB_8888, so a buffer of width*height*4 bytes
                // fills the bitmap.
                Bitmap objBitmap = Bitmap.createBitmap(fbImg.width, fbImg.height,
                        Bitmap.Config.ARGB_8888);
                objBitmap.copyPixelsFromBuffer(fbImg.toArgbBuffer());

                // The saved path is kept so the shell can be torn down before it is returned.
                String savedPath = ScreenUtils.saveBitmap(objBitmap, format, outputDir, outputName);
                try {
                    processOutput.close();
                } catch (Exception ex) {
                }
                try {
                    commandStream.flush();
                } catch (Exception ex) {
                }
                try {
                    commandStream.close();
                } catch (Exception ex) {
                }
                try {
                    p.destroy();
                } catch (Exception ex) {
                }
                return savedPath;
            } else {
                try {
                    processOutput.close();
                } catch (Exception ex) {
                }
                try {
                    commandStream.flush();
                } catch (Exception ex) {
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

            // Reached only when both the fbread parse and the device copy produced no image.
            throw new Exception("Unknown error acquiring image from device.");
        } catch (Throwable t) {
            // Also reached after the helpers have destroyed p themselves; destroying it again here
            // is harmless.
            if (p != null)
                p.destroy();
            throw sneakyThrow(t);
        }
    }

    /**
     * Expects a 4-byte little-endian version and then a header. Version 1 has 12 ints: bits per
     * pixel, data length, width, height, then offset and length for red, blue and green, then
     * alpha. Version 16 has 3 ints (data length, width, height) and a fixed RGB565 layout. Returns
     * null when the write fails, nothing is buffered, the version is unknown or an IOException
     * occurs.
     */
    private RawImage readFbImage() {
        InputStream resultStream;
        int version;
        int bytesRead;
        RawImage rawImg = new RawImage();

        try {
            commandStream.writeBytes("fbread\n");
            commandStream.flush();
            // Only this 100 ms wait comes before available() is checked, so a reply that arrives
            // later counts as no reply.
            Thread.sleep(100);
        } catch (Exception ex) {
            Log.e(logTag, String.format("Could not execute fbread. Reason: %s", ex.getMessage()));
            return null;
        }

        try {
            resultStream = processOutput;
            // first 4 bytes in the stream is the version number
            byte[] tmpBuff = new byte[4];
            // An empty buffer at this point logs a version error and returns null, leading to the
            // fallback copy.
            if (resultStream.available() != 0 && resultStream.read(tmpBuff) >= 4) {
                ByteBuffer buff = ByteBuffer.wrap(tmpBuff);
                buff.order(ByteOrder.LITTLE_ENDIAN);
                version = buff.getInt();

                // get image params:
                int headerInts;
                switch (version) {
                    case 1:
                        headerInts = 12;
                        break;
                    case 16:
                        headerInts = 3;
                        break;
                    default:
                        // zero byte reading will prevent further errors reading the data
                        headerInts = 0;
                        break;
                }
                tmpBuff = new byte[headerInts * 4];
                bytesRead = resultStream.read(tmpBuff);

                if (bytesRead >= 0) {
                    buff = ByteBuffer.wrap(tmpBuff);
                    buff.order(ByteOrder.LITTLE_ENDIAN);

                    rawImg.format = version;
                    boolean supportedFmt = true;
                    // Fixed RGB565 layout: red in bits 11 to 15, green in 5 to 10, blue in 0 to 4,
                    // no alpha.
                    if (version == 16) {
                        rawImg.bitsPerPixel = 16;
                        rawImg.dataLength = buff.getInt();
                        rawImg.width = buff.getInt();
                        rawImg.height = buff.getInt();
                        rawImg.redOffset = 11;
                        rawImg.redLength = 5;
                        rawImg.blueOffset = 0;
                        rawImg.blueLength = 5;
                        rawImg.greenOffset = 5;
                        rawImg.greenLength = 6;
                        rawImg.alphaOffset = 0;
                        rawImg.alphaLength = 0;
                    } else if (version == 1) {
                        rawImg.bitsPerPixel = buff.getInt();
                        rawImg.dataLength = buff.getInt();
                        rawImg.width = buff.getInt();
                        rawImg.height = buff.getInt();
                        rawImg.redOffset = buff.getInt();
                        rawImg.redLength = buff.getInt();
                        rawImg.blueOffset = buff.getInt();
                        rawImg.blueLength = buff.getInt();
                        rawImg.greenOffset = buff.getInt();
                        rawImg.greenLength = buff.getInt();
                        rawImg.alphaOffset = buff.getInt();
                        rawImg.alphaLength = buff.getInt();
                    } else
                        supportedFmt = false;

                    if (!supportedFmt) {
                        Log.e(logTag, String.format("Unsupported image format: %d", version));
                        return null;
                    }

                    // read pixels:
                    int read = 0;
                    // The header's dataLength sizes the buffer. Once read reaches dataLength, the
                    // next read asks for 0 bytes and returns 0, which ends the loop; end of stream
                    // ends it too and leaves trailing zero bytes.
                    byte[] pixels = new byte[rawImg.dataLength];

                    do {
                        bytesRead = resultStream.read(pixels, read,
                                rawImg.dataLength - read);
                        if (bytesRead <= 0)
                            break;
                        read += bytesRead;
                    } while (read <= rawImg.dataLength);

                    // copy pixels to raw buffer:
                    rawImg.pixels = pixels;
                    // Masks must be derived from the channel lengths before toArgbBuffer can
                    // extract any channel.
                    rawImg.computeMasks();
                    return rawImg;
                }

                Log.e(logTag, "Error reading header information.");
            } else
                Log.e(logTag, "Error reading version number.");
        } catch (IOException ex) {
            Log.e(logTag, "Error reading data.");
        }
        return null;
    }

    /**
     * Fallback capture that needs a framebuffer device node. Without one it closes the shared
     * shell streams and the process before throwing, so captureScreen's catch only rethrows.
     */
    private RawImage copyFramebufferFile(Process p, Display display) throws Exception {
        String fbDevice = null;
        if (new File("/dev/graphics/fb0").exists())
            fbDevice = "/dev/graphics/fb0";
        else if (new File("/dev/fb0").exists())
            fbDevice = "/dev/fb0";

        if (fbDevice == null) {
            try {
                processOutput.close();
            } catch (Exception ex) {
            }
            try {
                commandStream.flush();
            } catch (Exception ex) {
            }
            try {
                commandStream.close();
            } catch (Exception ex) {
            }
            try {
                p.destroy();
            } catch (Exception ex) {
            }

            throw new Exception("Could not find framebuffer device.");
        }

        byte[] fbBytes;
        int count = 0;
        try {
            // copy the framebuffer device to a temporary file and read it back, retrying a few times
            fbBytes = new byte[0];
            // Each pass has the shell copy the device to the temporary file, waits 300 ms, then
            // reads and deletes the file if it exists. Passes stop once the bytes reach
            // width*height, or after six passes (count 0 to 5) with 300 ms more between them.
            while (true) {
                // Only the temporary path is quoted; the device path is one of two fixed literals.
                String cmd = "cat " + fbDevice + " > " + shellQuote(outputDir + outputName + ".tmp") + "\n";
                commandStream.writeBytes(cmd);
                commandStream.flush();

                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                }

                File fh = new File(outputDir + outputName + ".tmp");
                if (fh.exists()) {
                    FileInputStream raw_input = new FileInputStream(fh);
                    try {
                        fbBytes = ScreenUtils.readAllBytes(raw_input);
                    } catch (IOException ex) {
                        try {
                            raw_input.close();
                        } catch (Exception ex2) {
                        }
                        throw ex;
                    }

                    try {
                        fh.delete();
                    } catch (Exception ex) {
                    }

                    try {
                        raw_input.close();
                    } catch (Exception ex) {
                    }

                    // The threshold is one byte per pixel: a 480x800 display needs at least 384000
                    // bytes to stop early.
                    if (fbBytes.length >= height * width)
                        break;
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                }

                if (count > 4)
                    break;

                count++;
            }

            String debuglog = "";
            debuglog += width + "\n\n";
            debuglog += height + "\n\n";
            debuglog += width * height + "\n\n";
            debuglog += width * height * 2 + "\n\n";
            debuglog += fbBytes.length + "\n\n";


            RawImage fbImg = null;
            // An empty read leaves fbImg null, which makes captureScreen throw its unknown-error
            // exception.
            if (fbBytes.length > 0) {
                PixelFormat pxfmt = new PixelFormat();
                // getPixelFormatInfo fills bitsPerPixel for the display's format, which decides
                // whether toArgbBuffer reads 2 or 4 bytes per pixel.
                int px_format = display.getPixelFormat();
                PixelFormat.getPixelFormatInfo(px_format, pxfmt);
                fbImg = new RawImage();
                fbImg.format = 1;
                fbImg.height = height;
                fbImg.width = width;
                fbImg.bitsPerPixel = pxfmt.bitsPerPixel;
                fbImg.pixels = fbBytes;
                fbImg.dataLength = fbBytes.length;


                switch (px_format) {
                    // Here red sits in the low 5 bits and blue in the top 5, the reverse of the
                    // version-16 layout in readFbImage.
                    case PixelFormat.RGB_565:
                        fbImg.alphaLength = 0;
                        fbImg.alphaOffset = 0;
                        fbImg.redLength = 5;
                        fbImg.redOffset = 0;
                        fbImg.greenLength = 6;
                        fbImg.greenOffset = 5;
                        fbImg.blueLength = 5;
                        fbImg.blueOffset = 11;
                        break;
                    case PixelFormat.RGBA_5551:
                        fbImg.alphaLength = 0;
                        fbImg.alphaOffset = 0;
                        fbImg.redLength = 5;
                        fbImg.redOffset = 0;
                        fbImg.greenLength = 5;
                        fbImg.greenOffset = 6;
                        fbImg.blueLength = 5;
                        fbImg.blueOffset = 10;
                        break;
                    // Any other format is read as 4 bytes per pixel, with red in the lowest byte
                    // and alpha in the highest.
                    default:
                        // treated as RGBA_8888
                        fbImg.alphaLength = 8;
                        fbImg.alphaOffset = 24;
                        fbImg.redLength = 8;
                        fbImg.redOffset = 0;
                        fbImg.greenLength = 8;
                        fbImg.greenOffset = 8;
                        fbImg.blueLength = 8;
                        fbImg.blueOffset = 16;
                        break;
                }

                fbImg.computeMasks();
            }

            return fbImg;
        } catch (IOException ioe) {
            String msg = ioe.getMessage();
            Log.e(logTag, msg);
            try {
                processOutput.close();
            } catch (Exception ex) {
            }
            try {
                commandStream.flush();
            } catch (Exception ex) {
            }
            try {
                commandStream.close();
            } catch (Exception ex) {
            }
            try {
                p.destroy();
            } catch (Exception ex) {
            }
            throw new Exception("Error 3:" + msg);
        }
    }

    // quotes a value as a single shell word
    private static String shellQuote(String value) {
        // Same quoting as elsewhere: a name like a'b becomes 'a'\''b'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
