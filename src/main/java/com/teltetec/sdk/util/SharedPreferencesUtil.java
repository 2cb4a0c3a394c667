/*
 * Uses the app-private "push" file. Each call reopens it through getPrefs. Writes use apply, so
 * later reads see the new value at once while the disk write happens asynchronously.
 */
package com.teltetec.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push state in one preferences file. The push time is written by
 * saveLastPushGameTimeStamp and read by getLastPushTimeStamp under the same key.
 */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "push";
    private static final String KEY_PUSH_MESSAGE_INDEX = "push_message_index";
    private static final String KEY_LAST_PUSH_TIME = "last_push_time";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getPushMessageIndex(Context context) {
        // Defaults to 0 when nothing is saved, so the first push uses the first message.
        return getPrefs(context).getInt(KEY_PUSH_MESSAGE_INDEX, 0);
    }

    public static void savePushMessageIndex(Context context, int index) {
        getPrefs(context).edit().putInt(KEY_PUSH_MESSAGE_INDEX, index).apply();
    }

    public static long getLastPushTimeStamp(Context context) {
        // Returns 0 when no push has been recorded yet.
        return getPrefs(context).getLong(KEY_LAST_PUSH_TIME, 0);
    }

    public static void saveLastPushGameTimeStamp(Context context) {
        // The caller passes no time. The wall-clock milliseconds at the moment of the call are
        // stored.
        getPrefs(context).edit().putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis()).apply();
    }
}
