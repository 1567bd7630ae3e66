package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Small view makers for the dialogs and help screens built in code.
 */
public final class ViewFactory {

	public TextView createTextView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setPadding(4, 4, 4, 4);
		return tv;
	}

	public TextView createHeaderTextView(Context context, String text) {
		TextView tv = createTextView(context, text);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setTextSize(18);
		return tv;
	}

	public TextView createSpacerTextView(Context context) {
		TextView tv = new TextView(context);
		tv.setHeight(20);
		return tv;
	}

	public EditText createEditText(Context context, String text) {
		EditText et = new EditText(context);
		et.setSingleLine(true);
		et.setText(text);
		return et;
	}

	public CheckBox createCheckBox(Context context, String text, boolean checked) {
		CheckBox cb = new CheckBox(context);
		cb.setText(text);
		cb.setChecked(checked);
		return cb;
	}

	// The listeners cast the selected view to TextView, so the item layout is a plain text row.
	public Spinner createSpinner(Context context, String[] items) {
		Spinner spinner = new Spinner(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	public Button createButton(Context context) {
		return new Button(context);
	}

	// Callers cast the layout params to RelativeLayout.LayoutParams to add rules.
	public Button createRelativeButton(Context context) {
		Button button = new Button(context);
		button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return button;
	}

	public RelativeLayout createRelativeLayout(Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return rl;
	}

	public LinearLayout createLinearLayout(Context context) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		return ll;
	}

	public ScrollView createScrollView(Context context) {
		return new ScrollView(context);
	}
}
