/*
 * Forwards login success, failure and logout JSON strings to the Unity GameObject SdkSystem under
 * matching method names.
 */
package syvitor.sdk.login;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class LoginUACommunication {
    private static String TAG = "LoginUACommunication";

    public static void LoginSuccessCallBack(String state) {
        LogUtil.d(TAG, "LoginSuccessCallBack " + " ---  state = " + state);
        UnityPlayer.UnitySendMessage("SdkSystem", "LoginSuccessCallBack", state);
    }

    public static void LoginFailCallBack(String state) {
        LogUtil.d(TAG, "LoginFailCallBack " + " ---  state = " + state);
        UnityPlayer.UnitySendMessage("SdkSystem", "LoginFailCallBack", state);
    }

    public static void LoginOutCallBack(String state) {
        // Unlike the other two methods, this one sends without logging the payload.
        UnityPlayer.UnitySendMessage("SdkSystem", "LoginOutCallBack", state);
    }
}
