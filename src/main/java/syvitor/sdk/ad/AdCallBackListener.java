/*
 * Callback hooks for the rewarded video and interstitial ad lifecycle. AdController calls them
 * from its MAX listeners, and AdControllerBase implements them to track load state and notify
 * Unity.
 */
package syvitor.sdk.ad;

interface AdCallBackListener {
    //激励
    void OnUserRewarded();
    void OnRewardedVideoAdLoad();
    void OnRewardedVideoAdLoadFailed();
    void OnRewardedVideoAdStart();
    void OnRewardedVideoAdCompleted();
    void OnRewardedVideoAdClose();
    void OnRewardedVideoAdDisplay();
    void OnRewardedVideoAdDisplayFailed();
    void OnRewardedVideoAdClick();
    //插屏
    void OnInterstitialAdLoad();
    void OnInterstitialAdLoadFailed();
    void OnInterstitialAdClose();
    void OnInterstitialAdDisplay();
    void OnInterstitialAdDisplayFailed();
    void OnInterstitialAdClick();

}
