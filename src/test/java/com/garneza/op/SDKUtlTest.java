/*
 * Robolectric tests of the SDKUtl bridge's static entry points, run against a fully set-up
 * MGamesActivity. Helpers read the next started intent, press back through the bridge, and drain
 * the main looper so posted work runs. Other helpers click dialog buttons after checking their
 * labels and fetch the newest log line under the app tag. The tests pin down the promote dialog,
 * the store intents, the ad and leaderboard calls, and that nothing starts once the bridge is
 * finished.
 */
package com.garneza.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import com.sigmagame.magicfarm.MGamesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKUtlTest {

    /**
     * Must match the application package, since rateMe builds the URI from getPackageName.
     */
    private static final String DETAILS = "market://details?id=com.sigmagame.magicfarm";
    private static final String PUBLISHER_PAGE = "market://search?q=pub:Sigma Game";

    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity and
     * bridge.
     */
    private final ActivityController<MGamesActivity> controller = Robolectric.buildActivity(MGamesActivity.class).setup();
    private final MGamesActivity activity = controller.get();

    private String nextStarted() {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls see
        // successive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Action and data are joined so one assert checks both. The result is null when nothing
        // was started.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    private AlertDialog pressBack() {
        assertTrue(SDKUtl.callOnBackPressed());
        // Runs the work posted to the main looper, such as the promote dialog, before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when no dialog has been shown in this test, which afterFinishNothingStarts
        // relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int which, String text) {
        // The label is checked first, so a swapped button fails here rather than triggering the
        // wrong action.
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MagicFarm");
        // Throws IndexOutOfBoundsException if nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void backPressShowsPromoteDialog() {
        AlertDialog dialog = pressBack();
        assertTrue(SDKUtl.jniCall);
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE, "More Games");
        assertEquals(Intent.ACTION_VIEW + " " + PUBLISHER_PAGE, nextStarted());

        // A second back press must build a fresh dialog. Quit finishes the activity, and the full
        // teardown then clears the bridge.
        click(pressBack(), DialogInterface.BUTTON_NEGATIVE, "Quit");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(SDKUtl.getOpMain());
    }

    @Test
    public void marketCallsOpenStorePages() {
        SDKUtl.callViewInMarket();
        assertEquals(Intent.ACTION_VIEW + " " + DETAILS, nextStarted());
        SDKUtl.callToMore();
        assertEquals(Intent.ACTION_VIEW + " " + PUBLISHER_PAGE, nextStarted());
        // callShare is expected to open the same publisher page as callToMore.
        SDKUtl.callShare();
        assertEquals(Intent.ACTION_VIEW + " " + PUBLISHER_PAGE, nextStarted());
    }

    @Test
    public void interstitialReturnsMinusOneAndAsksTheAdNetwork() {
        assertEquals(-1, SDKUtl.callShowInterstitial("level_end"));
        // The request is only observable through the log line LoopFullAd writes.
        assertTrue(lastLog().startsWith("LoopFullAd"));
    }

    @Test
    public void leaderboardShowsTheBestScore() {
        SDKUtl.callSubmitRankInfo("Alice", 120);
        SDKUtl.callSubmitRankInfo("Bob", 80);
        // GameHelperApi keeps the maximum score: max(0,120)=120, then max(120,80)=120. So the log
        // ends with 120, not the later 80.
        SDKUtl.callRank();
        assertTrue(lastLog().endsWith(" 120"));
    }

    @Test
    public void applicationNameIsTheLabel() {
        assertEquals("Magic Farm", SDKUtl.getApplicationName(activity));
    }

    @Test
    public void afterFinishNothingStarts() {
        // finish is called on the bridge directly, without destroying the activity. Afterwards no
        // call may start anything, and back is still consumed but shows no dialog.
        SDKUtl.getOpMain().finish();
        SDKUtl.callViewInMarket();
        SDKUtl.callToMore();
        SDKUtl.callShare();
        assertNull(nextStarted());
        assertNull(pressBack());
    }
}
