package syvitor.sdk.analytics;

/**
 * Base for every analytics backend. AnalyticsInit and the OnEvent overloads are package-private,
 * so only classes in this package can call them.
 */
public abstract class  AnalyticsBase
{
    /**
     * 初始化打点关卡事件
     */
    abstract void AnalyticsInit();

    /**
     * 发送事件
     * @param eventId
     */
    abstract void OnEvent(String eventId);

    /**
     * 发送事件
     * @param eventId
     * @param attributesId
     */
    abstract void OnEvent(String eventId, String attributesId);

    /**
     * 发送事件
     * @param eventId
     * @param attributesKey
     * @param attributesValue
     */
    abstract void OnEvent(String eventId, String attributesKey, String attributesValue);



    /**
     * 上报ad revenue
     * @param ad_platform
     * @param ad_source
     * @param ad_format
     * @param ad_unit_name
     * @param revenue
     * @param currencyCode
     */
    public void OnAdRevenueEvent(String ad_platform, String ad_source, String ad_format, String ad_unit_name, double revenue, String currencyCode){

    }



    /**
     * Non-abstract with empty bodies, so a backend overrides only what its service supports and
     * other calls do nothing.
     */
    public void OnProgressionEvent(int progressionStatusId, String progression01Id, String progression02Id, String progression03Id){

    }

    /**
     * 验证应用内购买
     */
    public void OnValidateInAppPurchase(String signature, String purchaseData,String secret, String price,String currency) {


    }
}
