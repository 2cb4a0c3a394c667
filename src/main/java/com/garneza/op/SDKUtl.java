/*
 * Forwards game requests through static entry points to the ad, rating, leaderboard and more-games
 * helpers, and keeps the activity and the current instance in static fields. Building any instance
 * registers both of them. finish clears both, and after that the static calls that check for them
 * do nothing. Many instance methods only log their own name.
 */
package com.garneza.op;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.sigmagame.magicfarm.MGamesActivity;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.SDKUtil;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

public class SDKUtl {
    private static final String TAG = "MagicFarm";

    /**
     * Set to true by callOnBackPressed only when a live instance exists; no code here resets it.
     */
    public static boolean jniCall = false;
    /**
     * Set to true by cancelInterstitial; no code here clears it.
     */
    public static boolean sCancelInterstitial = false;
    /**
     * The most recently constructed instance, returned by getOpMain; it is null before any
     * construction and after finish.
     */
    private static SDKUtl opMain = null;
    /**
     * Shared by all instances and overwritten by each constructor; the static helpers skip their
     * call while it is null.
     */
    static MGamesActivity mActivity;

    View adExitView;
    int showInterstitialRtn = -1;

    /**
     * Callback type accepted by setInterstitialShowLogic, which only logs and does not keep it.
     */
    public interface InterstitialShowLogic{
        public boolean isShowTime(String position);
    }

    public SDKUtl(MGamesActivity sActivity) {

        this(sActivity, true, true);
    }

    public SDKUtl(MGamesActivity sActivity, boolean bannerShow) {

        this(sActivity, true, bannerShow);
    }

    public SDKUtl(MGamesActivity sActivity, boolean launchAdShow,
                  boolean bannerShow) {
        this(sActivity, true, bannerShow, true);
    }

    /**
     * Each shorter constructor ends here, registering this object as the shared instance and its
     * activity for the static helpers.
     */
    public SDKUtl(MGamesActivity sActivity, boolean launchAdShow,
                  boolean bannerShow, boolean firstConnetGoolgeService) {
        opMain = this;
        mActivity = sActivity;
    }

    /**
     * Declared native, so the game's native library must be loaded before any call, or Java throws
     * UnsatisfiedLinkError.
     */
    public static native void signSucc();

    public static native void signOutSucc();

    // 退出游戏
    public static native void exitApp();

    /**
     * Logs the source and triggers the looping interstitial, then returns -1 whatever the ad
     * outcome.
     */
    public static int callShowInterstitial(final String src) {
        LogUtil.i("Show Full Ad " + src);
        LoopFullAd.showLoopInterstitialAd();
        return -1;
    }

    public static void callAchievementsUnlock(String achievementID) {

        LogUtil.i("callAchievementsUnlock:" + achievementID);
    }

    /**
     * Only with a live instance does it flag jniCall and ask SDKUtil to show the promote dialog.
     * It returns true either way, so callers treat the back press as handled.
     */
    public static boolean callOnBackPressed() {
        if (opMain != null) {
            jniCall = true;
            SDKUtil.sendShowPromoteDialogMessage();
        }
        return true;
    }

    public static void callViewInMarket() {
        LogUtil.i("Rate Me");
        if (null != mActivity)
            SDKUtil.rateMe(mActivity);
    }

    public static void callSubmitRankInfo(String paramString, int score) {
        // Only the int score is passed on, to the default leaderboard.
        GameHelperApi.submitLeaderboardDefaultByInt(score);
    }

    public static void callToAchievements() {
        LogUtil.i("callToAchievements");
    }

    public static void callToMore() {
        if (null != mActivity)
            SDKUtil.moreGame(mActivity);
    }

    public static void callToRate() {
        LogUtil.i("callToRate");
    }

    public static SDKUtl getOpMain() {
        return opMain;
    }

    /**
     * Performs the same more-games action as callToMore.
     */
    public static void callShare() {
        LogUtil.i("More Game");
        if (null != mActivity)
            SDKUtil.moreGame(mActivity);
    }

    public static void callSignin() {
        LogUtil.i("callSignin");
    }

    public static void callSignOut() {
        LogUtil.i("callSignOut");
    }

    public static void callRank() {
        LogUtil.i("showLeaderboardById");
        GameHelperApi.showLeaderboardById();
    }

    public void cancelInterstitial() {
        sCancelInterstitial = true;
    }

    /**
     * exitApp runs first, while the references are still set. Clearing them afterwards makes
     * getOpMain return null and turns the activity-guarded helpers into no-ops.
     */
    public void finish() {
        exitApp();
        mActivity = null;
        opMain = null;
    }

    public MGamesActivity getMainActivity() {
        return mActivity;
    }

    public void googleConnet() {
        LogUtil.i("googleConnet");
    }

    public void hideBanner() {
        LogUtil.i("hideBanner");
    }

    public void initInterstitialCall() {
        LogUtil.i("initInterstitialCall");
    }

    public void initLuanchPushTime() {
        LogUtil.i("initLuanchPushTime");
    }

    public void newAdmobBanner(Activity activity) {
        LogUtil.i("newAdmobBanner");
    }

    public boolean onBackPressed() {
        LogUtil.i("onBackPressed");
        return true;
    }

    public void onDestroy() {
        LogUtil.i("onDestroy");
    }

    public void onPause() {
        LogUtil.i("onPause");
    }

    public void onResume() {
        LogUtil.i("onResume");
    }

    public void onStart() {
        LogUtil.i("onStart");
    }

    public void onStop() {
        LogUtil.i("onStop");
    }

    public void resetAllState(Activity activity, boolean paramBoolean1,
                              boolean paramBoolean2) {
        LogUtil.i("resetAllState");
    }

    /**
     * Reads the label of the calling activity's own package through the application context's
     * PackageManager.
     */
    public static String getApplicationName(Activity mainActivity) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mainActivity.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    mainActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

    public void setBannerPos(int paramInt1, int paramInt2) {
        LogUtil.i("setBannerPos");
    }

    public void setInterstitialShowLogic(
            InterstitialShowLogic interstitialShowLogic) {
        LogUtil.i("setInterstitialShowLogic");
    }

    public void showBanner() {
        LogUtil.i("showBanner");
    }

    /**
     * Always returns -1, the same value callShowInterstitial returns.
     */
    public int showInterstitial() {
        LogUtil.i("showInterstitial");
        return -1;
    }

    public int showInterstitial(String paramString) {
        LogUtil.i("showInterstitial");
        return -1;
    }

    public void showLaunchAd() {
        LogUtil.i("showLaunchAd");
    }

    public void showMoreApps() {
        LogUtil.i("showMoreApps");
    }

    public void switchQuitViewInUIThread() {
        LogUtil.i("switchQuitViewInUIThread");
    }

}
