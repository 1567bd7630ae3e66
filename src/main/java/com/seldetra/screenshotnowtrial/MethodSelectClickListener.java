package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class MethodSelectClickListener implements View.OnClickListener {
    final viewStart activity;

    MethodSelectClickListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The row's tag is a ViewHolder whose imageSwitcher tag is an ItemTag. Its item
        // becomes the method the option dialog acts on.
        this.activity.selectedMethod = ((ItemTag) ((ViewHolder) view.getTag()).imageSwitcher.getTag()).item;
        AlertDialog.Builder build = new AlertDialog.Builder(this.activity);
        build.setTitle(this.activity.getResources().getString(R.string.general_select)).setItems(this.activity.dialogOptions, new MethodItemClickListener(this));
        // Kept in a field so the item and confirm handlers can dismiss it later.
        this.activity.optionDialog = build.create();
        this.activity.optionDialog.show();
    }
}
