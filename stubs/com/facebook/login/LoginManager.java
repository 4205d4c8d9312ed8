// Stand-in for Facebook's login manager (see FacebookSdk): opens the login page for a result and
// turns that result into a login, a cancel or an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("user") == null) {
                callback.onError(new FacebookException("login failed, result " + resultCode));
            } else {
                // Success only stores the user in preferences here, with no call to Facebook's
                // servers, which issue the real token.
                callback.onSuccess(new LoginResult(AccessToken.logIn(data.getStringExtra("user"))));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("permissions", String.join(",", permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.logOut();
    }
}
