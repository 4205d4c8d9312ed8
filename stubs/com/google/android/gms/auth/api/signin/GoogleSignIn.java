// Stand-in for Google Sign-In: no Google account service is reached. The account the user picks on
// the sign-in page (extra "authAccount" of the page's result) is remembered in the app's
// preferences until sign-out or revoke; ids and tokens are worked out from it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "authAccount";
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;
    private static Context appContext;
    private static GoogleSignInOptions options;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions gso) {
        appContext = activity.getApplicationContext();
        options = gso;
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString(EXTRA_ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email, options.serverClientId);
    }

    /** The result of the sign-in page: the account picked, or a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        prefs(appContext).edit().putString(EXTRA_ACCOUNT, email).apply();
        return Tasks.forResult(new GoogleSignInAccount(email, options.serverClientId));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
