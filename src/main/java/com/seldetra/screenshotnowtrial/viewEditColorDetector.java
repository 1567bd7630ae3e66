/*
 * Full-screen color picker over an image. onCreate reads the image path from the _img_loc extra,
 * sets a ColorEditView as content, builds the paints and restores pointer stroke and radius from
 * preferences. drawPointer samples a pixel from snapshot at an offset from pointerX/pointerY and
 * draws a ring in that color. drawInfoBox formats the pickedColor that drawPointer left behind as
 * hex, ARGB, HSL, HSB and CMY text and caches those strings. The options menu edits radius and
 * stroke, toggles snapshotTaken while grabbing a new snapshot, and opens a copy dialog;
 * onBackPressed saves the two pointer values.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class viewEditColorDetector extends BaseActivity {
	
	DialogFactory dialogs=new DialogFactory();
	PreferenceStore settings;
	ProgressDialogHelper helper;
	View detectorView;
	
	Paint strokePaint;
	Paint outlinePaint;
	Paint crosshairPaint;
	
	Paint textPaint;
    Paint textBackgroundPaint;
	
	Bitmap imageBitmap;
	Dialog copyDialog;
	
	String imagePath="";
	/**
	 * Stroke width of the sampling ring in pixels, saved under fastedit_colordetector_sett_size.
	 */
	int pointerSize=8;
	/**
	 * Radius of the sampling ring, saved under fastedit_colordetector_sett_width.
	 */
	int pointerRadius=30;
	
	int mode=0;
	float pointerX=0;
	float pointerY=0;	
	boolean snapshotTaken=false;
	/**
	 * Bitmap of the drawn view, made by menu item 6; drawPointer reads pixels from it only while
	 * it is non-null.
	 */
	Bitmap snapshot=null;
	float snapshotScale=1;
	
	int averageColor=Color.WHITE;
	/**
	 * Last sampled color; it keeps its value whenever there is no snapshot to sample.
	 */
	int pickedColor=Color.WHITE;	
	
	/**
	 * Offset of the sample point from the pointer on each axis, which drawPointer only ever sets
	 * to +50 or -50.
	 */
	int crosshairOffsetX=50;
    int crosshairOffsetY=50;    
    
    String infoPosition="lefttop";
    
    String argbText="";
    String hexText="";
    String hslText="";
    String hsbText="";
    String cmyText="";
	
	public final Canvas drawPointer(Canvas canvas) {		
		int scaled_pointerX=(int) pointerX;
		int scaled_pointerY=(int) pointerY;
		
		int[] screensize=ScreenshotHelper.getDisplaySize(viewEditColorDetector.this);
				
		// move the crosshair to the other side of the pointer near the screen edges
        if (crosshairOffsetX==-50 && scaled_pointerX > screensize[0]-100) {
        	// Offsets switch only inside a 100-pixel edge band, so in the middle of the screen the
        	// crosshair keeps its last side. With width 1080, offset -50 and x 1000, 1000 > 980
        	// flips it to +50, sampling at 1050.
        	crosshairOffsetX=+50;
        } else if (crosshairOffsetX==50 && scaled_pointerX < 100) {
        	crosshairOffsetX=-50;
        }
        
        if (crosshairOffsetY==-50 && scaled_pointerY > screensize[1]-100) {
        	crosshairOffsetY=+50;
        } else if (crosshairOffsetY==50 && scaled_pointerY < 100) {
        	crosshairOffsetY=-50;
        }
        
        int sampleX=scaled_pointerX+crosshairOffsetX;
        int sampleY=scaled_pointerY+crosshairOffsetY;
        
        if (sampleX < 0)
        	sampleX=0;
        if (sampleY < 0)
        	sampleY=0;
                        
	    if (snapshot!=null) {	    	
	    	if (sampleX+1 >= snapshot.getWidth()) {
	    		sampleX=snapshot.getWidth()-1;
	    	}
	    	if (sampleY+1 >= snapshot.getHeight()) {
	    		sampleY=snapshot.getHeight()-1;
	    	}
	        
	        // pickedColor changes only here; without a snapshot the previous color is drawn again.
	        pickedColor = snapshot.getPixel(sampleX, sampleY);
	    }		
	    	    
	    // The outline and crosshair take whichever of black and white ScreenUtils.colorDistance
	    // ranks as farther from the picked color, so they stand out against it.
	    if (ScreenUtils.colorDistance(pickedColor, Color.BLACK) > ScreenUtils.colorDistance(pickedColor, Color.WHITE)) {
	    	outlinePaint.setColor(Color.BLACK);
	    	crosshairPaint.setColor(Color.BLACK);
	    } else {
	    	outlinePaint.setColor(Color.WHITE);
	    	crosshairPaint.setColor(Color.WHITE);
	    }
	            
	    strokePaint.setColor(pickedColor);
	    	
	    canvas.drawCircle(sampleX, sampleY, pointerRadius, strokePaint);
	    // The two outlines trace the outer and inner edges of the stroke: radius 30 and stroke 8
	    // give circles at 34 and 26, and the crosshair arms reach 26 on each side.
	    canvas.drawCircle(sampleX, sampleY, pointerRadius+strokePaint.getStrokeWidth()/2, outlinePaint);
	    canvas.drawCircle(sampleX, sampleY, pointerRadius-strokePaint.getStrokeWidth()/2, outlinePaint);	    	    	    
	    canvas.drawLine(sampleX-(pointerRadius-strokePaint.getStrokeWidth()/2), sampleY, sampleX+(pointerRadius-strokePaint.getStrokeWidth()/2), sampleY, crosshairPaint);
	    canvas.drawLine(sampleX, sampleY-(pointerRadius-strokePaint.getStrokeWidth()/2), sampleX, sampleY+(pointerRadius-strokePaint.getStrokeWidth()/2), crosshairPaint);
	    
		return canvas;
	}
	
	public final Canvas drawInfoBox(Canvas canvas) {
		String infoBoxText="";
	    // An exception here is ignored, and the box is laid out from whatever text was added
	    // before it, possibly an empty string that splits into one empty line.
	    try {	                 
		        int alpha= (pickedColor >> 24) & 0xFF;
		        int red = (pickedColor >> 16) & 0xFF;
		        int green = (pickedColor >> 8) & 0xFF;
		        int blue = (pickedColor) & 0xFF;

		        // Masking with 0xFFFFFFFF leaves the int as it is; %08X prints all eight hex
		        // digits including alpha, so opaque red prints as #FFFF0000.
		        String hexCode = String.format("#%08X", (pickedColor & 0xFFFFFFFF) );
		        
		        float var_R = ( red / 255f );               //RGB from 0 to 255
		        float var_G = ( green / 255f );
		        float var_B = ( blue / 255f );
		        float var_Max = Math.max( Math.max( var_R, var_G), var_B );    //Max. value of RGB
		        float var_Min = Math.min( Math.min( var_R, var_G), var_B );    //Min. value of RGB
		        float del_Max = var_Max - var_Min;             //Delta RGB value

		        float H = 0;
		        if ( del_Max == 0 )                     //This is a gray, no chroma...
		        {
		           H = 0;
		        }
		        else if ( var_R == var_Max )            //Chromatic data...
		        {
		           // The hue sector runs from 0 to 6 according to which channel is largest, and a
		           // negative red-sector value wraps by adding 6. For (255, 0, 128), H = (0 -
		           // 0.502) / 1 + 6 = 5.498, so the hue shows as 329.
		           H = ( var_G - var_B ) / del_Max;
		           if ( H < 0f ) H += 6f;
		        }
		        else if ( var_G == var_Max ) H = ( var_B - var_R ) / del_Max + 2f;
		        else if ( var_B == var_Max ) H = ( var_R - var_G ) / del_Max + 4f;
		        // Lightness is the midpoint of max and min; pure red gives L 0.5 and saturation 1
		        // / (1 - |0|) = 1.
		        float L = 0.5f * ( var_Max + var_Min );

		        // hue in degrees, saturation and lightness from 0 to 1
		        float[] hslValues = new float[] {60f * H, del_Max == 0 ? 0f : del_Max / ( 1f - Math.abs( 2f * L - 1f ) ), L};
		        
		        // convert to hsv
		        float[] hsbValues = new float[3];
		        // HSB comes from the platform conversion rather than the HSL math above, with hue
		        // in degrees and saturation and value from 0 to 1.
		        Color.RGBToHSV(red, green, blue, hsbValues);
		        float bH=hsbValues[0];
		        float bS=hsbValues[1];
		        float bC=hsbValues[2];
		        
		        float[] cmyValues = new float[3];
		        
		        // CMY is the complement of each channel scaled to 0..1, and alpha is ignored.
		        cmyValues[0]=1-red/255f;
		        cmyValues[1]=1-green/255f;
		        cmyValues[2]=1-blue/255f;
		        		        
	            // The cached strings match the box lines, except that the cached hex lacks its
	            // hex: label.
	            argbText="argb("+alpha+","+red+","+green+","+blue+")";
				hslText="hsl("+(int)hslValues[0]+","+ScreenUtils.roundTo2Decimals(hslValues[1])+","+ScreenUtils.roundTo2Decimals(hslValues[2])+")";
				hsbText="hsb("+(int)bH+","+ScreenUtils.roundTo2Decimals(bS)+","+ScreenUtils.roundTo2Decimals(bC)+")";
				cmyText="cmy("+ScreenUtils.roundTo2Decimals(cmyValues[0])+","+ScreenUtils.roundTo2Decimals(cmyValues[1])+","+ScreenUtils.roundTo2Decimals(cmyValues[2])+")";
				hexText=hexCode;
				
	            infoBoxText+="hex: "+hexCode+"\n";
	            infoBoxText+="argb("+alpha+","+red+","+green+","+blue+")\n";
	            infoBoxText+="hsl("+(int)hslValues[0]+","+ScreenUtils.roundTo2Decimals(hslValues[1])+","+ScreenUtils.roundTo2Decimals(hslValues[2])+")\n";
	            infoBoxText+="hsb("+(int)bH+","+ScreenUtils.roundTo2Decimals(bS)+","+ScreenUtils.roundTo2Decimals(bC)+")\n";
	            infoBoxText+="cmy("+ScreenUtils.roundTo2Decimals(cmyValues[0])+","+ScreenUtils.roundTo2Decimals(cmyValues[1])+","+ScreenUtils.roundTo2Decimals(cmyValues[2])+")\n";
	    } catch (Exception e) {
	    	
		}
		
		String[] lines = infoBoxText.split("\n");
	    
	    int[] screensize=ScreenshotHelper.getDisplaySize(viewEditColorDetector.this);
	    
	    Rect bounds;
	    float maxWidth = 0;
	    float maxHeight = 0;
	    for (int i = 0; i < lines.length; i++) {
	        bounds = new Rect();
	        textPaint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
	        if (bounds.width() > maxWidth) maxWidth = bounds.width();
	        if (bounds.height() > maxHeight) maxHeight = bounds.height();
	    }// measure text width and line height
	    
    	float textBoxWidth = maxWidth;
        // Each line takes the tallest line height plus 4 pixels of spacing: five lines of height
        // 20 give a box 120 tall.
        float textBoxHeight = (maxHeight + 4) * lines.length;
	    
	    // Remembered so that a change of corner can be detected below. Only the top-left and
	    // bottom-right zones, each the box size plus 50 pixels, cause a switch; elsewhere the last
	    // corner stays.
	    String lastPosition=infoPosition;
	    
	    // move the info box away from the pointer
	    if (pointerX < 50+textBoxWidth && pointerY < 50+textBoxHeight) {
        	infoPosition="rightbottom";
        }
	    else if (pointerX > screensize[0]-(50+textBoxWidth) && pointerY > screensize[1]-(50+textBoxHeight)) {
	    	infoPosition="lefttop";
	    }
	    
	    // A corner change drops the snapshot, so drawPointer stops sampling until menu item 6
	    // draws a new one.
	    if (!infoPosition.equals(lastPosition)) {	    	
	    	try {
	    		snapshot.recycle();
			} catch (Exception e) {
			}
			try {
				snapshot=null;
			} catch (Exception e) {
			}
	    }
	    
	    float lineSpacing = maxHeight + 4;
    	float boxX;
    	float boxY;
    	// Each corner keeps a 10-pixel margin from the screen edge; center is centred on the
    	// display, and any unknown value falls back to top-left.
    	if (infoPosition.equals("rightbottom")) {
    		boxX = (float) screensize[0] - textBoxWidth - 10;
	        boxY = (float) screensize[1]- textBoxHeight - 10;
    	} else if (infoPosition.equals("leftbottom")) {
    		boxX = 10;
	        boxY = screensize[1] - textBoxHeight - 10;
    	} else if (infoPosition.equals("righttop")) {
    		boxX = (float) screensize[0] - textBoxWidth - 10;
	        boxY = 10;
    	} else if (infoPosition.equals("lefttop")) {
    		boxX = 10;
	        boxY = 10;
    	} else if (infoPosition.equals("center")) {
    		boxX = screensize[0]/2 - textBoxWidth/2;
	        boxY = screensize[1]/2 - textBoxHeight/2;
    	} else {
    		boxY = 10;
    		boxX = 10;
    	}
    	// drawText places text by its baseline, so the first line's baseline sits one line height
    	// below the box top.
    	float lineY = boxY + maxHeight;
        
        // The background extends 5 pixels past the text on every side and has 5-pixel rounded
        // corners.
        canvas.drawRoundRect(new RectF(boxX - 5, boxY - 5, boxX + textBoxWidth + 5, boxY + textBoxHeight + 5), 5, 5, textBackgroundPaint);
        
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], boxX, lineY, textPaint);
            lineY += lineSpacing;
        }
	    
		return canvas;
	}
	
	@Override
	public void onBackPressed() {
		// Saved before super.onBackPressed, which finishes the activity; onCreate reads these keys
		// with the same defaults of 8 and 30.
		settings.putInt("fastedit_colordetector_sett_size", pointerSize);
		settings.putInt("fastedit_colordetector_sett_width", pointerRadius);
		super.onBackPressed();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);       
        // Window features must be requested before setContentView, so this and the full-screen
        // flag come before the view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		settings=new PreferenceStore(this);
		pointerSize=settings.getInt("fastedit_colordetector_sett_size", 8);
		pointerRadius=settings.getInt("fastedit_colordetector_sett_width", 30);
		
		helper=new ProgressDialogHelper(this);		
		
		// The launching intent must carry extras; the path under _img_loc is kept for drawing.
		imagePath=getIntent().getExtras().getString("_img_loc");
		
		detectorView = new ColorEditView(this, viewEditColorDetector.this);
        setContentView(detectorView);
		
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(pointerSize);
        
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeWidth(1);
        
        crosshairPaint = new Paint();
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setDither(true);
        crosshairPaint.setColor(Color.WHITE);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeJoin(Paint.Join.ROUND);
        crosshairPaint.setStrokeCap(Paint.Cap.ROUND);
        crosshairPaint.setStrokeWidth(1);
          
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        try {
        	textPaint.setTextSize(new TextView(this).getTextSize());
		} catch (Exception e) {
		}
        
        // Create the paints
        textBackgroundPaint = new Paint();
        textBackgroundPaint.setColor(Color.argb(180, 0, 0, 0)); // semi-transparent black
        
        // onCreate runs on the UI thread, so runOnUiThread runs the runnable immediately, after
        // all paints exist.
        viewEditColorDetector.this.runOnUiThread(new ColorDetectorInfoRunnable(this));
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
    public boolean onOptionsItemSelected(MenuItem menu_item) {
    	boolean menu_item_return = true;
    	
    	// These ids must match the ones added in onPrepareOptionsMenu: 1 radius, 2 stroke, 6
    	// snapshot toggle, 7 copy.
    	switch (menu_item.getItemId()) {
    		case 1:
    			// Both seek dialogs start at the current value with a maximum of 100, and each
    			// listener class is handed this activity.
    			dialogs.buildSeekBarDialog(viewEditColorDetector.this, getResources().getString(R.string.general_pointerradius), pointerRadius, 100, new ColorDetectorSizeSeekListener(this), false).show();

 			break;
    		case 2:
    			dialogs.buildSeekBarDialog(viewEditColorDetector.this, getResources().getString(R.string.general_pointersize), pointerSize, 100, new ColorDetectorStrokeSeekListener(this), false).show();
 		    	
 			break;
    		case 6:
    			// Either toggle direction redraws the view into a fresh ARGB_8888 bitmap the size
    			// of the view, which becomes the snapshot that drawPointer samples from.
    			snapshotTaken = !snapshotTaken;
    			detectorView.invalidate();
    			snapshot = Bitmap.createBitmap(detectorView.getWidth(), detectorView.getHeight(), Bitmap.Config.ARGB_8888);
	    	    Canvas snapshotCanvas = new Canvas(snapshot);
	    	    detectorView.layout(0, 0, detectorView.getWidth(), detectorView.getHeight());
	    	    detectorView.draw(snapshotCanvas);
    	    
 			break;
    		case 7:
    			AlertDialog.Builder builder = new AlertDialog.Builder(viewEditColorDetector.this);
    			// The item order HEX, ARGB, HSL, HSB, CMY, all is the position order the copy
    			// listener receives.
    			builder.setTitle(getResources().getString(R.string.general_copycolor)).setItems(new String[] {getResources().getString(R.string.general_copy)+" HEX", getResources().getString(R.string.general_copy)+" ARGB", getResources().getString(R.string.general_copy)+" HSL", getResources().getString(R.string.general_copy)+" HSB", getResources().getString(R.string.general_copy)+" CMY", getResources().getString(R.string.general_copy)+" all"}, new ColorDetectorCopyListener(this));
    			copyDialog = builder.create();
    			copyDialog.show();
    	    
 			break;
        default:
        	menu_item_return = super.onOptionsItemSelected(menu_item);
			break;
  	    }
    	
        return menu_item_return;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	
    	// The menu is cleared and rebuilt each time it is prepared, so the snapshot item's label
    	// follows snapshotTaken.
    	menu.clear();
	    menu.add(0, 1, 0, getResources().getString(R.string.general_pointerradius)).setShortcut('1', 'b');
	    menu.add(0, 2, 0, getResources().getString(R.string.general_pointersize)).setShortcut('2', 'b');
	    menu.add(0, 7, 0, getResources().getString(R.string.general_copycolor)).setShortcut('3', 'b');
	    menu.add(0, 6, 0, getResources().getString(snapshotTaken ? R.string.general_stopmovezoom : R.string.general_startmovezoom)).setShortcut('4', 'b');
	    
    	return true;
    }

}
