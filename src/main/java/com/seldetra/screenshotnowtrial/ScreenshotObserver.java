/*
 * Detects a screenshot made by a device's own capture component and copies it to a requested path.
 * watchScreenshots creates four folders under external storage, starts one FileObserver per
 * folder, triggers whichever capture components are installed, then polls for up to eight seconds.
 * Each observer forwards events to handleFileEvent, which waits for an image file to stop growing,
 * records it in latestFile, sets captured and stops all observers. Afterwards watchScreenshots
 * stops the observers again and copies latestFile to destDir + destName.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

public final class ScreenshotObserver {
	Context context = null;
	String destDir = "";
	String destName = "";
	/**
	 * Volatile because it is set from observer callbacks and read by the polling loop in
	 * watchScreenshots.
	 */
	volatile boolean captured = false;
	String picturesPath = "";
	String dcimPath = "";
	String capturedPath = "";
	String screenCapturePath = "";
	/**
	 * Full path of the last image handleFileEvent accepted; copied to the destination once
	 * watching ends.
	 */
	String latestFile = "";
	
	FileObserver picturesObserver;
	FileObserver dcimObserver;
	FileObserver capturedObserver;
	FileObserver screenCaptureObserver;
	
	
	/**
	 * Each observer is stopped in its own try, so a null or failing one does not keep the rest
	 * running.
	 */
	private void stopAllObservers() {
		try {
			picturesObserver.stopWatching();
		} catch (Exception e) {}
		try {
			dcimObserver.stopWatching();
		} catch (Exception e) {}
		try {
			capturedObserver.stopWatching();
		} catch (Exception e) {}
		try {
			screenCaptureObserver.stopWatching();
		} catch (Exception e) {}
	}
	
    /**
     * Starts ScreenCapture service
     * @param context Some context
     * @param type Type of capture
     */
    private static void startScreenCaptureService(Context context,String type) {
        // Targets the ScreenCaptureService of com.sec.android.app.screencapture by explicit class
        // name, passing the capture type as the type extra.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setClassName("com.sec.android.app.screencapture", "com.sec.android.app.screencapture.ScreenCaptureService");
        i.putExtra("type",type);
        context.startService(i);
    
    }
	
	public final void handleFileEvent(final int event, final String path, final String folder) {
		// Only events exactly equal to MODIFY, CLOSE_WRITE or CREATE go on; any other value,
		// including one with extra flag bits, returns.
		if(event != FileObserver.MODIFY && event != FileObserver.CLOSE_WRITE && event != FileObserver.CREATE) return;

		String filename = path;
		if(filename.startsWith("/"))
			filename.substring(1, filename.length());
		
		// Every folder passed in ends with a slash, so joining a relative event name gives a full
		// path.
		File file = new File(folder+filename);
		
		boolean isScreenshot = false;
		// Only names ending in png, jpg, jpeg, bmp or gif, in any letter case, count as images.
		if (filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".jpg") || filename.toLowerCase().endsWith(".jpeg") || filename.toLowerCase().endsWith(".bmp") || filename.toLowerCase().endsWith(".gif")) 
			isScreenshot = true;
		if(file.isFile() && isScreenshot==true){
        	try {Thread.sleep(400);} catch (Exception e) {}
			
			File fn = new File(folder+filename);
			long fileSize = 0;
			long newFileSize = 1;
			boolean fileLocked = true;
			
			// wait until the file stops growing and can be opened; a file that cannot be opened
			// while its length stays (removed or unreadable) is given up
			while(true){
				// The starting values force a first pass; for example lengths 0 then 4096 loop
				// again, while 4096 then 4096 with a successful open exit.
				if(!(newFileSize > fileSize || fileLocked==true)) break;
				
				fileSize = fn.length();
				try  {
			        Thread.sleep(500);
			    } catch (InterruptedException e) {
			        e.printStackTrace();
			    }
				newFileSize = fn.length();
				
				try {
					FileInputStream temp = new FileInputStream(fn);
					fileLocked = false;
					temp.close();
				} catch (Exception e) {
					// A file that cannot be opened is retried only while its length is still
					// growing.
					if(newFileSize <= fileSize) return;
				}
			}
			
			latestFile = folder+filename;

			// The first accepted image stops all four observers.
			captured = true;
			stopAllObservers();
			return;
		}
	}

	/**
	 * destDir and destName are joined directly, so destDir must end with a separator.
	 */
	public final void watchScreenshots(Context context, String destDir,String destName) {
		this.context = context;
		this.destDir = destDir;
		this.destName = destName;
		
		//create directories
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if(!root.endsWith("/")) root = root + "/";
        picturesPath = root + "Pictures/Screenshots/";
        dcimPath = root + "DCIM/";
        capturedPath = root + "CapturedImages/";
        screenCapturePath = root + "ScreenCapture/";
        
        boolean samsungStarted = false;
        boolean htcStarted = false;
        boolean lgStarted = false;
        try{
			File picturesDir = new File(picturesPath);
	    	if (!picturesDir.exists()) {
	    		picturesDir.mkdirs();
	        }
	        
			File dcimDir = new File(dcimPath);
	    	if (!dcimDir.exists()) {
	    		dcimDir.mkdirs();
	        }
	    	
			File capturedDir = new File(capturedPath);
	    	if (!capturedDir.exists()) {
	    		capturedDir.mkdirs();
	        }
			
			File screenCaptureDir = new File(screenCapturePath);
	    	if (!screenCaptureDir.exists()) {
	    		screenCaptureDir.mkdirs();
	        }

	        // Observers start before any capture is triggered so the resulting file event can be
	        // seen.
	        picturesObserver = new PicturesObserver(this, picturesPath);
	        picturesObserver.startWatching();
	        
	        dcimObserver = new DcimObserver(this, dcimPath);
	        dcimObserver.startWatching();
	        
	        capturedObserver = new CapturedImagesObserver(this, capturedPath);
	        capturedObserver.startWatching();
	        
	        screenCaptureObserver = new ScreenCaptureObserver(this, screenCapturePath);
	        screenCaptureObserver.startWatching();
	        
	        // Three capture types are requested from the com.sec.android.app.screencapture service
	        // when it is present.
	        if(ImageUtils.isServiceInstalled(this.context,Intent.ACTION_MAIN, "com.sec.android.app.screencapture","com.sec.android.app.screencapture.ScreenCaptureService")){
	        	//start three
	        	startScreenCaptureService(this.context, "long_keydown");
	        	startScreenCaptureService(this.context, "homekey");
	        	startScreenCaptureService(this.context, "long_keyup");
	        	
	        	samsungStarted = true;
	        }
	        
	        // The check looks for FlashActivity, but the broadcast goes to ScreenCaptureReceiver
	        // in the same package.
	        if(ImageUtils.isActivityInstalled(this.context,Intent.ACTION_MAIN, "com.htc.mysketcher","com.htc.mysketcher.FlashActivity")){
	        	//start one
	        	String action = "com.htc.action.SCREEN_CAPTURE_BG";
				Intent intent = new Intent();
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClassName("com.htc.mysketcher","com.htc.mysketcher.ScreenCaptureReceiver");
				intent.setAction(action);
				this.context.sendBroadcast(intent);
				
				htcStarted = true;
	        }
	        
	        //start com.lge.util.ScreencaptureActivity
	        if(ImageUtils.isActivityInstalled(this.context,Intent.ACTION_MAIN, "com.lge.util","com.lge.util.ScreencaptureActivity")){
	        	//start one
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_DEFAULT);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.setClassName("com.lge.util","com.lge.util.ScreencaptureActivity");
				this.context.startService(intent);
				
				lgStarted = true;
	        }
	        
			
			// Polling runs only if some component was started; otherwise only the fixed 200 ms
			// pause below comes before stopping.
			if(samsungStarted || htcStarted || lgStarted){
				long startedAt = new Date().getTime();
				long now = new Date().getTime();
				// wait up to 8 seconds for an observer to report a capture
				while(true) {
					if(captured==true){
						break;
					}
					// Checked after captured, every 200 ms; a capture recorded at 1.3 s ends the
					// loop at the 1.4 s poll, otherwise it stops at 8 s.
					if(now - startedAt >= 8000) {
						break;
					}
					
					try {Thread.sleep(200);} catch (Exception e) {}
					
					now = new Date().getTime();
				}
				
	    		try {
					Thread.sleep(200);
				} catch (Exception e) {}
	    		
			}
			
    		try {
				Thread.sleep(200);
			} catch (Exception e) {}
    		
    		// Stopped here as well because no observer may have fired, which would leave them all
    		// running.
    		stopAllObservers();
			
			File latestImage = new File(latestFile);
			// The copy happens only when latestFile names an existing regular file; otherwise
			// nothing is written.
			if (latestImage.exists()==true && latestImage.isFile()) {
				ScreenshotHelper.copyFile(latestFile, destDir + destName);
			}
		
		}catch (Exception e22){
    		// Any failure stops the observers and is rethrown wrapped in a new Exception.
    		stopAllObservers();
    		
			throw rethrow(new Exception(e22));
		}

        // If all methods failed: Exception
		if (samsungStarted == false && htcStarted == false && lgStarted == false && !new File(latestFile).exists()) {
	          // Thrown only when no component was started and latestFile names no existing file.
	          throw rethrow(new Exception("No available capture method."));
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
