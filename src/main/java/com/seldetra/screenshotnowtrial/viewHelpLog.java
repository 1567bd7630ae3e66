/*
 * Displays the log kept by the serviceAll service and lets the user refresh it, email it or clear
 * it. onCreate starts the service if it is not running and binds to it through
 * LogServiceConnection. It also registers LogStoppedReceiver for the broadcast named by the
 * package name plus ".startstop", and onDestroy undoes both. The service field starts null, and
 * refreshLogView and the clear menu item do nothing until it is set. The first-run info dialog
 * appears whenever the "mssg_settingslogrt4t" preference reads false, which is its default.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class viewHelpLog extends Activity {

	/**
	 * Container that refreshLogView empties and refills with one TextView per log entry.
	 */
	LinearLayout logView;

	PreferenceStore settings;
	ViewFactory viewFactory = new ViewFactory();
	DialogFactory dialogFactory = new DialogFactory();

	/**
	 * Bound service whose logEntries list is the log shown, cleared and emailed here; null until
	 * the connection supplies it.
	 */
	serviceAll service = null;
	ServiceConnection serviceConnection = new LogServiceConnection(this);
	private BroadcastReceiver logReceiver = new LogStoppedReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings = new PreferenceStore(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.log_text_box_1);

		logView = (LinearLayout) findViewById(R.id.logdata);

		// Starting the service as well as binding it means the unbind in onDestroy does not by
		// itself end the service.
		if (!ImageUtils.isServiceRunning(viewHelpLog.this)) {
			startService(new Intent(viewHelpLog.this, serviceAll.class));
		}

		try {
			bindService(new Intent(viewHelpLog.this, serviceAll.class), serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {

		}

		// refresh the log
		Button refreshButton = (Button) findViewById(R.id.logrefresh);
		refreshButton.setOnClickListener(new HelpLogFirstButtonListener(this));

		// send via e-mail
		Button sendButton = (Button) findViewById(R.id.logsend);
		sendButton.setOnClickListener(new HelpLogSecondButtonListener(this));

		// alert box
		if (!settings.getBoolean("mssg_settingslogrt4t", false)) {
			AlertDialog.Builder ad = dialogFactory.buildInfoDialog(this, getResources().getString(R.string.general_information), getResources().getString(R.string.popup_helplog1));
			ad.setPositiveButton(getResources().getString(R.string.general_continue), new HelpLogCheckboxListener(this));
			ad.show();
		}

		try {
			registerReceiver(logReceiver, new IntentFilter(getResources().getString(R.string.package_name) + ".startstop"));
		} catch (Exception e) {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unbindService and unregisterReceiver throw if the earlier bind or register failed
		// silently, so each sits in its own try and one failure cannot skip the other.
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(logReceiver);
		} catch (Exception e) {
		}

	}

	public final void refreshLogView() {
		if (service != null) {
			try {
				logView.removeAllViews();

				// Copying lets the reverse below reorder only this local list, leaving the
				// service's list in stored order; the last stored entry ends up at the top of the
				// view.
				ArrayList<HashMap<String, String>> queueEntriesCopy = new ArrayList<HashMap<String, String>>(service.logEntries);
				Collections.reverse(queueEntriesCopy);
				for (HashMap<String, String> entry : queueEntriesCopy) {
					// An entry whose "time" is missing or not a number keeps 0, which formats as
					// the start of the epoch in the device time zone.
					long time = 0;
					try {
						time = Long.parseLong(entry.get("time"));
					} catch (Exception e) {
					}
					String name = entry.get("name");
					String type = entry.get("data_type");
					String message = entry.get("data_message");

					// Formats in the device's default time zone; each row reads as "<date time>
					// [name] - message".
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dateString = dateFormat.format(time);

					TextView row = new TextView(this);
					row.setText(dateString + " [" + name + "] - " + message);
					// A missing "data_type" throws here, and the outer catch then ends the loop,
					// leaving only the rows added so far.
					if (type.equals("error") || type.equals("error_stop")) {
						row.setTextColor(0xFFFF0D00);
					}
					logView.addView(row);
				}
				queueEntriesCopy.clear();
			} catch (Exception e) {
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The menu is rebuilt on every prepare so item id 1 is never added twice;
		// onOptionsItemSelected matches that same id.
		menu.clear();

		menu.add(0, 1, 0, getResources().getString(R.string.general_clearthelog)).setShortcut('1', 'a');

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Clear log
			if (service != null) {
				// Clears the service's own list, not a copy, so the entries are gone for every
				// reader of the service; the redraw then shows an empty view.
				service.logEntries.clear();
				refreshLogView();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public final void emailLog() {
		try {
			// Sends the service's list in stored order, not reversed as on screen;
			// ImageUtils.formatLogEntries builds the body text.
			String message = ImageUtils.formatLogEntries(service.logEntries);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " - " + getResources().getString(R.string.help_log));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			// The chooser lets the user pick which app handles the ACTION_SEND, with the subject
			// built from the app name and the help log title.
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.general_select)));
		} catch (Exception e) {
		}
	}

}
