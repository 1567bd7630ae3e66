/*
 * Runs on the UI thread after a successful save. It dismisses the progress dialog, ignoring any
 * failure, then leaves through exitEditor.
 */
package com.seldetra.screenshotnowtrial;

final class DrawSaveDoneRunnable implements Runnable {

	final DrawSaveRunnable saveTask;

	DrawSaveDoneRunnable(DrawSaveRunnable drawsaverunnable)
	{
		saveTask = drawsaverunnable;
	}

	@Override
	public final void run()
	{
		try {
			saveTask.saveClick.draw.helper.dismissDialog();
		} catch (Exception e) { }
		saveTask.saveClick.draw.exitEditor();
	}
}
