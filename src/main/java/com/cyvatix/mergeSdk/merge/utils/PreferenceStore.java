package com.cyvatix.mergeSdk.merge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file of the given name.
 */
public class PreferenceStore {

    private SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The string stored under key, or def when there is none.
     */
    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
