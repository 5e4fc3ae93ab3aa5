package com.cyvatix.mergeSdk.merge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file of the given name.
 */
public class c {

    private SharedPreferences prefs;

    public c(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The string stored under key, or def when there is none.
     */
    public String a(String key, String def) {
        return prefs.getString(key, def);
    }
}
