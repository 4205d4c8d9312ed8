package syvitor.sdk.analytics;

import android.app.Activity;
import android.os.Bundle;

import syvitor.sdk.util.LogUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsFireBase extends AnalyticsBase
{
    //类标签
    private String TAG = "AnalyticsFireBase";
    //游戏进程中的活动
    private Activity mActivity;
    //FireBase
    private FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsFireBase(Activity activity){
        mActivity = activity;
    }
    /**
     * 初始化打点关卡事件
     */
    void AnalyticsInit() {
        // Must run before OnEvent or OnAdRevenueEvent, since until then mFirebaseAnalytics is null
        // and logging throws NullPointerException.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    /**
     * FireBase打点（key-value）
     * @param eventId 事件名字
     */
    void OnEvent(String eventId){
        LogUtil.d(TAG,"OnEvent --- eventId = " + eventId);
        // An empty Bundle logs the event with no parameters.
        Bundle bundle=new Bundle();
        mFirebaseAnalytics.logEvent(eventId,bundle);
    }

    /**
     * FireBase打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    void OnEvent(String eventId ,String attributesId)
    {

    }

    /**
     * FireBase打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     */
    void OnEvent(String eventId ,String attributesKey ,String attributesValue)
    {

    }

    public void OnAdRevenueEvent(String ad_platform, String ad_source, String ad_format, String ad_unit_name, double revenue, String currencyCode) {
        Bundle bundle=new Bundle();
        bundle.putString("ad_platform", ad_platform);
        bundle.putString("ad_source", ad_source);
        bundle.putString("ad_format", ad_format);
        bundle.putString("ad_unit_name", ad_unit_name);
        // revenue is stored unchanged under "value"; no unit conversion happens here, so the
        // caller decides the unit.
        bundle.putDouble("value", revenue);
        bundle.putString("currency", currencyCode);
        // Every ad revenue report uses this one fixed event name.
        mFirebaseAnalytics.logEvent("custom_ad_impression",bundle);
    }


}
