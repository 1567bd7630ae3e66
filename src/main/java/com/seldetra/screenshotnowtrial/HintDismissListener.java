/*
 * Click handler for a RatePrompt dialog. When it was given an editor, it saves a true
 * don't-show-again flag and commits it. It then dismisses host.dialog, ignoring any failure. A
 * null editor stores nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class HintDismissListener implements android.content.DialogInterface.OnClickListener {

	final RatePrompt host;
	private final SharedPreferences.Editor editor;
	
	HintDismissListener(RatePrompt ratePrompt, SharedPreferences.Editor editor)
	{
		host = ratePrompt;
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (editor != null)
		{
			editor.putBoolean("classappraterdontshowagain", true);
			editor.commit();
		}
		try {
			host.dialog.dismiss();
		} catch (Exception e) {}
	}
}
