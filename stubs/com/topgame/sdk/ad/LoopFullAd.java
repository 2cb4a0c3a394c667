/*
 * Stand-in for the interstitial ad network's SDK, which is not part of this build: no ad is
 * shown, the request is only logged.
 */
package com.topgame.sdk.ad;

import com.teltetec.sdk.util.LogUtil;

public class LoopFullAd {

    public static void showLoopInterstitialAd() {
        LogUtil.i("LoopFullAd stand-in: interstitial requested, no ad shown");
    }
}
