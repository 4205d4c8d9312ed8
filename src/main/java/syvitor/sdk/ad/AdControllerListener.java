/*
 * Operations of an ad controller: SDK setup, the retry timer, and load, show and ready checks for
 * interstitial and rewarded ads.
 */
package syvitor.sdk.ad;

interface AdControllerListener {

    void AdInit();
    void StartAdTimer();
    void TimerAdUpdate();
    void StopAdTimer();

    void LoadInterstitialAd();
    void ShowInterstitialAd(String interstitialAdPosition);
    boolean InterstitialAdIsReady();
    void LoadRewardVideoAd();
    void ShowRewardVideoAd(String rewardedAdPosition);
    boolean RewardVideoAdIsReady();



}
