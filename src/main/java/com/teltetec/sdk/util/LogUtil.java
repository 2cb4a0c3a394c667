/*
 * Thin wrappers over android.util.Log, each logging under one fixed tag.
 */
package com.teltetec.sdk.util;

import android.util.Log;

public class LogUtil {
    /**
     * SDKUtlTest reads logs by this exact tag.
     */
    private static final String TAG = "MagicFarm";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
