package com.seldetra.screenshotnowtrial;

final class DrawSaveFailRunnable implements Runnable {

	final DrawSaveRunnable saveTask;

	DrawSaveFailRunnable(DrawSaveRunnable drawsaverunnable)
	{
		saveTask = drawsaverunnable;
	}

	@Override
	public final void run()
	{
		try {
			saveTask.saveClick.draw.helper.dismissDialog();
		} catch (Exception e) { }
		// Runs on the UI thread and exits the editor just as a successful save does.
		saveTask.saveClick.draw.exitEditor();
	}
}
