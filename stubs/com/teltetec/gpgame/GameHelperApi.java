/*
 * Stand-in for the game-services leaderboard, a sign-in service that is not part of this build:
 * it keeps the best score submitted in memory and logs the leaderboard instead of showing it.
 */
package com.teltetec.gpgame;

import com.teltetec.sdk.util.LogUtil;

public class GameHelperApi {

    private static int bestScore;

    public static void submitLeaderboardDefaultByInt(int score) {
        bestScore = Math.max(bestScore, score);
    }

    public static void showLeaderboardById() {
        LogUtil.i("GameHelperApi stand-in: leaderboard best score " + bestScore);
    }
}
