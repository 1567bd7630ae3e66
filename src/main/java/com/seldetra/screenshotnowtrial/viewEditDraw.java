/*
 * Full-screen drawing screen over a screenshot. onCreate reads the image path from the launching
 * intent, installs a custom canvas view built with this activity, and sets up one stroke Paint
 * from saved preferences. The options menu is rebuilt each time it opens, so every toggle label
 * matches the current flags. Menu choices either change that Paint in place (mask filter, erase
 * mode), flip a flag, or open colour, size, reset and save dialogs whose listeners each receive
 * this activity. Emboss and blur are kept mutually exclusive, and the embossEnabled and
 * blurEnabled flags change together with the Paint's mask filter.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.seldetra.screenshotnowtrial.colorpicker.ColorPickerDialog;

public class viewEditDraw extends BaseActivity {
    PreferenceStore settings;

    View canvasView;

    public Canvas canvas;
    Bitmap layerBitmap;
    Bitmap imageBitmap;
    Paint paint;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The no-title request must come before setContentView below, because Android rejects
        // window features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        settings = new PreferenceStore(this);
        helper = new ProgressDialogHelper(this);

        // The launching intent must carry extras with the "_img_loc" key. getExtras returns null
        // for an intent with no extras, and this line would then throw.
        imagePath = getIntent().getExtras().getString("_img_loc");

        // The custom view gets this activity in both arguments, which gives it access to the
        // package-visible paint, canvas and flag fields declared here.
        canvasView = new DrawCanvasView(this, this);
        setContentView(canvasView);


        // Round joins and caps on a STROKE paint give smooth line ends. The colour defaults to red
        // and the width to 12 pixels when no preference is stored.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(settings.getInt("fastedit_draw_sett_color", Color.RED));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(settings.getInt("fastedit_draw_sett_size", 12));

        // The emboss arguments are light direction (1,1,1), ambient 0.4, specular 6 and blur
        // radius 3.5. Both filters are built once and kept in fields so the menu can later
        // recognise them by reference.
        embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

        // Blur is checked second, so if both preferences are true, blur wins. embossEnabled is set
        // and then reset to false, and the mask filter ends up as blurFilter, which keeps the two
        // flags exclusive.
        if(settings.getBoolean("fastedit_draw_sett_isemboss", false)) {
            embossEnabled = true;
            blurEnabled = false;
            paint.setMaskFilter(embossFilter);
        }
        if(settings.getBoolean("fastedit_draw_sett_isblur", false)) {
            blurEnabled = true;
            embossEnabled = false;
            paint.setMaskFilter(blurFilter);
        }

        // onCreate runs on the main thread, so runOnUiThread executes the runnable immediately
        // instead of queuing it.
        runOnUiThread(new DrawHintRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
        // Clearing and re-adding the items on every opening keeps the enable/disable labels in
        // step with the flags changed by onOptionsItemSelected. Items keep their ids and the
        // shortcuts 1-7 and a-g.
        menu.clear();

        menu.add(Menu.NONE, MENU_COLOR, Menu.NONE, getResources().getString(R.string.general_pickcolor)).setShortcut('1', 'a');
        menu.add(Menu.NONE, MENU_SIZE, Menu.NONE, getResources().getString(R.string.general_size)).setShortcut('2', 'b');
        if(embossEnabled)
            menu.add(Menu.NONE, MENU_EMBOSS, Menu.NONE, getResources().getString(R.string.general_disableemboss)).setShortcut('3', 'c');
        else
            menu.add(Menu.NONE, MENU_EMBOSS, Menu.NONE, getResources().getString(R.string.general_enableemboss) ).setShortcut('3', 'c');

        if(blurEnabled)
            menu.add(Menu.NONE, MENU_BLUR, Menu.NONE, getResources().getString(R.string.general_disableblur)).setShortcut('4', 'd');
        else
            menu.add(Menu.NONE, MENU_BLUR, Menu.NONE, getResources().getString(R.string.general_enableblur)).setShortcut('4', 'd');
        
        if(eraseEnabled)
            menu.add(Menu.NONE, MENU_ERASE, Menu.NONE, getResources().getString(R.string.general_disableerase)).setShortcut('5', 'e');
        else
            menu.add(Menu.NONE, MENU_ERASE, Menu.NONE, getResources().getString(R.string.general_enableerase)).setShortcut('5', 'e');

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
                // The picker starts from the current paint colour. Applying or cancelling is left
                // to the two listeners, which receive this activity.
                colorPicker = new ColorPickerDialog(this, paint.getColor());
                colorPicker.init();
                colorPicker.setButton(DialogInterface.BUTTON1, getResources().getString(R.string.general_ok), new DrawColorPickListener(this));
                colorPicker.setButton(DialogInterface.BUTTON2, getResources().getString(R.string.general_cancel), new DrawDismissListener(this));
                colorPicker.show();
                break;
            case MENU_SIZE:
                 // The seek bar starts at the stroke width truncated to an int (12.0 gives 12) and
                 // has a maximum of 100.
                 dialogs.buildSeekBarDialog(this, getResources().getString(R.string.general_size), (int) paint.getStrokeWidth(), 100, new DrawStrokeSeekListener(this), false).show();
                break;
             case MENU_EMBOSS:
                // The test compares references with the stored filter. If emboss is not current
                // (no filter or blur), it replaces whatever is set and clears blurEnabled. If
                // emboss is current, selecting it again removes the mask filter and clears both
                // flags.
                if(paint.getMaskFilter() != embossFilter) {
                    embossEnabled = true;
                    blurEnabled = false;
                    paint.setMaskFilter(embossFilter);
                } else {
                    embossEnabled = false;
                    blurEnabled = false;
                    paint.setMaskFilter(null);
                }
                break;
            case MENU_BLUR:
                // This mirrors the emboss case: blur replaces emboss rather than combining with
                // it.
                if(paint.getMaskFilter() != blurFilter) {
                    blurEnabled = true;
                    embossEnabled = false;
                    paint.setMaskFilter(blurFilter);
                 } else {
                    blurEnabled = false;
                    embossEnabled = false;
                    paint.setMaskFilter(null);
                }
                break;
            case MENU_ERASE:
                // Erase works through the transfer mode, independently of the mask filter. CLEAR
                // makes whatever this paint draws transparent, and null restores normal drawing.
                if(eraseEnabled) {
                    eraseEnabled = false;
                    paint.setXfermode(null);
                } else {
                    eraseEnabled = true;
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                break;
            case MENU_CHANGEMODE:
                // Only the flag changes here; the menu label follows on the next opening.
                if(!zoomMode)
                    zoomMode = true;
                else
                    zoomMode = false;
                break;
            case MENU_CLEAR:
            	// Reset first asks for a cancelable yes/no confirmation; the clearing itself is
            	// done by the positive listener.
            	new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.general_reset)).setMessage(getResources().getString(R.string.general_suretoreset)).setPositiveButton(getResources().getString(R.string.general_yes), new DrawClearListener(this)).setNegativeButton(getResources().getString(R.string.general_no), new DrawCancelListener(this)).setCancelable(true).create().show();
                break;
            default:
                // Ids not built in onPrepareOptionsMenu fall through to the base activity.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    @Override
    public void onBackPressed() {
    	// super.onBackPressed is not called, so back does not close the screen by itself; what
    	// happens next depends on the save dialog's listeners.
    	new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.general_save)).setMessage(getResources().getString(R.string.general_continuewithchanges)).setPositiveButton(getResources().getString(R.string.general_yes), new DrawSaveClickListener(this)).setNegativeButton(getResources().getString(R.string.general_no), new DrawExitClickListener(this)).setCancelable(true).create().show();
	}

    /**
     * The ids run consecutively from Menu.FIRST, in the same order as the menu items and their
     * shortcut keys.
     */
    private static final int MENU_COLOR = Menu.FIRST;
    private static final int MENU_SIZE = Menu.FIRST + 1;
    private static final int MENU_EMBOSS = Menu.FIRST + 2;
    private static final int MENU_BLUR = Menu.FIRST + 3;
    private static final int MENU_ERASE = Menu.FIRST + 4;
    private static final int MENU_CHANGEMODE = Menu.FIRST + 5;
    private static final int MENU_CLEAR = Menu.FIRST + 6;

    ColorPickerDialog colorPicker;
    DialogFactory dialogs = new DialogFactory();
    
    /**
     * The path stays empty until onCreate replaces it with the intent extra.
     */
    String imagePath = "";
    
    /**
     * The filters are kept as fields so onOptionsItemSelected can tell by reference which filter
     * is on the paint.
     */
    private MaskFilter embossFilter;
    private MaskFilter blurFilter;

    boolean zoomMode = false;

    /**
     * These flags set the menu labels and are read by the toggles. Blur or emboss may be switched
     * on from preferences in onCreate; erase always starts off.
     */
    boolean blurEnabled = false;
    boolean eraseEnabled = false;
    boolean embossEnabled = false;

    float zoomLevel = 1f;

    ProgressDialogHelper helper;
    Thread worker;
}
