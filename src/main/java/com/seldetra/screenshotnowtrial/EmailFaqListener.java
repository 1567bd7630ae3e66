/*
 * Click handler that opens a send chooser for an email whose body is the FAQ raw resource with
 * tags stripped. The subject is the app name, " - " and the help title. Any failure while reading
 * or launching is silently dropped.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.view.View;

final class EmailFaqListener implements View.OnClickListener {
	final viewHelpFAQ helpFaq;

	EmailFaqListener(viewHelpFAQ helpFaq) {
		this.helpFaq = helpFaq;
	}

	@Override
	public final void onClick(View v) {
		try {
			String mssg = FileUtils.readRawResource(helpFaq, R.raw.readmefaq);
			// The reluctant pattern removes each tag from '<' to the nearest '>', so "<b>Hi</b>"
			// becomes "Hi".
			mssg = mssg.replaceAll("\\<.*?>", "");

			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] {
				""
			});
			i.putExtra(Intent.EXTRA_SUBJECT,
					(new StringBuilder()).append(helpFaq.getResources().getString(R.string.app_name)).append(" - ").append(helpFaq.getResources().getString(R.string.help_faq)).toString());
			i.putExtra(Intent.EXTRA_TEXT, mssg);
			helpFaq.startActivity(Intent.createChooser(i, helpFaq.getResources().getString(R.string.general_send)));
		} catch (Exception exception) {
		}
	}
}
