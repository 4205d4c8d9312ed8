// Stand-in for Google's User Messaging Platform (consent): no consent server is reached and no form
// is drawn. Consent is REQUIRED until the consent form has been shown and dismissed, then OBTAINED,
// kept in the app's preferences. Each form shown is logged (tag "UMP").
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UserMessagingPlatform {
    private static final String TAG = "UMP";

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            Log.i(TAG, "consent form shown");
            information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i(TAG, "privacy options form shown");
        listener.onConsentFormDismissed(null);
    }
}
