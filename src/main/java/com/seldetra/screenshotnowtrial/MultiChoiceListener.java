/*
 * Records each checkbox toggle of a multi-choice dialog in the preference's checkedItems array at
 * the clicked index, so the array mirrors the dialog's current checks.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class MultiChoiceListener
        implements DialogInterface.OnMultiChoiceClickListener
{
    MultiChoiceListener(ClassMultiSelectListPreference preference)
    {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
        this.preference.checkedItems[which] = isChecked;
    }

    final ClassMultiSelectListPreference preference;
}
