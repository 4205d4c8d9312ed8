package syvitor.sdk.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a notch, from the display cutout of the activity's window.
 */
public class NotchScreenUtil {
    public static NotchScreenUtil Instance;
    private Activity mActivity;

    public NotchScreenUtil(Activity activity) {
        mActivity = activity;
    }

    public boolean hasNotchScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
