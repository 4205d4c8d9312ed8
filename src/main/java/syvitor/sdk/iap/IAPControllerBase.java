package syvitor.sdk.iap;

/**
 * Abstract methods are package-private, so subclasses must live in syvitor.sdk.iap.
 */
public abstract class IAPControllerBase {
    abstract void IAPInit();//初始化
    abstract void QueryInAppPurchases();//查询消耗性商品(book)
    abstract void QuerySubsPurchases();//查询订阅商品(book)
    abstract void QueryGoodsDetailsAsync(String skuType);//查询商品信息(book)
    abstract void Purchase(String productId, String skuType);//下单购买商品(book)
    abstract void ConsumeOrder(String productId, String purchaseToken);//确认订单，消耗性商品发货(book)

    //商品类型
    public interface SkuType {
        String InAPP = "inApp";
        String SUBS = "subs";
    }

    //订阅状态
    public boolean isSubscribe = false;
    public boolean isSubscribeAdvanced = false;
    public boolean isFreeVIP = false;
}
