package com.seldetra.screenshotnowtrial;

final class TextSaveFailRunnable implements Runnable {

	final TextSaveRunnable saveTask;

	TextSaveFailRunnable(TextSaveRunnable textsaverunnable)
	{
		saveTask = textsaverunnable;
	}

	@Override
	public final void run()
	{
		try {
			saveTask.saveClick.text.helper.dismissDialog();
		} catch (Exception e) { }
		// Runs on the UI thread and exits the editor just as a successful save does.
		saveTask.saveClick.text.exitEditor();
	}
}
