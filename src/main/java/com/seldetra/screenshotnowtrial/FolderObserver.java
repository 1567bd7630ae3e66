package com.seldetra.screenshotnowtrial;

import android.os.FileObserver;

import java.io.File;
import java.io.FileInputStream;

/**
 * Watches one folder for new files and hands a finished image file to the service as the next
 * capture source.
 */
final class FolderObserver extends FileObserver
{
	FolderObserver(serviceAll serviceall, String s)
	{
		// Only CREATE events are delivered, so files moved or renamed into the folder are not
		// seen.
		super(s, CREATE);
		service = serviceall;
		return;
	}

	@Override
	public final void onEvent(int i, String s)
	{
		int j;
		int k;
		File file;
		File file1;
		j = 1;
		k = 0;
		switch(i)
	{
		case CREATE:
			if(s.startsWith("/"))
				s.substring(1, s.length());
			// The path is the folder string followed directly by the name, so watchedFolder must
			// end with a separator.
			file = new File((new StringBuilder(String.valueOf(service.watchedFolder))).append(s).toString());
			if(s.toLowerCase().endsWith(".png") || s.toLowerCase().endsWith(".jpg") || s.toLowerCase().endsWith(".jpeg") || s.toLowerCase().endsWith(".bmp") || s.toLowerCase().endsWith(".gif"))
				k = j;
			// Skips names in subfolders, non-files, non-image extensions, and names containing the
			// previous fileName unless that is empty.
			if(s.contains("/") || !file.isFile() || s.contains(service.fileName) && !service.fileName.equals("") || k == 0)
			{
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreatednotok)))).append(" ").append(s).append("...").toString(), service.currentTrigger, "error");
			}

			else
			{
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreated)))).append(" ").append(s).append("...").toString(), service.currentTrigger, "update");
				try
	{
					Thread.sleep(500L);
	}
				catch(Exception exception) { }

				file1 = new File((new StringBuilder(String.valueOf(service.watchedFolder))).append(s).toString());
				long l = 1L;
				long l1 = 0L;
				// wait until the file stops growing and can be opened
				do
	{
					// The loop ends after the length is unchanged across a 500 ms sleep and the
					// file has been opened once; j starts at 1 to force that open. A file that
					// cannot be opened while its length stays (removed or unreadable) is given up.
					if(l <= l1 && j == 0)
						break;
					l1 = file1.length();
					try
	{
						Thread.sleep(500L);
	}
					catch(InterruptedException interruptedexception)
	{
						interruptedexception.printStackTrace();
	}
					l = file1.length();
					try
	{
						FileInputStream fileinputstream = new FileInputStream(file1);
						j = 0;
						fileinputstream.close();
	}
					catch(Exception exception1)
	{
						if(l <= l1)
	{
							service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreatednotok)))).append(" ").append(s).append("...").toString(), service.currentTrigger, "error");
							return;
	}
	}
	}
				while(true);
				// The found file becomes saveFolder plus fileName with trigger "folderlistener"
				// before saveRunnable is posted.
				service.lastMessage = "";
				service.saveFolder = service.watchedFolder;
				service.fileName = s;
				service.currentTrigger = "folderlistener";
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_foundnewfile)))).append(" ").append(service.saveFolder).append(service.fileName).append("...").toString(), service.currentTrigger, "update");
				service.handler.post(service.saveRunnable);
	}
			break;
	}
	}

	final serviceAll service;
}
