/*
 * Full-screen text-stamping screen over a screenshot. onCreate reads the image path from the
 * intent, installs a custom view built with this activity, sets up a filled sans-serif text Paint
 * and the text string from saved preferences, and then measures that text. The options menu is
 * rebuilt on each opening so the blur and move/zoom labels follow the current flags. Menu choices
 * either change the Paint in place or open colour, size, edit, add, reset and save dialogs whose
 * listeners each receive this activity. Blur is tied to a one-pixel size increase that is added
 * when blur goes on and removed when it goes off.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import com.seldetra.screenshotnowtrial.colorpicker.ColorPickerDialog;

public class viewEditText extends BaseActivity {
    PreferenceStore settings;

    View canvasView;

    public Canvas canvas;
    Bitmap layerBitmap;
    Bitmap imageBitmap;
    Paint textPaint;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // This must come before setContentView below, because window features cannot be requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        settings = new PreferenceStore(this);
        helper = new ProgressDialogHelper(this);

        // The intent must carry extras with "_img_loc". For an intent with no extras, getExtras
        // returns null and this line throws.
        imagePath = getIntent().getExtras().getString("_img_loc");

        // The view receives this activity twice, which gives it access to the text, paint and
        // position fields declared here.
        canvasView = new EditCanvasView(this, this);
        setContentView(canvasView);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // FILL style draws solid glyphs. The colour defaults to red when nothing is stored.
        textPaint.setColor(settings.getInt("fastedit_drawtext_sett_color", Color.RED));
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTypeface(Typeface.SANS_SERIF);
        // When no size is stored, the default is the text size, in pixels, of a newly created
        // Button, so it matches the platform's normal button text.
        textPaint.setTextSize(settings.getInt("fastedit_drawtext_sett_size",  (int)new Button(this).getTextSize()));
        
        // A radius of 2 keeps the blur light at text sizes. The filter is built once so the blur
        // toggle can recognise it by reference.
        blurFilter = new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL);

        // Field initializers run before onCreate, so "Some text" is the fallback when no text is
        // stored.
        text = settings.getString("fastedit_drawtext_sett_text", text);
        // Turning blur on also makes the text one pixel larger, and the menu toggle subtracts that
        // pixel again. For example, a stored size of 20 draws at 21 while blurred and returns to
        // 20 when blur is switched off.
        if(settings.getBoolean("fastedit_drawtext_sett_isblur", false)) {
        	blurActive = true;
            textPaint.setMaskFilter(blurFilter);
            textPaint.setTextSize(textPaint.getTextSize()+ 1);
            // Requests a redraw of the custom view with the changed paint.
            canvasView.invalidate();
        }
        // The bounds are measured after any blur adjustment, so they include the extra pixel.
        // getTextBounds gives the tight box around the glyphs; an empty string yields a 0 by 0
        // box.
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textWidth = bounds.width();
        textHeight = bounds.height();

        // onCreate runs on the main thread, so the runnable executes immediately.
        runOnUiThread(new TextHintRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown; the items are added in onPrepareOptionsMenu.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Rebuilding on every opening keeps the blur and move/zoom labels matched to blurActive
        // and zoomMode. The shortcuts run 1-7 and a-g in item order.
        menu.clear();
        
        menu.add(Menu.NONE, MENU_COLOR, Menu.NONE, getResources().getString(R.string.general_pickcolor)).setShortcut('1', 'a');
        menu.add(Menu.NONE, MENU_SIZE, Menu.NONE, getResources().getString(R.string.general_size)).setShortcut('2', 'b');
        menu.add(Menu.NONE, MENU_EDITTEXT, Menu.NONE, getResources().getString(R.string.general_edittext)).setShortcut('3', 'c');
        menu.add(Menu.NONE, MENU_ADDNEWTEXT, Menu.NONE, getResources().getString(R.string.general_addnewtext)).setShortcut('4', 'd');
        if(blurActive)
            menu.add(Menu.NONE, MENU_BLUR, Menu.NONE, getResources().getString(R.string.general_disableblur)).setShortcut('5', 'e');
        else
            menu.add(Menu.NONE, MENU_BLUR, Menu.NONE, getResources().getString(R.string.general_enableblur)).setShortcut('5', 'e');
        
        if(zoomMode)
            menu.add(Menu.NONE, MENU_CHANGEMODE, Menu.NONE, getResources().getString(R.string.general_stopmovezoom)).setShortcut('6', 'f');
        else
            menu.add(Menu.NONE, MENU_CHANGEMODE, Menu.NONE, getResources().getString(R.string.general_startmovezoom) ).setShortcut('6', 'f');

        menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, getResources().getString(R.string.general_reset)).setShortcut('7', 'g');

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {

            case MENU_COLOR:
                // The picker starts from the current text colour. The OK and Cancel listeners get
                // this activity so they can apply or drop the choice.
                colorPicker = new ColorPickerDialog(this, textPaint.getColor());
                colorPicker.init();
                colorPicker.setButton(DialogInterface.BUTTON1, getResources().getString(R.string.general_ok), new TextColorPickListener(this));
                colorPicker.setButton(DialogInterface.BUTTON2, getResources().getString(R.string.general_cancel), new TextDismissListener(this));
                colorPicker.show();
                break;
            case MENU_SIZE:
                 // The seek bar starts at the current text size truncated to an int, so a blurred
                 // size of 21.0 shows 21. The maximum is 100.
                 dialogs.buildSeekBarDialog(this, getResources().getString(R.string.general_size), (int) textPaint.getTextSize(), 100, new TextSizeSeekListener(this), false).show();
                break;
            case MENU_EDITTEXT:
            	// Editing the current text and adding a new one use the same prompt dialog; they
            	// differ only in the listeners attached to Apply and Cancel.
            	AlertDialog.Builder alert = dialogs.buildEditTextDialog(this, getResources().getString(R.string.general_text), getResources().getString(R.string.general_sometext));

            	alert.setPositiveButton(getResources().getString(R.string.general_apply), new TextEditOkListener(this));
            	 alert.setNegativeButton(getResources().getString(R.string.general_cancel), new TextIgnoreListener(this));
            	 alert.show();
                break;
            case MENU_ADDNEWTEXT:
            	AlertDialog.Builder alertn = dialogs.buildEditTextDialog(this, getResources().getString(R.string.general_text), getResources().getString(R.string.general_sometext));

                alertn.setPositiveButton(getResources().getString(R.string.general_apply), new TextApplyListener(this));
                alertn.setNegativeButton(getResources().getString(R.string.general_cancel), new TextCancelListener2(this));
                alertn.show();
                break;
            case MENU_BLUR:
                // A reference comparison with the stored filter decides the direction. blurActive,
                // the mask filter and the one-pixel size change switch together, so switching blur
                // off exactly undoes switching it on.
                if(textPaint.getMaskFilter() != blurFilter) {
                	blurActive = true;
                    textPaint.setMaskFilter(blurFilter);
                    textPaint.setTextSize(textPaint.getTextSize()+ 1);
                    canvasView.invalidate();
                 } else {
                	 blurActive = false;
                    textPaint.setMaskFilter(null);
                    textPaint.setTextSize(textPaint.getTextSize()- 1);
                    canvasView.invalidate();
                }
                break;
            case MENU_BLURENABLED:
                if(blurEnabled) {
                    blurEnabled = true;
                    canvasView.invalidate();
                } else {
                    blurEnabled = false;
                    canvasView.invalidate();
                }
                break;
            case MENU_SHADOW:
                if(shadowEnabled) {
                    shadowEnabled = true;
                    canvasView.invalidate();
                } else {
                    shadowEnabled = false;
                    canvasView.invalidate();
                }
                break;
            case MENU_CHANGEMODE:
                // Only the flag flips; the menu label changes on its next opening.
                if(!zoomMode)
                    zoomMode = true;
                else
                    zoomMode = false;
                break;
            case MENU_CLEAR:
            	// Reset first asks for a cancelable yes/no confirmation; the clearing is done by
            	// the positive listener.
            	new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.general_reset)).setMessage(getResources().getString(R.string.general_suretoreset)).setPositiveButton(getResources().getString(R.string.general_yes), new ClearDrawingListener(this)).setNegativeButton(getResources().getString(R.string.general_no), new TextCancelListener(this)).setCancelable(true).create().show();
                break;
            default:
                // Unknown ids go to the base activity.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    @Override
    public void onBackPressed() {
    	// Back is not passed to super, so whether the screen closes depends on the save dialog's
    	// listeners.
    	new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.general_save)).setMessage(getResources().getString(R.string.general_continuewithchanges)).setPositiveButton(getResources().getString(R.string.general_yes), new TextSaveClickListener(this)).setNegativeButton(getResources().getString(R.string.general_no), new TextExitClickListener(this)).setCancelable(true).create().show();
	}


    /**
     * Consecutive ids starting at Menu.FIRST, each one matched in the switch of
     * onOptionsItemSelected.
     */
    private static final int MENU_COLOR = Menu.FIRST;
    private static final int MENU_SIZE = Menu.FIRST + 1;
    private static final int MENU_EDITTEXT = Menu.FIRST + 2;
    private static final int MENU_ADDNEWTEXT = Menu.FIRST + 3;
    private static final int MENU_BLUR = Menu.FIRST + 4;
    private static final int MENU_BLURENABLED = Menu.FIRST + 5;
    private static final int MENU_SHADOW = Menu.FIRST + 6;
    private static final int MENU_CHANGEMODE = Menu.FIRST + 7;
    private static final int MENU_CLEAR = Menu.FIRST + 8;

    ColorPickerDialog colorPicker;
    DialogFactory dialogs = new DialogFactory();

    String imagePath = "";

    /**
     * Kept as a field so the blur toggle can compare the paint's current filter by reference.
     */
    private MaskFilter blurFilter;

    boolean zoomMode = false;

    boolean blurEnabled = false;
    boolean shadowEnabled = false;
    /**
     * blurActive follows the mask filter and selects the blur menu label.
     */
    boolean blurActive = false;
    boolean boldEnabled = false;

    /**
     * Fallback text used when no preference is stored; onCreate overwrites it with the stored
     * value.
     */
    String text = "Some text";

    int posX = 50;
    int posY = 50;

    /**
     * Replaced in onCreate by the measured bounds of the text.
     */
    int textWidth = 10;
    int textHeight = 10;

    int imageCenterX = 100;
    int imageCenterY = 100;

    ProgressDialogHelper helper;
    Thread worker;
}
