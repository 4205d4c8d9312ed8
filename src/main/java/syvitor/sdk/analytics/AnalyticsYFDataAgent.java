package syvitor.sdk.analytics;

import syvitor.sdk.util.LogUtil;

import com.fineboost.sdk.dataacqu.YFDataAgent;

/**
 * Uses static YFDataAgent calls, so it needs no activity and its AnalyticsInit does nothing.
 */
public class AnalyticsYFDataAgent extends AnalyticsBase
{
    //类标签
    private final String TAG = "AnalyticsNewYFDataAgent";

    public AnalyticsYFDataAgent(){
    }
    /**
     * 初始化打点关卡事件
     */
    void AnalyticsInit() {

    }

    /**
     * YiFanAgent打点（key-value）
     * @param eventId 事件名字
     */
    void OnEvent(String eventId){

    }

    /**
     * YiFanAgent打点（key-value）
     * @param eventId 事件名字
     * @param attributesId
     */
    void OnEvent(String eventId ,String attributesId)
    {
        LogUtil.d(TAG,"OnEvent --- eventId = " + eventId + ", attributesId = " + attributesId);
        // Only this overload sends; eventId and attributesId are passed to trackEvents unchanged.
        YFDataAgent.trackEvents( eventId , attributesId );
    }

    /**
     * YiFanAgent打点（key-value）
     * @param eventId 事件名字
     * @param attributesKey 参数key
     * @param attributesValue 参数value
     */
    void OnEvent(String eventId ,String attributesKey ,String attributesValue)
    {

    }

    /**
     * YFDataAgent打点（key-value）
     * @param jsonStr json
     */
    public void TrackUserSetOnceEvent(String jsonStr)
    {
        LogUtil.d(TAG,"TrackUserSetOnceEvent --- jsonStr = " + jsonStr );
        // The JSON text is not parsed or checked here, so malformed input reaches YFDataAgent as
        // given; the same holds for the two calls below.
        YFDataAgent.trackUserSetOnce(jsonStr);
    }

    /**
     * YFDataAgent打点（key-value）
     * @param jsonStr json
     */
    public void TrackUserSetEvent(String jsonStr)
    {
        LogUtil.d(TAG,"TrackUserSetEvent --- jsonStr = " + jsonStr );
        YFDataAgent.trackUserSet(jsonStr);
    }

    /**
     * YFDataAgent打点（key-value）
     * @param jsonStr json
     */
    public void TrackUserAdd(String jsonStr)
    {
        LogUtil.d(TAG,"TrackUserAdd --- jsonStr = " + jsonStr );
        YFDataAgent.trackUserAdd(jsonStr);
    }
}
