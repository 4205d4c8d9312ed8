package syvitor.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Drives the device vibrator.
 */
public class VibratorUtil {

    public static void StartVibrate(Activity activity, long milliseconds) {
        getVibrator(activity).vibrate(milliseconds);
    }

    /**
     * pattern alternates off and on times in ms; repeat is the index to loop from, -1 for once.
     */
    public static void StartVibrate(Activity activity, long[] pattern, int repeat) {
        getVibrator(activity).vibrate(pattern, repeat);
    }

    public static void Cancel(Activity activity) {
        getVibrator(activity).cancel();
    }

    private static Vibrator getVibrator(Activity activity) {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
