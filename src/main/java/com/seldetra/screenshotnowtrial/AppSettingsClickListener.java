/*
 * Handles the OK button of the hang dialog by opening the system details page for this app,
 * choosing the intent by SDK level.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final HangDialogRunnable parent;

    AppSettingsClickListener(HangDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // parent.parent.activity reaches the viewStart activity through the hang dialog and its
        // watchdog.
        String packageName = this.parent.parent.activity.getApplicationContext().getPackageName();
        // If starting the activity throws, the exception is swallowed and the dialog simply
        // closes.
        try {
            Intent intent = new Intent();
            // SDK 9 and up use the public details-settings action with a "package:" URI. Older
            // builds start the Settings app's InstalledAppDetails activity by class name. That
            // activity reads the package from an extra named "pkg" on SDK 8 and
            // "com.android.settings.ApplicationPkgName" below 8.
            if (Build.VERSION.SDK_INT >= 9) {
                this.parent.parent.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)));
            } else {
                String extraName;
                if (Build.VERSION.SDK_INT == 8)
                    extraName = "pkg";
                else
                    extraName = "com.android.settings.ApplicationPkgName";
                intent.setAction("android.intent.action.VIEW");
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra(extraName, packageName);
                this.parent.parent.activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
