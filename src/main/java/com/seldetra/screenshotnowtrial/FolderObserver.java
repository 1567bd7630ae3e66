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
	FolderObserver(serviceAll serviceall, String folder)
	{
		// Only CREATE events are delivered, so files moved or renamed into the folder are not
		// seen.
		super(folder, CREATE);
		service = serviceall;
		return;
	}

	@Override
	public final void onEvent(int event, String name)
	{
		int j;
		int isImage;
		File file;
		File file1;
		j = 1;
		isImage = 0;
		switch(event)
	{
		case CREATE:
			if(name.startsWith("/"))
				name.substring(1, name.length());
			// The path is the folder string followed directly by the name, so watchedFolder must
			// end with a separator.
			file = new File((new StringBuilder(String.valueOf(service.watchedFolder))).append(name).toString());
			if(name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".gif"))
				isImage = j;
			// Skips names in subfolders, non-files, non-image extensions, and names containing the
			// previous fileName unless that is empty.
			if(name.contains("/") || !file.isFile() || name.contains(service.fileName) && !service.fileName.equals("") || isImage == 0)
			{
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreatednotok)))).append(" ").append(name).append("...").toString(), service.currentTrigger, "error");
			}

			else
			{
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreated)))).append(" ").append(name).append("...").toString(), service.currentTrigger, "update");
				try
	{
					Thread.sleep(500L);
	}
				catch(Exception exception) { }

				file1 = new File((new StringBuilder(String.valueOf(service.watchedFolder))).append(name).toString());
				long newLength = 1L;
				long oldLength = 0L;
				// wait until the file stops growing and can be opened
				do
	{
					// The loop ends after the length is unchanged across a 500 ms sleep and the
					// file has been opened once; j starts at 1 to force that open. A file that
					// cannot be opened while its length stays (removed or unreadable) is given up.
					if(newLength <= oldLength && j == 0)
						break;
					oldLength = file1.length();
					try
	{
						Thread.sleep(500L);
	}
					catch(InterruptedException interruptedexception)
	{
						interruptedexception.printStackTrace();
	}
					newLength = file1.length();
					try
	{
						FileInputStream fileinputstream = new FileInputStream(file1);
						j = 0;
						fileinputstream.close();
	}
					catch(Exception exception1)
	{
						if(newLength <= oldLength)
	{
							service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_newfilecreatednotok)))).append(" ").append(name).append("...").toString(), service.currentTrigger, "error");
							return;
	}
	}
	}
				while(true);
				// The found file becomes saveFolder plus fileName with trigger "folderlistener"
				// before saveRunnable is posted.
				service.lastMessage = "";
				service.saveFolder = service.watchedFolder;
				service.fileName = name;
				service.currentTrigger = "folderlistener";
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_foundnewfile)))).append(" ").append(service.saveFolder).append(service.fileName).append("...").toString(), service.currentTrigger, "update");
				service.handler.post(service.saveRunnable);
	}
			break;
	}
	}

	final serviceAll service;
}
