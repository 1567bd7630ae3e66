/*
 * Mutable record for one capture method: its screenshot file path, name, rotation, black and
 * selected flags, and display title and summary, tied to the owning activity.
 */
package com.seldetra.screenshotnowtrial;

public final class CaptureMethod {
    final viewStart activity;
    boolean needsAdjustment = false;
    String filePath = "";
    String detail = "";
    String methodName = "";
    int rotation = 0;
    boolean selected = false;
    String summary = "";
    String title = "";
    boolean black = false;

    public CaptureMethod(viewStart viewstart) {
        this.activity = viewstart;
    }
}
