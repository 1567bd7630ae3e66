package com.seldetra.screenshotnowtrial;

/**
 * Pushes the trigger list saved in prefs into its preference widget and rebuilds the trigger
 * preferences from it.
 */
final class TriggersUpdateRunnable implements Runnable {
    final CaptureRunnable2 parent;

    TriggersUpdateRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.capturing = false;
        this.parent.activity.triggersPref.setValue(new StringBuilder(String.valueOf(this.parent.activity.savedTriggers)).toString());
        this.parent.activity.rebuildTriggerPrefs(this.parent.activity.savedTriggers);
    }
}
