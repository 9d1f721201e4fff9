/*
 * Wraps one app-private SharedPreferences file, whose name is decoded when the class loads, with
 * typed getters and setters. Each getter passes its default straight through, and each value type
 * has two setters: one commits synchronously and reports success, the other applies in the
 * background and returns nothing.
 */
package io.cyvodor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private static final String prefsName;
    /**
     * Package-visible and set by the constructor; every getter and setter goes through this one
     * instance.
     */
    SharedPreferences prefs = null;
    private Context context;

    // Decodes the XOR-encoded preferences file name.
    static {
        // Decodes the name in place one char at a time, XOR-ing each with a 7-entry key picked by
        // index modulo 7; the char at index 9 uses 9 % 7 = 2, key 114.
        char[] chars = "".toCharArray();
        int charCount = chars.length;
        int index = 0;
        if (charCount <= 1 || charCount > index) {
            do {
                int position = index;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[index];
                    int key;
                    switch (position % 7) {
                        case 0:
                            key = 25;
                            break;
                        case 1:
                            key = 87;
                            break;
                        case 2:
                            key = 114;
                            break;
                        case 3:
                            key = 97;
                            break;
                        case 4:
                            key = 111;
                            break;
                        case 5:
                            key = 97;
                            break;
                        default:
                            key = 20;
                            break;
                    }
                    buffer[index] = (char) (key ^ ch);
                    index = position + 1;
                    if (charCount != 0) {
                        break;
                    }
                    buffer = chars;
                    position = index;
                    index = charCount;
                }
            } while (charCount > index);
        }
        prefsName = new String(chars).intern();
    }

    public PreferenceStore(Context context) {
        super();
        this.context = context;
        // Android returns the same SharedPreferences instance for a given name within a process,
        // so several stores share one cache.
        this.prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    /**
     * Unboxes the default, so a null defaultValue throws NullPointerException, as in getInteger; a
     * key holding another type throws ClassCastException.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public Integer getInteger(String key, Integer defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    // ============G E T T E R S======================================================

    // ============S E T T E R S=======================================================
    public boolean setBoolean(String key, Boolean value) {
        // commit blocks until the write finishes and its result tells whether it succeeded.
        SharedPreferences.Editor e = this.prefs.edit();
        e.putBoolean(key, value);
        return e.commit();
    }

    public void setBooleanAsync(String key, Boolean value) {
        // apply updates memory at once and writes to disk later, with no way to learn whether the
        // write failed.
        SharedPreferences.Editor e = this.prefs.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    public boolean setInteger(String key, Integer value) {
        SharedPreferences.Editor e = this.prefs.edit();
        e.putInt(key, value);
        return e.commit();
    }

    public void setIntegerAsync(String key, Integer value) {
        SharedPreferences.Editor e = this.prefs.edit();
        e.putInt(key, value);
        e.apply();
    }

    public boolean setString(String key, String value) {
        SharedPreferences.Editor e = this.prefs.edit();
        e.putString(key, value);
        return e.commit();
    }

    public void setStringAsync(String key, String value) {
        SharedPreferences.Editor e = this.prefs.edit();
        e.putString(key, value);
        e.apply();
    }
    // ============S E T T E R S=======================================================
}
