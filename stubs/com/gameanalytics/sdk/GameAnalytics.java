// Stand-in for the GameAnalytics SDK: logs (tag "GameAnalytics") its configuration and start.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static String build;
    private static boolean verboseLog;

    public static void configureBuild(String build) {
        GameAnalytics.build = build;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        verboseLog = enabled;
    }

    /**
     * Only logs, where the real SDK starts a session.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initialize gameKey=" + gameKey + " build=" + build + " verboseLog=" + verboseLog);
    }
}
