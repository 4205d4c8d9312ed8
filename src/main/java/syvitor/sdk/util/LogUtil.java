package syvitor.sdk.util;

import android.util.Log;

/**
 * SDK debug log. d() writes only while isDebug is on; MainActivity's double tap toggles it.
 * log() always writes.
 */
public class LogUtil {
    private static final String TAG = "SyvitorSDK";
    public static boolean isDebug = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
