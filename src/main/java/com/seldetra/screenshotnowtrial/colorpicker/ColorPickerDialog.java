package com.seldetra.screenshotnowtrial.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour chooser: a swatch above red, green and blue sliders. Callers add the buttons and read
 * getSelectedColor() when one is pressed. The alpha of the first colour is kept.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
	private int color;
	private View swatch;
	private SeekBar[] bars = new SeekBar[3];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		color = initialColor;
	}

	/**
	 * Builds the content; call before setButton and show.
	 */
	public void init() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(getContext());
		swatch.setMinimumHeight(80);
		swatch.setBackgroundColor(color);
		layout.addView(swatch);
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(getContext());
			bars[i].setMax(255);
			// shift 16, 8, 0 picks red, green, blue; the bar's faint background shows which
			bars[i].setProgress((color >> (16 - 8 * i)) & 0xFF);
			bars[i].setBackgroundColor(0x40000000 | (0xFF << (16 - 8 * i)));
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		setView(layout);
	}

	public int getSelectedColor() {
		return color;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
