package syvitor.sdk.util;

import android.app.Activity;

/**
 * The platform the SDK runs on, kept for the activity it was made for.
 */
public class PlatformInfo {
    public static PlatformInfo Instance;
    private Activity mActivity;

    public PlatformInfo(Activity activity) {
        mActivity = activity;
    }
}
