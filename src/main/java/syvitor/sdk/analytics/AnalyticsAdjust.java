/*
 * Forwards events to the Adjust SDK. The single-argument form checks data persisted through
 * CommonManager so that two specific event tokens are sent at most once. The three-argument form
 * attaches one partner parameter. Init and the two-argument form do nothing.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AnalyticsAdjust extends AnalyticsBase
{
    //类标签
    private String TAG = "AnalyticsAdjust";
    //游戏进程中的活动
    private Activity mActivity;
    public AnalyticsAdjust(Activity activity){
        mActivity = activity;
    }
    /**
     * 初始化打点关卡事件
     */
    void AnalyticsInit() {

    }

    /**
     * Adjust打点（key-value）
     * @param eventId 事件名字
     */
    void OnEvent(String eventId){
        LogUtil.d(TAG,"OnEvent --- eventId: " + eventId);
        String spEventId = CommonManager.Instance.ReadData(eventId, "AdjustAnalyticsData");
        LogUtil.d(TAG,"OnEvent --- spEventId: " + spEventId);
        // An event is skipped once ReadData returns the id itself. For example, after "9mul46" has
        // been saved, a second OnEvent("9mul46") sends nothing, while other ids are sent on every
        // call.
        if(!spEventId.equals(eventId)){
            //这两个事件记录后只上报一次
            if(eventId.equals("9mul46") || eventId.equals("ms9m90")){
                // The later skip check relies on ReadData returning the id saved here. Saving
                // happens before tracking, so a repeat call is suppressed even while this send is
                // in progress.
                CommonManager.Instance.SaveData(eventId,"AdjustAnalyticsData");
            }
            Adjust.trackEvent( new AdjustEvent(eventId));
        }

    }

    /**
     * Adjust打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    void OnEvent(String eventId ,String attributesId)
    {

    }

    /**
     * Adjust打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     */
    void OnEvent(String eventId ,String attributesKey ,String attributesValue)
    {
        LogUtil.d(TAG,"OnEvent --- eventId: " + eventId + ", attributesKey: " + attributesKey + ", attributesValue: " + attributesValue);
        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        // Each call builds a fresh event with exactly one partner parameter, and no once-only
        // check applies here, unlike the single-argument form.
        adjustEvent.addPartnerParameter(attributesKey, attributesValue);
        Adjust.trackEvent(adjustEvent);
    }

}
