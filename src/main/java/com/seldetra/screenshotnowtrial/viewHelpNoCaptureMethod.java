/*
 * Builds a help screen inside a scroll layout: a section with a button whose
 * NoCaptureEmailListener handles emailing the manual, a spacer, and then the manual itself loaded
 * from a raw resource. An info dialog appears on open whenever the "mssg_settingsnoroothelpgergt"
 * preference reads false.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class viewHelpNoCaptureMethod extends Activity {

	PreferenceStore settings;
	ViewFactory viewFactory = new ViewFactory();
	DialogFactory dialogFactory = new DialogFactory();

	String text = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings = new PreferenceStore(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_empty_scroll);

		LinearLayout ll = (LinearLayout) findViewById(R.id.llEmpty);
		ll.addView(viewFactory.createHeaderTextView(this, getResources().getString(R.string.help_emailmanual)));
		ll.addView(viewFactory.createTextView(this, getResources().getString(R.string.help_emailmanualoyourselftxt)));
		Button btnemail = viewFactory.createButton(this);
		btnemail.setText(getResources().getString(R.string.help_email));
		btnemail.setOnClickListener(new NoCaptureEmailListener(this));
		ll.addView(btnemail);

		ll.addView(viewFactory.createSpacerTextView(this));

		// add the help to the view
		ll.addView(viewFactory.createHeaderTextView(this, getResources().getString(R.string.help_manual)));
		// The raw file holds HTML; Html.fromHtml turns its markup into styled text so the TextView
		// shows formatting instead of tags.
		String text = FileUtils.readRawResource(this, R.raw.readmenocapturemethod);
		TextView helpView = viewFactory.createTextView(this, "");
		helpView.setText(Html.fromHtml(text));
		ll.addView(helpView);

		// The key defaults to false, so the dialog shows on every open until true is stored under
		// it.
		if (!settings.getBoolean("mssg_settingsnoroothelpgergt", false)) {
			AlertDialog.Builder ad = dialogFactory.buildInfoDialog(this, getResources().getString(R.string.general_information), getResources().getString(R.string.popup_helpnocapturemethodmanual1));
			ad.setPositiveButton(getResources().getString(R.string.general_continue), new NoCaptureCheckboxListener(this));
			ad.show();
		}

	}
}
