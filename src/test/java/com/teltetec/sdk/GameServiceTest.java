/*
 * Robolectric tests of GameService's push path through NotifierMessageManager and
 * SharedPreferencesUtil. Each test starts a fresh service, calls onStartCommand directly, then
 * inspects the shadow notification manager, the stored index and time, and the captured log.
 * Together they fix the notification contents and the order in which messages cycle. They also
 * cover the reset from an out-of-range index, the eight-hour limit on starts with no intent, and
 * the silent drop of unknown actions or a null message.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sigmagame.magicfarm.MGamesActivity;
import com.sigmagame.magicfarm.R;
import com.teltetec.sdk.alarm.NotifierMessageManager;
import com.teltetec.sdk.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {

    /**
     * Expected as the message at index 0, the one the first push posts.
     */
    private static final String MESSAGE = "Explore the magic farm with the witch!";

    private final Context context = RuntimeEnvironment.getApplication();
    private final String pushAction = context.getPackageName() + ".action.PUSH";
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    private GameService start(String action) {
        // A null action gives a null intent, as the system passes when restarting a sticky
        // service.
        Intent intent = action == null ? null : new Intent(action);
        // Only create is driven by the controller. onStartCommand is then called by hand so the
        // intent built here reaches it.
        GameService service = Robolectric.buildService(GameService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    private boolean logged(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Requires an exact match of the whole message, not a substring.
            if (item.msg.equals(line))
                return true;
        }
        return false;
    }

    @Test
    public void pushPostsTheNextMessage() {
        start(pushAction);

        // The service is expected to post under the fixed id 999.
        Notification notification = notifications.getNotification(999);
        assertNotNull(notification);
        assertEquals(MESSAGE, notification.tickerText.toString());
        assertEquals("Magic Farm", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MESSAGE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, notification.icon);
        // Tapping the notification must open MGamesActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MGamesActivity.class.getName(), opened.getComponent().getClassName());
        // The stored index moves from 0 to 1, pointing at the next message.
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(context));
        assertTrue(SharedPreferencesUtil.getLastPushTimeStamp(context) > 0);
    }

    @Test
    public void indexCyclesAndWrapsFromOutOfRange() {
        start(pushAction);
        start(pushAction);
        // Three messages cycle as 0 to 1 to 2 and back to 0, so after three pushes the stored
        // index is 0 again.
        assertEquals(2, SharedPreferencesUtil.getPushMessageIndex(context));
        start(pushAction);
        assertEquals(0, SharedPreferencesUtil.getPushMessageIndex(context));

        // Index 5 is out of range. The test expects a notification with empty ticker text and the
        // index reset to 0.
        SharedPreferencesUtil.savePushMessageIndex(context, 5);
        start(pushAction);
        assertEquals("", notifications.getNotification(999).tickerText.toString());
        assertEquals(0, SharedPreferencesUtil.getPushMessageIndex(context));
    }

    @Test
    public void stickyRestartPushesAtMostOnceIn8Hours() {
        // With no stored time, a start with no intent pushes at once.
        start(null);
        assertEquals(1, notifications.size());
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(context));

        // Cleared so the size check below counts only notifications from the second start.
        manager.cancelAll();
        // A second start with no intent within eight hours posts nothing, leaves the index alone
        // and logs the reason.
        start(null);
        assertEquals(0, notifications.size());
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(context));
        assertTrue(logged("Last push time less than 8 hours"));
    }

    @Test
    public void otherActionOrNullMessagePostsNothing() {
        start("other.action");
        assertEquals(0, notifications.size());
        // The unknown action is expected to be logged right after "Failed", with no separator.
        assertTrue(logged("Failedother.action"));

        // A null message must post nothing.
        NotifierMessageManager.showNotification(context, null);
        assertEquals(0, notifications.size());
    }
}
