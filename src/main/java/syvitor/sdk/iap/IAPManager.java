/*
 * Thin front for in-app purchases that forwards each call to one IAPController built from the
 * activity and reads its subscription flags back. Callers construct it with an Activity, then call
 * InitIAP before any query or purchase.
 */
package syvitor.sdk.iap;

import android.app.Activity;

public class IAPManager
{
    private static String TAG = "IAPManager";
    public static IAPManager Instance;
    private IAPController myIAPController = null;

    public IAPManager(Activity act) {
        myIAPController = new IAPController(act);
    }

    //初始化内购
    public void InitIAP()
    {
        myIAPController.IAPInit();
    }

    //查询商品信息
    public void QueryGoodsDetailsAsync()
    {
        // An empty skuType is passed, so the controller gets no product type from this call.
        myIAPController.QueryGoodsDetailsAsync("");
    }

    //查询持有的消耗性商品(补单)，当前不做任何处理
    public void QueryInAppPurchasesAsync()
    {
    }

    //查询持有的订阅/非消耗商品(补单)
    public void QuerySubsPurchasesAsync()
    {
        myIAPController.QuerySubsPurchases();
    }

    //购买商品
    public void Purchase(String productID, String skuType)
    {
        myIAPController.Purchase(productID, skuType);
    }

    //确认订单(消耗性商品)
    //purchaseToken 订单号
    //productID 商品ID
    public void ConsumeOrder(String purchaseToken, String productID)
    {
        // Argument order flips here: callers give the token first, but the controller takes the
        // product ID first.
        myIAPController.ConsumeOrder(productID, purchaseToken);
    }

    //订阅状态
    public boolean IsSubscribe() {
        return myIAPController.isSubscribe;
    }

    //订阅(高级)状态
    public boolean IsSubscribeAdvanced() {
        return myIAPController.isSubscribeAdvanced;
    }

    //订阅(体验)状态
    public boolean IsFreeVIP() {
        return myIAPController.isFreeVIP;
    }


}
