package com.seldetra.screenshotnowtrial;

import android.widget.Toast;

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
		// Runs on the UI thread; unlike a successful save, it tells that the edit was not saved.
		Toast.makeText(saveTask.saveClick.text, saveTask.saveClick.text.getResources().getString(R.string.general_erroroccured), Toast.LENGTH_LONG).show();
		saveTask.saveClick.text.exitEditor();
	}
}
