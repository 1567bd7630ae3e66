package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class MultiChoiceListener
        implements DialogInterface.OnMultiChoiceClickListener
{
    MultiChoiceListener(ClassMultiSelectListPreference paramClassMultiSelectListPreference)
    {
        this.preference = paramClassMultiSelectListPreference;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt, boolean paramBoolean)
    {
        this.preference.checkedItems[paramInt] = paramBoolean;
    }

    final ClassMultiSelectListPreference preference;
}
