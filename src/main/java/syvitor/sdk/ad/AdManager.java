/*
 * Wraps one AdController built for the given Activity and forwards init, load, show and ready
 * checks to it. InitAd must come first, because the ads are created only after the SDK
 * initializes.
 */
package syvitor.sdk.ad;

import android.app.Activity;

public class AdManager {
    public static AdManager Instance;
    private AdControllerBase adController = null;
    public AdManager(Activity activity){
        adController = new AdController(activity);
    }


    public void InitAd(){
        adController.AdInit();
    }


    //插屏广告
    public void LoadInterstitialAd(){
        adController.LoadInterstitialAd();
    }
     public void ShowInterstitialAd(String interstitialAdPosition){
        adController.ShowInterstitialAd(interstitialAdPosition);
     }

     public boolean InterstitialAdIsReady(){
        return adController.InterstitialAdIsReady();
     }



     //激励广告
     public void LoadRewardVideoAd(){
        adController.LoadRewardVideoAd();
     }
     public void ShowRewardVideoAd(String rewardedAdPosition){
        adController.ShowRewardVideoAd(rewardedAdPosition);
     }

     /**
      * Returns false until the rewarded ad exists and the SDK reports it ready.
      */
     public boolean RewardVideoAdReady(){
        return adController.RewardVideoAdIsReady();
     }

}
