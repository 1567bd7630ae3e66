package com.seldetra.screenshotnowtrial;

import android.widget.Toast;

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
		// Runs on the UI thread; unlike a successful save, it tells that the edit was not saved.
		Toast.makeText(saveTask.saveClick.draw, saveTask.saveClick.draw.getResources().getString(R.string.general_erroroccured), Toast.LENGTH_LONG).show();
		saveTask.saveClick.draw.exitEditor();
	}
}
