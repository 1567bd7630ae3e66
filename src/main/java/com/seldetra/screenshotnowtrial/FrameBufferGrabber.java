package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.File;

import net.prinebex.AndroSS.AndroSSService;

/**
 * Reads the framebuffer through the AndroSS native library on a PollRunnable thread and saves it
 * as an image (capture method 4).
 */
public final class FrameBufferGrabber {

	static final String fbDevice = "/dev/graphics/fb0";
	static String libPath;
	static int width;
	static int height;

	volatile boolean busy = false;
	volatile boolean useRoot = false;
	volatile boolean failed = false;
	String errorMessage = "";
	int[] pixels;

	/**
	 * Captures the screen into directory + fileName; "jpg" gives JPEG, any other format PNG. The
	 * reader thread gets 10 s; a failed native call ends the capture with its error.
	 */
	public final void captureToFile(Context context, boolean useRoot, String format, String directory, String fileName) {
		try {
			// the library comes with the app's own native libraries
			libPath = context.getApplicationInfo().nativeLibraryDir + File.separator + "libandross.so";
			AndroSSService.loadLibrary(libPath);

			this.useRoot = useRoot;
			this.failed = false;
			this.busy = true;
			Thread poll = new Thread(new PollRunnable(this));
			poll.start();
			poll.join(10000);

			if (busy) {
				busy = false;
				throw new Exception("Framebuffer reader did not answer.");
			}
			if (failed)
				throw new Exception(errorMessage);

			Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bmp.setPixels(pixels, 0, width, 0, 0, width, height);
			ScreenUtils.saveBitmap(bmp, format, directory, fileName);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/** Reads "width height" of the framebuffer; with root the device is first made readable. */
	static void loadFramebufferInfo(boolean useRoot) throws Exception {
		if (useRoot) {
			Process p = ScreenUtils.openShell(true);
			if (p == null)
				throw new Exception("Unable to create process.");
			DataOutputStream commandStream = new DataOutputStream(p.getOutputStream());
			commandStream.writeBytes("chmod 666 " + fbDevice + "\n");
			commandStream.flush();
			commandStream.writeBytes("exit\n");
			commandStream.flush();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			try {
				commandStream.close();
			} catch (Exception e) {
			}
			p.destroy();
		}

		String info = "";
		try {
			info = AndroSSService.getFBInfo(0, fbDevice);
		} catch (Error e) {
			throw new Exception("Native function, " + e.getMessage());
		}
		String[] bits = (info == null ? "" : info.trim()).split(" ");
		if (bits.length < 2)
			throw new Exception("No valid data.");
		width = Integer.parseInt(bits[0]);
		height = Integer.parseInt(bits[1]);
	}

	/** Reads the framebuffer's pixels as ARGB ints. */
	void readPixels() throws Exception {
		try {
			pixels = AndroSSService.getFBPixels(0, fbDevice, width, height, width, height, new int[width * height], new int[width * height]);
		} catch (Error e) {
			throw new Exception("Native function, " + e.getMessage());
		}
		if (pixels == null)
			throw new Exception("No valid data.");
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
