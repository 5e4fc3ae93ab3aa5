/*
 * Writes each debug message to the Android log under one fixed tag.
 */
package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("MergeSDK", msg);
    }
}
