/*
 * Returns the label the package manager gives the app, read from its ApplicationInfo.
 */
package com.teltetec.sdk.util;

import android.content.Context;

public class AppUtil {

    public static CharSequence getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }
}
