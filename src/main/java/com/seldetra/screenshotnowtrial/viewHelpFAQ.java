/*
 * Help screen that fills a scrolling layout in code. It adds an email header, a short explanation,
 * a button whose click listener gets this activity, and a spacer, then shows the FAQ read from a
 * raw HTML resource as styled text.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class viewHelpFAQ extends Activity { 
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    settings = new PreferenceStore(this);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_empty_scroll);

		// The layout's LinearLayout llEmpty is the container that every view below is appended to,
		// in display order.
		LinearLayout activityView = (LinearLayout)this.findViewById(R.id.llEmpty);
		
		activityView.addView(viewFactory.createHeaderTextView(this, getResources().getString(R.string.help_emailfaq)));
		activityView.addView(viewFactory.createTextView(this, getResources().getString(R.string.help_emilfaqtoyourselftxt)));
		Button btEmail = viewFactory.createButton(this);
		btEmail.setText(getResources().getString(R.string.help_email));
		btEmail.setOnClickListener(new EmailFaqListener(this));
		activityView.addView(btEmail);
		
		activityView.addView(viewFactory.createSpacerTextView(this));
		
		activityView.addView(viewFactory.createHeaderTextView(this, getResources().getString(R.string.help_faq)));
		String faqHtml = FileUtils.readRawResource(this, R.raw.readmefaq);
		TextView tv = viewFactory.createTextView(this, "");
		// Html.fromHtml turns the raw markup into styled text; the TextView is created empty and
		// filled afterwards.
		tv.setText(Html.fromHtml(faqHtml));
		activityView.addView(tv);
	}
	
	ViewFactory viewFactory = new ViewFactory();
	
	DialogFactory dialogs = new DialogFactory();
	
	PreferenceStore settings;
	
	String TextData = "";
}
