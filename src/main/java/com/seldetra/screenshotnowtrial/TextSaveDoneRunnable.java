/*
 * UI-thread step after a successful text save: dismisses the progress dialog, ignoring errors,
 * then calls exitEditor.
 */
package com.seldetra.screenshotnowtrial;

final class TextSaveDoneRunnable implements Runnable {

	final TextSaveRunnable saveTask;

	TextSaveDoneRunnable(TextSaveRunnable textsaverunnable)
	{
		saveTask = textsaverunnable;
	}

	@Override
	public final void run()
	{
		try {
			saveTask.saveClick.text.helper.dismissDialog();
		} catch (Exception e) { }
		saveTask.saveClick.text.exitEditor();
	}
}
