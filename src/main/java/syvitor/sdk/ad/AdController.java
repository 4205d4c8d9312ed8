/*
 * Drives AppLovin MAX interstitial and rewarded ads for one Activity and turns each SDK callback
 * into the matching AdControllerBase hook, which tracks load state, retries loads and sends
 * messages to Unity. AdInit must run first: the SDK init callback creates both ad objects and
 * starts their first load. Before that, load calls only update state, show calls do nothing and
 * ready checks return false. Show calls store the placement string so that later display, end and
 * failure events carry it. Paid revenue is kept in the inherited adRevenue field and reported to
 * Adjust and the analytics manager.
 */
package syvitor.sdk.ad;

import android.app.Activity;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;
import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

public class AdController extends AdControllerBase implements MaxAdRevenueListener {

    private static final String TAG = "AdController";
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    private Activity mActivity;
    /**
     * Ad unit identifiers handed to the MAX ad objects, one for the interstitial unit and one for
     * the rewarded unit.
     */
    private String INTERSTITIAL_UNIT_ID = "3601efb8b663ac79";
    private String REWARDED_UNIT_ID = "d6dd9dfda526d401";
    /**
     * Placement strings from the latest Show call for each format. They stay empty until a show
     * happens, and every later event for that format reuses them.
     */
    private String interstitialAdPosition = "";
    private String rewardedAdPosition = "";

    public AdController( Activity activity){
        mActivity = activity;
    }

    @Override
    public void AdInit() {
        // Resets both shared load states to None before the SDK starts, so the timer does not
        // retry until a load has actually failed.
        super.AdInit();
        AppLovinSdk sdk = AppLovinSdk.getInstance(mActivity);
        sdk.setMediationProvider("max");
        AppLovinSdk.getInstance(mActivity).getSettings().setVerboseLogging(false);
        // The ad objects are built only after initialization completes, inside the SDK's callback.
        AppLovinSdk.initializeSdk(mActivity, configuration -> {
            LogUtil.d(TAG+"AdInit --- onSdkInitialized");
            CreateInterstitialAd();
            CreateRewardVideoAd();
        });
    }

    //插屏
    public void CreateInterstitialAd(){
        // The null check makes repeat calls reuse the existing ad and listener, but each call
        // still ends with a load.
        if(interstitialAd==null){
            interstitialAd = new MaxInterstitialAd(INTERSTITIAL_UNIT_ID,mActivity);
            // Revenue callbacks for this ad go to onAdRevenuePaid below.
            interstitialAd.setRevenueListener(this);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdLoaded");
                    OnInterstitialAdLoad();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdDisplayed");
                    OnInterstitialAdDisplay();
                    // A successful display logs an ad_show event and cancels the repeating failure
                    // report that AdUtil starts on a display failure.
                    AdUtil.AdShowEvent(true,"ad_show",interstitialAdPosition,"interstitial_video",ad.getNetworkName(),ad.getRevenue(),"USD",0,"");
                    AdUtil.StopAdDisplayFailedTimer();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdHidden");
                    OnInterstitialAdClose();
                    // For interstitials the end event is sent when the ad is hidden. The base hook
                    // then notifies Unity and reloads.
                    AdUtil.AdShowEvent(true,"ad_show_end",interstitialAdPosition,"interstitial_video",ad.getNetworkName(),ad.getRevenue(),"USD",0,"");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdClicked");
                    OnInterstitialAdClick();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdLoadFailed");
                    OnInterstitialAdLoadFailed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    LogUtil.d(TAG+"InterstitialAd --- onAdDisplayFailed");
                    OnInterstitialAdDisplayFailed();
                    // Failure events carry the MAX error code and message, and AdUtil repeats them
                    // until a later display succeeds.
                    AdUtil.AdShowEvent(false,"ad_fail",interstitialAdPosition,"interstitial_video",ad.getNetworkName(),ad.getRevenue(),"USD",error.getCode(),error.getMessage());
                }
            });
            // Load the first ad
        }
        LoadInterstitialAd();
    }

    @Override
    public void LoadInterstitialAd() {
        // The base call marks the interstitial as loading before the SDK load starts, so that a
        // failure callback can move it to Failed. If the ad has not been created yet, only that
        // state change happens.
        super.LoadInterstitialAd();
        LogUtil.d(TAG+"LoadInterstitialAd ---");
        if(interstitialAd != null){
            interstitialAd.loadAd();
        }
    }

    @Override
    public void ShowInterstitialAd(String adPosition) {
        super.ShowInterstitialAd(adPosition);
        LogUtil.d(TAG+"ShowInterstitialAd ---");
        // Stored before showAd so that the callbacks fired by this show report the right
        // placement.
        interstitialAdPosition = adPosition;
        if(interstitialAd != null){
            interstitialAd.showAd();
        }
    }

    @Override
    public boolean InterstitialAdIsReady() {
        // Not ready until the callback in AdInit has created the ad.
        if(interstitialAd == null) return false;
        LogUtil.d(TAG+"InterstitialAdIsReady --- isReady = "+interstitialAd.isReady());
        return interstitialAd.isReady();
    }

    //激励视频
    public void  CreateRewardVideoAd(){
        if(rewardedAd==null){
            // The rewarded ad comes from MaxRewardedAd.getInstance rather than from a constructor.
            rewardedAd = MaxRewardedAd.getInstance(REWARDED_UNIT_ID,mActivity);
            rewardedAd.setRevenueListener(this);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onRewardedVideoStarted");
                    OnRewardedVideoAdStart();
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onRewardedVideoCompleted");
                    OnRewardedVideoAdCompleted();
                    // For rewarded video the end event fires on completion, not on hide as it does
                    // for interstitials.
                    AdUtil.AdShowEvent(true,"ad_show_end",rewardedAdPosition,"rewarded_video",ad.getNetworkName(),ad.getRevenue(),"USD",0,"");
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    LogUtil.d(TAG+"RewardedAd --- onUserRewarded");
                    // Passes the event to the base hook, which sends the Rewarded state to Unity.
                    // The contents of MaxReward are not used.
                    OnUserRewarded();
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onAdLoaded");
                    OnRewardedVideoAdLoad();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onAdDisplayed");
                    OnRewardedVideoAdDisplay();
                    AdUtil.AdShowEvent(true,"ad_show",rewardedAdPosition,"rewarded_video",ad.getNetworkName(),ad.getRevenue(),"USD",0,"");
                    AdUtil.StopAdDisplayFailedTimer();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onAdHidden");
                    // No end event is sent here. The base hook notifies Unity and reloads.
                    OnRewardedVideoAdClose();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    LogUtil.d(TAG+"RewardedAd --- onAdClicked");
                    OnRewardedVideoAdClick();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    LogUtil.d(TAG+"RewardedAd --- onAdLoadFailed");
                    OnRewardedVideoAdLoadFailed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    LogUtil.d(TAG+"RewardedAd --- onAdDisplayFailed");
                    OnRewardedVideoAdDisplayFailed();
                    AdUtil.AdShowEvent(false,"ad_fail",rewardedAdPosition,"rewarded_video",ad.getNetworkName(),ad.getRevenue(),"USD",error.getCode(),error.getMessage());
                }
            });
            // Load the first ad
        }
        LoadRewardVideoAd();
    }

    @Override
    public void LoadRewardVideoAd() {
        // Follows the same order as the interstitial load: the state is set to loading first, then
        // the SDK load runs if the ad exists.
        super.LoadRewardVideoAd();
        LogUtil.d(TAG+"LoadRewardVideoAd ---");
        if(rewardedAd != null){
            rewardedAd.loadAd();
        }
    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {
        super.ShowRewardVideoAd(adPosition);
        LogUtil.d(TAG+"ShowRewardVideoAd ---");
        rewardedAdPosition = adPosition;
        if(rewardedAd != null){
            rewardedAd.showAd();
        }
    }

    @Override
    public boolean RewardVideoAdIsReady() {
        if(rewardedAd == null) return false;
        else {
            boolean isReady= rewardedAd.isReady();
            LogUtil.d(TAG+"RewardVideoAdIsReady --- isReady = "+ isReady);
            return isReady;
        }
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        // Stores the paid amount in the inherited field that later Close, Rewarded and
        // DisplayFailed messages to Unity carry. It holds the latest paid value across both
        // formats. The local declared below shadows this field for the rest of the method.
        adRevenue = ad.getRevenue(); // In USD
        LogUtil.d(TAG+"onAdRevenuePaid --- adRevenue = "+adRevenue);
        // Ad revenue
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adRevenue);

        // The same revenue also goes to the analytics manager, tagged with the format label and
        // the FireBase type name.
        AnalyticsManager.Instance.OnAdRevenueEvent("appLovin", ad.getNetworkName(), ad.getFormat().getLabel(), ad.getAdUnitId(), ad.getRevenue(), "USD",E_AnalyticsType.FireBase.toString());
    }
}
