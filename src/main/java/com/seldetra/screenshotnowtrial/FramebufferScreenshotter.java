/*
 * Captures the screen by dumping a framebuffer device through a shell and turning the dump into an
 * image file. takeScreenshot copies a native library into app storage if absent, loads it, opens a
 * shell (root when requested) and cats the framebuffer into a .tmp file beside the target. The
 * native TakeScreenshot converts that dump to width, height and pixels, which become a Bitmap
 * saved through ScreenUtils.saveBitmap, before the .tmp file is deleted and the shell closed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;

import welretro.ScreenshotEverywhere.ScreenshotLib;

/**
 * Screenshot runner
 *
 */
public final class FramebufferScreenshotter {
	Context context 	= null;
	boolean rooted		= false;
	String tag			= "";
	
	// libscreenshotlib1
	static String dataDir;
	static String libPath;
	


	/**
	 * Copies the framebuffer to a temporary file and saves it as an image
	 * @param picFormat image format, "jpg" or otherwise png
	 * @param destDir directory the screen grab is written to
	 * @param destName file name of the screen grab
	 */
	public final void takeScreenshot(Context context, boolean rooted, String picFormat, String destDir, String destName)
	{
		Process process = null;
		try { 
			this.context = context;
			this.rooted = rooted;
			
			// dataDir and libPath are static, so every call rewrites them for all instances.
			dataDir = this.context.getFilesDir().getAbsolutePath();
	        libPath = dataDir + File.separator + "libscreenshotlib1";
	        String deviceFile = "/dev/graphics/fb0";
			// /dev/fb0 is used only when /dev/graphics/fb0 is absent and /dev/fb0 exists; every
			// other case keeps /dev/graphics/fb0.
			if(!new File(deviceFile).exists() && new File("/dev/fb0").exists()) {
				//we have /dev/fb0
				deviceFile = "/dev/fb0";
			} else {
				deviceFile = "/dev/graphics/fb0";
			}
	        
	        boolean libExists = new File(libPath).isFile();
	        if (!libExists) {
	        	AssetExtractor.copyRawResource(this.context, 
	        			R.raw.libscreenshotlib, 
		        		libPath);
	        Process chmodProcess = null;
				try {
					chmodProcess = Runtime.getRuntime().exec("chmod 770 " + libPath);
				} catch (Exception e) {
				}
				try {
					chmodProcess.waitFor();
				} catch (Exception e1) {
				}
				try {
					chmodProcess.destroy();
				} catch (Exception e2) {
				}
	        }
	        
	        ScreenshotLib.loadLibrary(libPath);
			
			process = ScreenUtils.openShell(this.rooted); 
			if (process == null) 
				throw new Exception("Unable to create process."); 
			
			DataOutputStream stdin = new DataOutputStream(process.getOutputStream()); 
			InputStream stdout = process.getInputStream(); 
			
			//get a screengrab from framebuffer, write to outname 
			File tmpFile = null; 
			int i = 0; 
			
			// At most six cat attempts, about 500 ms apart: i runs 0 to 5 and the loop breaks
			// after the attempt where i is 5, so it can end without the .tmp file existing.
			while(true){ 
				// destDir is joined to destName with no separator, so it must end with one.
				String cmd = "cat " + deviceFile + " > " + destDir + destName + ".tmp"; 
				stdin.writeBytes(cmd + "\n"); 
				stdin.flush();
				
				try {Thread.sleep(400);} catch (InterruptedException e2) {} 
				
				tmpFile = new File(destDir + destName + ".tmp");
				if (tmpFile.exists()) break;
				
				try {Thread.sleep(100);} catch (InterruptedException e1) {} 
				if (i>4) break;
				i = i + 1; 
			} 
			
			int[] dat = null;
			try {
				// Any exception or error from the native call is swallowed, leaving dat null so no
				// image is saved.
				dat = ScreenshotLib.TakeScreenshot(deviceFile, destDir + destName + ".tmp");
			} catch(Exception ee) {
				String ssd = "Native function, " + ee.getMessage();
			} catch(Error er) {
				String ssd = "Native function, " + er.getMessage();
			}
			
			if(dat!=null){
				int width = dat[0];
				int height = dat[1];
				
				Bitmap bitmaps = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				// Offset 2 skips the width and height header and the stride is width; a 720x1280
				// screen reads dat[2] through dat[921601].
				bitmaps.setPixels(dat, 2, width, 0, 0, width, height);
				ScreenUtils.saveBitmap(bitmaps, picFormat, destDir, destName);
			}
			
			//delete the .tmp file
			try {
				tmpFile.delete();
			} catch (Exception e) {
			}

			try {
				stdin.writeBytes("exit\n");
				stdin.flush();
			} catch (Exception e) {
			}
			try {
				Thread.sleep(100);
			} catch (Exception e1) {
			}
			try {stdin.close();} catch (Exception e2) {}
			try {stdout.close();} catch (Exception e2) {}
			try {process.destroy();} catch (Exception e2) {}
			
		} catch (Exception e) {
			if (process != null)
				process.destroy();
			// The original exception, checked or not, is thrown unchanged after the shell is
			// destroyed.
			throw rethrow(e);
		} 
	} 

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
