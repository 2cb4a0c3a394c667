/*
 * Run harness rather than a check. It sets up the launcher activity, then starts GameService with
 * the push action and prints the title and text of every notification the shadow
 * NotificationManager holds. Nothing is asserted, so it passes unless something throws.
 */
package com.sigmagame.magicfarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltetec.sdk.GameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a device would: run with `mvn -q test -Dtest=Launch`. Logcat and the
 * notifications posted go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        // Set before setup so log lines from activity creation are printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MGamesActivity.class).setup();

        Context context = RuntimeEnvironment.getApplication();
        // The same action string GameServiceTest uses, so the service takes its push path.
        Intent push = new Intent(context.getPackageName() + ".action.PUSH");
        // startCommand calls onStartCommand with flags 0 and start id 1 after create.
        Robolectric.buildService(GameService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
