/*
 * Drives Facebook login and reports each outcome to LoginUtil with the facebook type. InitLogin
 * registers one callback on a CallbackManager. Login either reports the current unexpired token at
 * once or opens the login page, asking only public_profile. The page's result reaches that
 * callback only when the activity passes its activity results to OnResult. A success sends the
 * user id and token, a cancel reports code 1, and an error reports code 2.
 */
package syvitor.sdk.login.fb;

import android.app.Activity;
import android.content.Intent;

import syvitor.sdk.login.LoginUtil;
import syvitor.sdk.util.LogUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook login. Results of the login page come back through OnResult and are reported through
 * LoginUtil like the Google controller's; a token still valid logs in without the page.
 */
public class FBLoginController {
    private String TAG = "FBLoginController";
    private Activity mActivity;
    private CallbackManager mCallbackManager;

    public FBLoginController(Activity act) {
        this.mActivity = act;
    }

    /**
     * Must run before any other method here, because it creates mCallbackManager.
     */
    public void InitLogin() {
        LogUtil.d(TAG, "InitLogin");
        // The SDK is initialised with the activity before the callback manager is created and
        // registered.
        FacebookSdk.sdkInitialize(mActivity);
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogUtil.d(TAG, "Login --- onSuccess");
                SendLoginSuccess(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "Login --- onCancel");
                // Cancel and error are told apart by code: 1 with the fixed text CANCEL here, 2
                // below with the exception's message, which may be null.
                LoginUtil.LoginFailCallBackResult(1, "CANCEL", LoginUtil.LoginType.facebook);
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.d(TAG, "Login --- onError " + error.getMessage());
                LoginUtil.LoginFailCallBackResult(2, error.getMessage(), LoginUtil.LoginType.facebook);
            }
        });
    }

    public void Login() {
        LogUtil.d(TAG, "Login");
        // A present, unexpired token is reported as a success straight away, with no page and no
        // round trip through OnResult.
        if (IsLogin()) {
            SendLoginSuccess(AccessToken.getCurrentAccessToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(mActivity, Collections.singletonList("public_profile"));
        }
    }

    public boolean IsLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Null means no login on record; an expired token counts as logged out, so Login opens the
        // page again.
        return accessToken != null && !accessToken.isExpired();
    }

    public void LogOut() {
        LogUtil.d(TAG, "LogOut");
        // Only the SDK session is cleared; LoginUtil is not told of the logout.
        LoginManager.getInstance().logOut();
    }

    public void OnResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void SendLoginSuccess(AccessToken accessToken) {
        // Both success paths send facebook as channel and type, then the token's user id and its
        // token string.
        LoginUtil.LoginSuccessCallBackResult(LoginUtil.LoginChannel.facebook, LoginUtil.LoginType.facebook,
                accessToken.getUserId(), accessToken.getToken());
    }
}
