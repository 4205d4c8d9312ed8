package syvitor.sdk.analytics;

import android.app.Activity;

/**
 * Holds the activity for the AppsFlyer hooks; AnalyticsManager creates one per manager.
 */
public class AnalyticsAppsFlyer extends AnalyticsBase
{
    //类标签
    private final String TAG = "AnalyticsAppsFlyer";
    //游戏进程中的活动
    private Activity mActivity;

    public AnalyticsAppsFlyer(Activity activity){
        mActivity = activity;
    }
    /**
     * 初始化打点关卡事件
     */
    void AnalyticsInit() {

    }

    /**
     * AppsFlyer打点（key-value）
     * @param eventId 事件名字
     */
    void OnEvent(String eventId){

    }

    /**
     * AppsFlyer打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    void OnEvent(String eventId ,String attributesId)
    {

    }

    /**
     * AppsFlyer打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     */
    void OnEvent(String eventId ,String attributesKey ,String attributesValue)
    {

    }

    /**
     * Not part of AnalyticsBase; only AnalyticsManager.RecordPurchaseEvent calls it, and only for
     * the AppsFlyer type.
     */
    public void RecordPurchaseEvent(String productId, String currency, String orderId, double price){

    }
}
