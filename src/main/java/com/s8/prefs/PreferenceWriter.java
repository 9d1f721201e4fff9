package com.s8.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes values to the app's default shared preferences.
 */
public final class PreferenceWriter {

    private PreferenceWriter() {
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
