/*
 * Starts GameAnalytics for the game. AnalyticsInit stamps the build with the app's version name,
 * ties verbose logging to the LogUtil debug flag, then initializes the SDK with the activity and a
 * key pair. The event overloads send nothing and progression defers to the base class, so
 * AnalyticsInit is the only place this class reaches GameAnalytics.
 */
package syvitor.sdk.analytics;

import android.app.Activity;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.util.LogUtil;

import com.gameanalytics.sdk.GameAnalytics;

public class AnalyticsGA extends AnalyticsBase
{
    //类标签
    private String TAG = "AnalyticsGA";
    //游戏进程中的活动
    private Activity mActivity;
    public AnalyticsGA(Activity activity){
        mActivity = activity;
    }
    /**
     * 初始化打点关卡事件
     */
    void AnalyticsInit() {
        // Build and logging settings are applied before initializeWithGameKey so that they are in
        // place when the SDK starts.
        GameAnalytics.configureBuild(CommonManager.Instance.GetVersionName());
        GameAnalytics.setEnabledVerboseLog(LogUtil.isDebug);
        GameAnalytics.initializeWithGameKey(mActivity, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    public void OnProgressionEvent(int progressionStatusId, String progression01Id, String progression02Id, String progression03Id) {
        // AnalyticsBase's version has an empty body, so this call reports nothing.
        super.OnProgressionEvent(progressionStatusId, progression01Id, progression02Id, progression03Id);
    }

    /**
     * GameAnalytics打点（key-value）
     * @param eventId 事件名字
     */
    void OnEvent(String eventId){

    }

    /**
     * GameAnalytics打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    void OnEvent(String eventId ,String attributesId)
    {

    }

    /**
     * GameAnalytics打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     */
    void OnEvent(String eventId ,String attributesKey ,String attributesValue)
    {

    }

}
