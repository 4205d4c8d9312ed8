/*
 * Routes login requests to the Google or Facebook controller by a channel string matching
 * LoginUtil.LoginType values. Construct it with an Activity, then call InitLogin before any login.
 * Silent and manual login first check the network and report an immediate failure when offline.
 */
package syvitor.sdk.login;

import android.app.Activity;
import android.content.Intent;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.login.fb.FBLoginController;
import syvitor.sdk.util.LogUtil;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LoginManager {
    private String TAG = "LoginManager";
    public static LoginManager Instance;

    public GoogleLoginController mGoogleLoginController;
    private FBLoginController mFbLoginController;

    public LoginManager(Activity act) {

        if (mGoogleLoginController == null) {
            mGoogleLoginController = new GoogleLoginController(act);
        }

        if (mFbLoginController == null) {
            mFbLoginController = new FBLoginController(act);
        }

    }

    public void InitLogin() {
        // Both controllers are initialized together; the Google client exists only after this
        // call.
        mGoogleLoginController.InitLogin();
        mFbLoginController.InitLogin();

    }

    public void SilentLogin(String channel) {
        LogUtil.d(TAG, "SilentLogin --- channel: " + channel);
        if(CommonManager.Instance.IsNetwork()) {
            // channel must be non-null; a string matching neither type does nothing and sends no
            // callback.
            if (channel.equals(LoginUtil.LoginType.google)) {
                mGoogleLoginController.SilentLogin();
            }
            if (channel.equals(LoginUtil.LoginType.facebook)) {
                // Facebook has no separate silent path: both silent and manual login call Login.
                mFbLoginController.Login();
            }
        } else {
            // Offline failures use code and message NETWORK_ERROR and pass the channel string as
            // loginType.
            LoginUtil.LoginFailCallBackResult(CommonStatusCodes.NETWORK_ERROR, "NETWORK_ERROR", channel);
        }
    }

    public void ManualLogin(String channel) {
        LogUtil.d(TAG, "ManualLogin --- channel: " + channel);
        if(CommonManager.Instance.IsNetwork()) {
            if (channel.equals(LoginUtil.LoginType.google)) {
                mGoogleLoginController.ManualLogin();
            }
            if (channel.equals(LoginUtil.LoginType.facebook)) {
                mFbLoginController.Login();
            }
        } else {
            // Same offline report as SilentLogin, so a manual attempt without network never
            // reaches a controller.
            LoginUtil.LoginFailCallBackResult(CommonStatusCodes.NETWORK_ERROR, "NETWORK_ERROR", channel);
        }
    }

    public boolean IsLogin(String channel) {
        LogUtil.d(TAG, "IsLogin --- channel: " + channel);
        // Defaults to false, so an unknown channel reports not logged in.
        boolean isLogin = false;
        if (channel.equals(LoginUtil.LoginType.google)) {
            isLogin = mGoogleLoginController.IsLogin();
        }
        if (channel.equals(LoginUtil.LoginType.facebook)) {
            isLogin = mFbLoginController.IsLogin();
        }
        LogUtil.d(TAG, "IsLogin --- isLogin: " + isLogin);
        return isLogin;
    }

    public void LoginOut(String channel)
    {
        LogUtil.d(TAG, "LoginOut --- channel: " + channel);
        if (channel.equals(LoginUtil.LoginType.google)) {
            // Google sign-out also reopens its sign-in screen once it completes.
            mGoogleLoginController.LoginOut();
        }
        if (channel.equals(LoginUtil.LoginType.facebook)) {
            mFbLoginController.LogOut();
        }
    }

    //页面的回调，用于Fb登录
    public void LoginOnResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.d(TAG, "LoginOnResult --- ");
        // Each activity result is forwarded to the Facebook controller alone, whatever its
        // requestCode.
        mFbLoginController.OnResult(requestCode, resultCode, intent);
    }

}
