/*
 * Tracks the wifi IP checkbox for the dialog factory: each change is stored in wifiIp, and in
 * fastEdit mode it is also written to the fastedit_text_wifiip_temp setting.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class WifiIpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DialogFactory parent;

    WifiIpCheckedChangeListener(DialogFactory dialogfactory) {
        this.parent = dialogfactory;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(this.parent.fastEdit) {
            this.parent.settings.putBoolean("fastedit_text_wifiip_temp", isChecked);
        }
        this.parent.wifiIp = isChecked;
    }
}
