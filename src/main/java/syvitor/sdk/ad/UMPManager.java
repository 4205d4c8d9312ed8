/*
 * Asks the Google User Messaging Platform for consent information and shows the consent form when
 * it is required. It also offers a separate privacy options form for changing consent. requestUMP
 * fetches the information with default parameters and stores it in a static field. On success,
 * loadForm runs only if a form is available. loadForm reads that field, so it must be called after
 * requestUMP. Errors from the update or from either form are only logged.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class UMPManager {
    private static ConsentInformation myConsentInformation;

    public static void requestUMP(final Activity activity) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        myConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
        myConsentInformation.requestConsentInfoUpdate(activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                if (myConsentInformation.isConsentFormAvailable()) {
                    loadForm(activity);
                }
            }

        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                LogUtil.d("=== UMPManager === requestUMP ===> {code:" + formError.getErrorCode() + ",message:" + formError.getMessage() + "}");
            }
        });
    }

    public static void loadForm(final Activity activity) {
        // Any status other than REQUIRED shows no form.
        final int mConsentStatus = myConsentInformation.getConsentStatus();
        LogUtil.d("=== UMPManager === loadForm ===> mConsentStatus:" + mConsentStatus);
        if (mConsentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    // A null error means the form closed without error, and nothing else is done
                    // after dismissal.
                    if (formError != null) {
                        LogUtil.d("=== UMPManager === loadForm ===> {code:" + formError.getErrorCode() + ",message:" + formError.getMessage() + "}");
                    }
                }
            });
        }
    }

    public static void revocation(final Activity activity) {
        // Posted to the UI thread so the form is shown from it, whichever thread calls this
        // method.
        activity.runOnUiThread(() -> {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    if (formError != null) {
                        LogUtil.d("=== UMPManager === revocation ===> {code:" + formError.getErrorCode() + ",message:" + formError.getMessage() + "}");
                    }
                }
            });
        });
    }

}
