/*
 * Keeps the load state of the interstitial and rewarded formats, retries failed loads, and
 * forwards close, reward and display-failure outcomes to Unity. Load calls mark a format as
 * loading, and load callbacks move it to Success or Failed. Each failure schedules a backoff retry
 * on the main looper. An optional timer also reloads any format left in Failed with no retry
 * pending. The load states and the timer are static, so every instance shares them, while the
 * retry counters and pending flags belong to each instance.
 */
package syvitor.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import syvitor.sdk.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AdControllerBase implements AdControllerListener, AdCallBackListener {
    private static String TAG = "AdControllerBase";
    private static Timer adTimer;
    private static int Schedule_Timer = 2000;
    /**
     * Load states run from 0 to 3: None, loading, Success and Failed. Load and failure callbacks
     * change a state only if it is currently loading.
     */
    private static int State_Load_None = 0;
    private static int State_Load_Ing = State_Load_None+1;
    private static int State_Load_Success = State_Load_Ing+1;
    private static int State_Load_Failed = State_Load_Success+1;
    private static int State_LoadInterstitial = State_Load_None;
    private static int State_LoadRewardVideo = State_Load_None;
    /**
     * Counts of consecutive failures, used as the backoff exponent. A successful load resets them
     * to 0.
     */
    private int interAdRetryAttempt = 0;
    private int rewardAdRetryAttempt = 0;
    /**
     * True while a delayed retry is posted, so the timer does not start a second load for the same
     * failure.
     */
    private boolean interRetryPending = false;
    private boolean rewardRetryPending = false;
    /**
     * Last paid revenue, set by the subclass and passed in every message to Unity.
     */
    public double adRevenue =0d;
    private static final String interstitial = "interstitial_video";
    private static final String reward = "rewarded_video";
    @Override
    public void AdInit() {
        State_LoadInterstitial = State_LoadRewardVideo = State_Load_None;
    }

    @Override
    public void StartAdTimer(){
        if(adTimer == null){
            adTimer = new Timer();
            TimerTask adTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not on the main thread.
                    TimerAdUpdate();
                }
            };
            // The first check runs after 1 s, then every 2000 ms, and only reloads a format whose
            // state is Failed and that has no backoff retry waiting. The timer is static and is
            // created only once until StopAdTimer clears it.
            adTimer.schedule(adTimerTask,1000,Schedule_Timer);//按照设定时长轮询检测广告加载状态
        }
    }
    @Override
    public void TimerAdUpdate(){
        if(State_LoadInterstitial == State_Load_Failed && !interRetryPending){
            LoadInterstitialAd();
        }
        if(State_LoadRewardVideo == State_Load_Failed && !rewardRetryPending) {
            LoadRewardVideoAd();
        }
    }
    @Override
    public void StopAdTimer(){
        if(adTimer != null){
            adTimer.cancel();
            adTimer = null;
        }
    }

    @Override
    public void LoadInterstitialAd() {
        State_LoadInterstitial = State_Load_Ing;
    }

    @Override
    public void LoadRewardVideoAd() {
        State_LoadRewardVideo = State_Load_Ing;
    }


    @Override
    public void ShowInterstitialAd(String adPosition) {

    }

    @Override
    public void ShowRewardVideoAd(String adPosition) {

    }

    @Override
    public boolean InterstitialAdIsReady() {
        return false;
    }

    @Override
    public boolean RewardVideoAdIsReady() {
        return false;
    }

    //插屏
    @Override
    public void OnInterstitialAdLoad() {
        if(State_LoadInterstitial == State_Load_Ing) State_LoadInterstitial = State_Load_Success;
        interAdRetryAttempt = 0;
    }

    @Override
    public void OnInterstitialAdLoadFailed() {
        if(State_LoadInterstitial == State_Load_Ing) State_LoadInterstitial = State_Load_Failed;
        interAdRetryAttempt ++;

        // Backoff is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, and
        // attempt 6 or later waits 64 s. The retry is posted to the main looper and reloads only if
        // no other load has started meanwhile.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interAdRetryAttempt)));

        interRetryPending = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            interRetryPending = false;
            if(State_LoadInterstitial == State_Load_Failed) LoadInterstitialAd();
        }, delayMillis);
    }

    @Override
    public void OnInterstitialAdDisplay() {

    }

    @Override
    public void OnInterstitialAdClose() {
        AdCallBack(E_AdCallBackState.Close,adRevenue,interstitial);
        // Reloads right after the close so that the next interstitial is being prepared.
        LoadInterstitialAd();
    }

    @Override
    public void OnInterstitialAdDisplayFailed() {
        // A display failure also sends DisplayFailed to Unity and starts a new load, which sets
        // the state back to loading.
        if(State_LoadInterstitial == State_Load_Ing) State_LoadInterstitial = State_Load_Failed;
        AdCallBack(E_AdCallBackState.DisplayFailed,adRevenue,interstitial);
        LoadInterstitialAd();
    }

    @Override
    public void OnInterstitialAdClick() {

    }


    //激励广告
    @Override
    public void OnRewardedVideoAdLoad() {
        if(State_LoadRewardVideo == State_Load_Ing) State_LoadRewardVideo = State_Load_Success;
        rewardAdRetryAttempt = 0;
    }

    @Override
    public void OnRewardedVideoAdLoadFailed() {
        if(State_LoadRewardVideo == State_Load_Ing) State_LoadRewardVideo = State_Load_Failed;
        rewardAdRetryAttempt ++;

        // Uses the same backoff as the interstitial: attempt 2 waits 4 s, and attempt 7 waits 64
        // s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardAdRetryAttempt)));

        rewardRetryPending = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            rewardRetryPending = false;
            // Retries only if the state is still Failed. A load started in the meantime has
            // already set it to loading.
            if(State_LoadRewardVideo == State_Load_Failed) LoadRewardVideoAd();
        }, delayMillis);
    }

    @Override
    public void OnRewardedVideoAdStart() {

    }

    @Override
    public void OnRewardedVideoAdCompleted() {

    }

    @Override
    public void OnUserRewarded() {
        // Unity receives the Rewarded state here, and closing the ad later sends a separate Close
        // state.
        AdCallBack(E_AdCallBackState.Rewarded,adRevenue,reward);
    }

    @Override
    public void OnRewardedVideoAdClose() {
        AdCallBack(E_AdCallBackState.Close,adRevenue,reward);
        LoadRewardVideoAd();
    }

    @Override
    public void OnRewardedVideoAdDisplay() {

    }

    @Override
    public void OnRewardedVideoAdDisplayFailed() {
        if(State_LoadRewardVideo == State_Load_Ing) State_LoadRewardVideo = State_Load_Failed;

        AdCallBack(E_AdCallBackState.DisplayFailed,adRevenue,reward);
        LoadRewardVideoAd();
    }

    @Override
    public void OnRewardedVideoAdClick() {

    }




    /**
     * Sends ordinal_revenue to Unity, routed by the format string. For example, an ordinal of 2
     * with revenue 0.015 becomes "2_0.015". Any other format string sends nothing.
     */
    public void AdCallBack(E_AdCallBackState adState,double adRevenue,String adType){
        LogUtil.d(TAG+"AdCallBack   adState:"+adState+",adRevenue:"+adRevenue+",adType:"+adType);
        if(adType.equals(reward)) AdUACommunication.RewardVideoAdState(adState.ordinal()+"_"+adRevenue);
        if(adType.equals(interstitial)) AdUACommunication.InterstitialAdState(adState.ordinal()+"_"+adRevenue);
    }
}
