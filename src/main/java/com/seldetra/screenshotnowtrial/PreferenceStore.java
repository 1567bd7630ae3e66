/*
 * Thin wrapper over the app's default SharedPreferences that writes one key per call and reads
 * with a caller-supplied default. Every put opens its own editor and calls commit, which writes
 * synchronously. Each put therefore costs one disk write and returns only after it finishes.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore
{
    SharedPreferences prefs;

    public PreferenceStore(Context paramContext)
    {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(paramContext);
    }

    public final void putInt(String paramString, int paramInt)
    {
        SharedPreferences.Editor localEditor = this.prefs.edit();
        localEditor.putInt(paramString, paramInt);
        localEditor.commit();
    }

    public final void putString(String paramString, String paramString2) {
        SharedPreferences.Editor localEditor = this.prefs.edit();
        localEditor.putString(paramString, paramString2);
        localEditor.commit();
    }

    public final void putBoolean(String paramString, boolean paramBoolean) {
        SharedPreferences.Editor localEditor = this.prefs.edit();
        localEditor.putBoolean(paramString, paramBoolean);
        localEditor.commit();
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning the default.
     */
    public final int getInt(String paramString, int paramInt) {
        int i = this.prefs.getInt(paramString, paramInt);
        return i;
    }

    public final String getString(String paramString1, String paramString2) {
        String str = this.prefs.getString(paramString1, paramString2);
        // String.valueOf turns a null value into the text "null", so this never returns null. For
        // example, getString("k", null) with no k stored returns "null".
        return new StringBuilder(String.valueOf(str)).toString();
    }

    public final boolean getBoolean(String paramString, boolean paramBoolean) {
        return this.prefs.getBoolean(paramString, paramBoolean);
    }

    public final void putLong(String paramString, long paramLong) {
        SharedPreferences.Editor localEditor = this.prefs.edit();
        localEditor.putLong(paramString, paramLong);
        localEditor.commit();
    }

    public final long getLong(String paramString, long paramLong) {
        return this.prefs.getLong(paramString, paramLong);
    }
}
