package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Screenshot runner
 *
 */
public final class ShellCaptureRunner {
	Context context 	= null;
	boolean rooted		= false;
	String tag			= "";
	
	// libcapture1
	static String dataDir;
	static String libPath;
	


	/**
	 * Runs the capture binary in a shell until the screen grab file exists
	 * @param destDir directory the screen grab is written to
	 * @param destName file name of the screen grab
	 */
	public final void runCapture(Context context, boolean rooted, String destDir, String destName)
	{
		Process process = null;
		try { 
			this.context = context;
			this.rooted = rooted;
        
			// dataDir and libPath are static, so every instance shares whichever paths were set
			// last.
			dataDir = this.context.getFilesDir().getAbsolutePath();
	        libPath = dataDir + File.separator + "libcapture1";
	        boolean libExists = new File(libPath).isFile() && new File(libPath).canExecute();
	        // The binary is extracted and made executable when it is missing or not executable; an
	        // existing executable file is reused as is.
	        if (!libExists) {
		        	AssetExtractor.copyRawResource(this.context, 
		        			R.raw.libcapture, 
		        			libPath);
	        	Process chmodProcess = null;
				try {
					chmodProcess = Runtime.getRuntime().exec("chmod 770 " + libPath);
				} catch (Exception e) {
				}
				try {
					// The chmod process is waited for before it is destroyed.
					chmodProcess.waitFor();
				} catch (Exception e1) {
				}
				try {
					chmodProcess.destroy();
				} catch (Exception e2) {
				}
	        }

			process = ScreenUtils.openShell(this.rooted); 
			if (process == null) 
				throw new Exception("Unable to create process."); 
			
			DataOutputStream stdin = new DataOutputStream(process.getOutputStream()); 
			InputStream stdout = process.getInputStream(); 
			
			//get a screengrab from framebuffer, write to outname 
			File outputFile = null; 
			int i = 0; 
			
			// Runs the binary up to six times, about 500 ms apart, and stops as soon as the output
			// file exists; if it never appears, the loop still ends quietly.
			while(true){ 
				String cmd = libPath + " " + destDir + destName; 
				stdin.writeBytes( cmd + "\n"); 
				stdin.flush();
				
				try {Thread.sleep(400);} catch (InterruptedException e2) {} 
				
				cmd = "chmod 770 " + destDir + destName; 
				stdin.writeBytes( cmd + "\n"); 
				stdin.flush();
				
				outputFile = new File(destDir + destName); 
				if (outputFile.exists()) break;
				
				try {Thread.sleep(100);} catch (InterruptedException e1) {} 
				if (i>4) break;
				i = i + 1; 
			} 

			// The shell gets exit and 200 ms to finish before the streams and process are torn
			// down.
			try {
				stdin.writeBytes("exit\n");
				stdin.flush();
			} catch (Exception e) {
			}
			try {
				Thread.sleep(200);
			} catch (Exception e1) {
			}
			try {stdin.close();} catch (Exception e2) {}
			try {stdout.close();} catch (Exception e2) {}
			try {process.destroy();} catch (Exception e2) {}
			
		} catch (Exception e) {
			try {process.destroy();} catch (Exception e2) {}
			// Checked exceptions leave through rethrow unwrapped, without a throws clause.
			throw rethrow(e);
		} 
	} 

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
