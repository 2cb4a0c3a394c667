/*
 * Posts one app notification carrying a given message; tapping it opens MGamesActivity and
 * dismisses the notification. It looks up the app icon first, then builds the notification with
 * the older Notification fields. It posts under a fixed id, so each new message replaces the one
 * already shown.
 */
package com.teltetec.sdk.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sigmagame.magicfarm.MGamesActivity;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

public class NotifierMessageManager {

    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    private static final int NOTIFICATION_ID = 999;// 消息通知的ID

    @SuppressWarnings("deprecation")
    public static void showNotification(Context context, String msg) {
        if (msg == null)
            return;

        // Stays 0 if the lookup fails, and in that case the icon field is left unset below.
        int iconId = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            iconId = ai.icon;
        } catch (Exception e) {
            // A failed icon lookup is only logged, and the notification is still attempted.
            try {
                LogUtil.e(e.getMessage());
            } catch (Exception logError) {
                // logging failed: report it and skip the notification
                LogUtil.i(logError.getMessage());
                return;
            }
        }

        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, MGamesActivity.class);
            String text = AppUtil.getAppName(context).toString();

            // FLAG_UPDATE_CURRENT with the fixed request code reuses one PendingIntent and updates
            // its extras in place.
            PendingIntent mContentPendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification();
            if (0 != iconId) {
                notification.icon = iconId;
            }
            // Only lights are set as a default; no sound or vibration is requested.
            notification.defaults = Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.tickerText = msg;
            notification.contentIntent = mContentPendingIntent;
            // The app name is the title, and msg is the body, the same text as the ticker.
            notification.setLatestEventInfo(context, text, msg, mContentPendingIntent);

            mNotificationManager.notify(NOTIFICATION_ID, notification);// 发送通知
        } catch (Exception e) {
            // Any failure while building or posting is logged, and the method returns without a
            // notification.
            LogUtil.i(e.getMessage());
        }
    }
}
