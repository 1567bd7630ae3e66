package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class HintDismissListener implements android.content.DialogInterface.OnClickListener {

	final RatePrompt host;
	private final SharedPreferences.Editor useful;
	
	HintDismissListener(RatePrompt drawviewhint, SharedPreferences.Editor editor)
	{
		host = drawviewhint;
		useful = editor;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// With a null editor nothing is stored, but the dialog is still dismissed.
		if (useful != null)
		{
			// Marks the rate prompt as not to be shown again, and commit writes it at once.
			useful.putBoolean("classappraterdontshowagain", true);
			useful.commit();
		}
		try {
			host.dialog.dismiss();
		} catch (Exception e) {}
	}
}
