package com.seldetra.screenshotnowtrial;

import android.app.Activity;

/**
 * Superclass of the editors.
 */
public class BaseActivity extends Activity {

	/**
	 * Leaves the editor without the save question that the editors' onBackPressed shows.
	 */
	public final void exitEditor() {
		finish();
	}
}
