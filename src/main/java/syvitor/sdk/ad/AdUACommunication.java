/*
 * Passes ad state strings to Unity through UnitySendMessage. It calls the RewardedVideoAdState or
 * InterstitialAdState method on the SdkSystem object with the string unchanged.
 */
package syvitor.sdk.ad;

import syvitor.sdk.util.LogUtil;

import com.unity3d.player.UnityPlayer;

//向Unity发送广告状态，参数格式：状态序号_广告收益
public class AdUACommunication {
    private static String TAG = "AdUACommunication";

    public static void RewardVideoAdState(String adState){
        LogUtil.d(TAG+"RewardVideoAdChange --- adState = "+ adState);
        UnityPlayer.UnitySendMessage("SdkSystem","RewardedVideoAdState", adState);
    }
    public static void InterstitialAdState(String adState){
        LogUtil.d(TAG+"InterstitialAdChange --- adState = "+ adState);
        UnityPlayer.UnitySendMessage("SdkSystem","InterstitialAdState", adState);
    }
}
