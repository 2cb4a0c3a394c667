/*
 * Android service that posts rotating push messages as notifications. On each push start it takes
 * the message at the stored index, shows it through NotifierMessageManager, advances the index and
 * stores a timestamp in shared preferences. A start with no intent or action, as when the system
 * restarts the service, counts as a push only if at least eight hours have passed since the stored
 * last push time.
 */
package com.teltetec.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.teltetec.sdk.alarm.NotifierMessageManager;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.util.SharedPreferencesUtil;

/**
 * Shows the next push message as a notification when started with the push action.
 */

public class GameService extends Service {

    /**
     *   the content of the message that is pushed to the user
     */
    private final String[] PUSH_MESSAGE_LIST = {
            "Explore the magic farm with the witch!",
            "Explore the magic farm with the witch!",
            "Explore the magic farm with the witch!"
    };

    /**
     * Returns null, so the service cannot be bound and runs only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 如果Service被终止
        // 当资源允许情况下，重启service
        String packageName = getPackageName();
        String intentAction;
        if (intent == null || intent.getAction() == null) {
            LogUtil.e("GameService intent is null");
            intentAction = packageName + ".action.PUSH";

            long lastPushTime = SharedPreferencesUtil.getLastPushTimeStamp(this);
            long currentTime = System.currentTimeMillis();

            // 28800000 ms is 8 × 60 × 60 × 1000. For example, a last push 3 hours ago stops here
            // and keeps the service sticky without notifying.
            if ((currentTime - lastPushTime) < 28800000) {
                LogUtil.d("Last push time less than 8 hours");
                return START_STICKY;
            }
        } else {
            intentAction = intent.getAction();
        }

        if (intentAction != null && intentAction.equals(packageName + ".action.PUSH")) {
            int index = SharedPreferencesUtil.getPushMessageIndex(this);
            String message = "";
            // A stored index out of range leaves the message empty, and a notification is still
            // posted with it.
            if (index >= 0 && index < PUSH_MESSAGE_LIST.length) {
                message = PUSH_MESSAGE_LIST[index];
            }
            NotifierMessageManager.showNotification(this, message);
            ++index;
            // Wraps after the last entry: index 2 becomes 3, then 0, so the three messages cycle.
            // A stale index such as 7 also resets to 0.
            if (index >= PUSH_MESSAGE_LIST.length)
                index = 0;
            SharedPreferencesUtil.savePushMessageIndex(this, index);
            // The index and the timestamp are written only on this push path, never when the start
            // is rejected.
            SharedPreferencesUtil.saveLastPushGameTimeStamp(this);
        } else {
            LogUtil.i("Failed" + intentAction);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
