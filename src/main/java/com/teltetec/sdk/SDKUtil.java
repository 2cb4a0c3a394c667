/*
 * Store and promote-dialog helpers. sendShowPromoteDialogMessage hops to the main thread, looks up
 * the current SDKUtl bridge and builds a dialog on its activity. One button opens the publisher
 * search via moreGame and the other finishes the activity. rateMe and moreGame both go through
 * openMarket, which sends an ACTION_VIEW intent for a market: URI.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garneza.op.SDKUtl;

public class SDKUtil {

    /**
     * Used in both the dialog text and the store search query. SDKUtlTest compares against the
     * full search URI, so both must change together.
     */
    private static final String PUBLISHER = "Sigma Game";

    /**
     * Called off the UI thread: the promote dialog is shown from the main looper.
     */
    public static void sendShowPromoteDialogMessage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The bridge is read when the runnable runs, not when it is posted. If it was
                // cleared in between, for example after onDestroy, no dialog appears.
                SDKUtl opMain = SDKUtl.getOpMain();
                if (opMain != null)
                    showPromoteDialog(opMain.getMainActivity());
            }
        });
    }

    private static void showPromoteDialog(final Activity activity) {
        // The dialog is cancelable, so back or an outside touch dismisses it without opening the
        // store or finishing.
        new AlertDialog.Builder(activity)
                .setMessage("Play more games from " + PUBLISHER + "?")
                .setPositiveButton("More Games", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moreGame(activity);
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setCancelable(true)
                .show();
    }

    public static void rateMe(Activity activity) {
        openMarket(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void moreGame(Activity activity) {
        // The name is joined as is, without encoding, so its space stays in the data string the
        // tests compare.
        openMarket(activity, "market://search?q=pub:" + PUBLISHER);
    }

    private static void openMarket(Activity activity, String uri) {
        // Android throws ActivityNotFoundException here if no installed app handles the market:
        // scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
