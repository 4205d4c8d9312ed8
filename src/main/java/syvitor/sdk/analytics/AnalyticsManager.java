/*
 * Fans analytics calls out to one of five provider wrappers, chosen by name. The constructor
 * builds one wrapper per provider. InitAnalytics must run before events are sent, because the
 * FireBase wrapper only obtains its FirebaseAnalytics instance there. Each public method compares
 * the caller's analyticsName against E_AnalyticsType constant names to pick a target. Purchase,
 * user-property and ad-revenue calls each route to a single provider, and any other name is
 * silently ignored.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.util.LogUtil;

/**
 * Instance is declared here but never assigned within this class.
 */
public class AnalyticsManager
{
    //static单例
    public static AnalyticsManager Instance;
    //类标签
    private static String TAG = "AnalyticsManager";
    //AnalyticsAdjust
    private AnalyticsAdjust myAnalyticsAdjust = null;
    //AnalyticsFireBase
    private AnalyticsFireBase myAnalyticsFireBase = null;
    //AnalyticsGA
    private AnalyticsGA myAnalyticsGA = null;
    //AnalyticsAppsFlyer
    private AnalyticsAppsFlyer myAnalyticsAppsFlyer = null;
    //AnalyticsYFDataAgent
    private AnalyticsYFDataAgent myAnalyticsYFDataAgent = null;

    /**
     * In a fresh instance the fields start null, so each check passes and every wrapper is
     * created. Each wrapper except the YiFan one keeps the activity.
     */
    public AnalyticsManager(Activity activity){
        myAnalyticsAdjust = new AnalyticsAdjust(activity);
        if (myAnalyticsFireBase == null) {
            myAnalyticsFireBase = new AnalyticsFireBase(activity);
        }
        if (myAnalyticsGA == null) {
            myAnalyticsGA = new AnalyticsGA(activity);
        }
        if (myAnalyticsAppsFlyer == null) {
            myAnalyticsAppsFlyer = new AnalyticsAppsFlyer(activity);
        }
        if (myAnalyticsYFDataAgent == null) {
            myAnalyticsYFDataAgent = new AnalyticsYFDataAgent();
        }
    }

    /**
     * 初始化打点关卡事件
     */
    public void InitAnalytics()
    {
        // Of these calls, only GA and FireBase do work. FireBase's OnEvent and OnAdRevenueEvent
        // dereference the instance created here, so they must not run before this method.
        myAnalyticsGA.AnalyticsInit();
        myAnalyticsFireBase.AnalyticsInit();
        myAnalyticsAdjust.AnalyticsInit();
        myAnalyticsAppsFlyer.AnalyticsInit();
        myAnalyticsYFDataAgent.AnalyticsInit();
    }

    /**
     * 打点（key-value）
     * @param eventId 事件名字
     */
    public void OnEvent(String eventId, String analyticsName){
        // With one argument, Adjust applies its once-only check, FireBase logs the event with an
        // empty bundle, and the other three providers send nothing.
        LogUtil.d(TAG,"OnEvent --- eventId = " + eventId + ", analyticsType = " + analyticsName);
        // Matching uses the exact, case-sensitive constant name. "FireBase" reaches the FireBase
        // wrapper, "firebase" matches nothing and the event is dropped, and a null name throws
        // NullPointerException. The branches are independent ifs, but the names are distinct, so
        // at most one fires.
        if (analyticsName.equals(E_AnalyticsType.Adjust.toString())) {
            myAnalyticsAdjust.OnEvent(eventId);
        }
        if (analyticsName.equals(E_AnalyticsType.FireBase.toString())) {
            myAnalyticsFireBase.OnEvent(eventId);
        }
        if (analyticsName.equals(E_AnalyticsType.GA.toString())) {
            myAnalyticsGA.OnEvent(eventId);
        }
        if (analyticsName.equals(E_AnalyticsType.AppsFlyer.toString())) {
            myAnalyticsAppsFlyer.OnEvent(eventId);
        }
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.OnEvent(eventId);
        }
    }

    /**
     * 打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    public void OnEvent(String eventId, String attributesId, String analyticsName){
        // With two arguments, only the YiFan wrapper forwards anything, as trackEvents(eventId,
        // attributesId). The other providers' two-argument forms have empty bodies.
        LogUtil.d(TAG,"OnEvent --- eventId = " + eventId + ", attributesId = " + attributesId + ", analyticsType = " + analyticsName);
        if (analyticsName.equals(E_AnalyticsType.Adjust.toString())) {
            myAnalyticsAdjust.OnEvent(eventId, attributesId);
        }
        if (analyticsName.equals(E_AnalyticsType.FireBase.toString())) {
            myAnalyticsFireBase.OnEvent(eventId, attributesId);
        }
        if (analyticsName.equals(E_AnalyticsType.GA.toString())) {
            myAnalyticsGA.OnEvent(eventId, attributesId);
        }
        if (analyticsName.equals(E_AnalyticsType.AppsFlyer.toString())) {
            myAnalyticsAppsFlyer.OnEvent(eventId, attributesId);
        }
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.OnEvent(eventId, attributesId);
        }
    }

    /**
     * 打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     * @param analyticsName
     */
    public void OnEvent(String eventId, String attributesKey, String attributesValue, String analyticsName){
        // Among the three-argument forms, only Adjust sends anything, turning the key and value
        // into one partner parameter. The other providers' forms have empty bodies.
        LogUtil.d(TAG,"OnEvent --- eventId = " + eventId + ", attributesKey = " + attributesKey + ", attributesValue = " + attributesValue + ", analyticsType = " + analyticsName);
        if (analyticsName.equals(E_AnalyticsType.Adjust.toString())) {
            myAnalyticsAdjust.OnEvent(eventId, attributesKey, attributesValue);
        }
        if (analyticsName.equals(E_AnalyticsType.FireBase.toString())) {
            myAnalyticsFireBase.OnEvent(eventId, attributesKey, attributesValue);
        }
        if (analyticsName.equals(E_AnalyticsType.GA.toString())) {
            myAnalyticsGA.OnEvent(eventId, attributesKey, attributesValue);
        }
        if (analyticsName.equals(E_AnalyticsType.AppsFlyer.toString())) {
            myAnalyticsAppsFlyer.OnEvent(eventId, attributesKey, attributesValue);
        }
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.OnEvent(eventId, attributesKey, attributesValue);
        }
    }

    /**
     * 支付打点（key-value）
     * @param productID 商品id
     * @param currency 货币
     * @param orderId 订单id
     * @param price 交易金额
     */
    public void RecordPurchaseEvent(String productID, String currency, String orderId, double price, String analyticsName){
        // Purchases route to AppsFlyer only, and every other name is ignored.
        if (analyticsName.equals(E_AnalyticsType.AppsFlyer.toString())) {
            myAnalyticsAppsFlyer.RecordPurchaseEvent(productID, currency, orderId, price);
        }
    }

    /**
     * 打点（key-value）
     * @param jsonStr json字符串
     */
    public void TrackUserSetOnceEvent(String jsonStr, String analyticsName){
        // The JSON string is passed through unparsed to YFDataAgent.trackUserSetOnce. Only the
        // YiFan name is acted on, and the same holds for the next two user-property methods.
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.TrackUserSetOnceEvent(jsonStr);
        }
    }

    /**
     * 打点（key-value）
     * @param jsonStr json字符串
     */
    public void TrackUserSetEvent(String jsonStr, String analyticsName){
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.TrackUserSetEvent(jsonStr);
        }
    }

    /**
     * 打点（key-value）
     * @param jsonStr json字符串
     */
    public void TrackUserAdd(String jsonStr, String analyticsName){
        if (analyticsName.equals(E_AnalyticsType.YiFan.toString())) {
            myAnalyticsYFDataAgent.TrackUserAdd(jsonStr);
        }
    }


    /**
     * 打点（key-value）
     * @param adPlatform
     * @param adSource
     * @param adFormat
     * @param adUnitName
     * @param revenue
     * @param currencyCode
     * @param analyticsName
     */
    public void OnAdRevenueEvent(String adPlatform, String adSource, String adFormat, String adUnitName, double revenue, String currencyCode, String analyticsName){
        // Ad revenue reaches FireBase only, where it is logged as a custom_ad_impression event
        // with the six fields in a bundle.
        if (analyticsName.equals(E_AnalyticsType.FireBase.toString())) {
            myAnalyticsFireBase.OnAdRevenueEvent(adPlatform, adSource, adFormat, adUnitName, revenue, currencyCode);
        }
    }

    public void OnProgressionEvent(int progressionStatusId, String progression01Id, String progression02Id, String progression03Id, String analyticsName){
    }
}
