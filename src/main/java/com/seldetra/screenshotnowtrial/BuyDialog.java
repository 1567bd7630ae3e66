package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class BuyDialog {
	Dialog dialog;
	ViewFactory helper = new ViewFactory();
	
	/**
	 * Shows a scrollable purchase prompt. Any failure while building it is swallowed, leaving
	 * dialog as it was.
	 */
	public final void show(Context d) {
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(d);
			builder.setTitle( d.getResources().getString(R.string.general_buy) );
			
			LinearLayout layout = helper.createLinearLayout(d);
			
			LinearLayout l = helper.createLinearLayout(d);
			
			ScrollView scrollView = helper.createScrollView(d);
			scrollView.addView(layout);
			l.addView(scrollView);
			
			TextView t = new TextView(d);
			t.setText( d.getResources().getString(R.string.popup_buy1) );
			t.setWidth(240);
			t.setPadding(4, 0, 4, 10);
			layout.addView(t);
			
			builder.setView( l );
				
			
			builder.setPositiveButton(d.getResources().getString(R.string.general_viewonplay), new MarketLinkClickListener(this, d));
			
			builder.setNegativeButton(d.getResources().getString(R.string.general_close), new DialogDismissListener(this));
			// Stored on this object, which both button listeners receive.
			dialog = builder.show();
		}catch(Exception e){}
	}
}
