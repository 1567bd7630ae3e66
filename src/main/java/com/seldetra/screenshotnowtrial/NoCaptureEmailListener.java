/*
 * Click handler that emails the no-capture-method readme raw resource through a send chooser. Tags
 * are stripped from the body, and the subject is the app name, " - " and the help title. Any
 * failure is swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.view.View;

final class NoCaptureEmailListener implements View.OnClickListener {
	final viewHelpNoCaptureMethod noCaptureMethod;

	NoCaptureEmailListener(viewHelpNoCaptureMethod noCaptureMethod) {
		this.noCaptureMethod = noCaptureMethod;
	}

	@Override
	public final void onClick(View v) {
		try {
			String mssg = FileUtils.readRawResource(noCaptureMethod, R.raw.readmenocapturemethod);
			// Each tag up to its nearest '>' is removed, so "<p>Try root</p>" becomes "Try root".
			mssg = mssg.replaceAll("\\<.*?>", "");

			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] {
				""
			});
			i.putExtra(Intent.EXTRA_SUBJECT,
					(new StringBuilder()).append(noCaptureMethod.getResources().getString(R.string.app_name)).append(" - ").append(
							noCaptureMethod.getResources().getString(R.string.help_nocapturemethodhelp)).toString());
			i.putExtra(Intent.EXTRA_TEXT, mssg);
			noCaptureMethod.startActivity(Intent.createChooser(i, noCaptureMethod.getResources().getString(R.string.general_send)));
		} catch (Exception exception) {
		}
	}
}
