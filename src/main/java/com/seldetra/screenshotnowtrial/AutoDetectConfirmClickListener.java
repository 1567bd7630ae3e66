package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class AutoDetectConfirmClickListener implements DialogInterface.OnClickListener {
    final ServiceBinder owner;

    AutoDetectConfirmClickListener(ServiceBinder serviceBinder) {
        this.owner = serviceBinder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Restarts the running service's web server off the UI thread.
        new Thread(new ServiceStopRunner(this)).start();
    }
}
