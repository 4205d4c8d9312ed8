/*
 * Wraps a Google Play billing helper and a purchase-verification helper so the wider SDK can buy,
 * query, verify and consume in-app products and subscriptions, and passes each outcome to static
 * IAPUtil callbacks. IAPInit must run first: it fills the SKU array, builds the verifier, then
 * builds the billing helper with listeners that write into this object's fields. Purchase, query
 * and consume calls start asynchronous work whose listeners copy results into those shared fields
 * and report them. Prices gathered by the details listener are kept in priceList and read later by
 * the verifier to log analytics purchase events with an amount.
 */
package syvitor.sdk.iap;

import android.app.Activity;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;
import syvitor.sdk.util.LogUtil;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IAPController extends IAPControllerBase {

    private String TAG = "IAPController";

    /**
     * Stays null until GoogleBillingInitialize runs; every entry point below checks it and skips
     * the billing call while it is null.
     */
    private GoogleBillingUtil googleBillingUtil = null;

    /**
     * Set by VerifyPurchaseInitialize and handed to the billing helper after each completed
     * purchase so that purchase gets verified.
     */
    private VerifyPurchaseUtil verifyPurchaseUtil;

    /**
     * Last purchase seen by the purchase listener. The verify listener reads purchaseResponseCode
     * and purchaseOrderId from here, and the cancel, failure and error callbacks resend whatever
     * these hold, starting from "", -1 and 0.
     */
    private String productId = "";
    private String purchaseOrderId = "";
    private int purchaseState = -1;
    private long purchaseTime = 0;
    private String purchaseToken = "";
    private boolean isAutoRenewing = false;
    private int purchaseResponseCode;

    /**
     * Last owned in-app purchase found by QueryInAppPurchasesResult; ConsumeOrder compares its
     * arguments with these and always takes the order ID from here.
     */
    private String queryPurchasesProductId = "";
    private String queryPurchasesOrderId = "";
    private long queryPurchasesTime = 0;
    private String queryPurchasesToken = "";

    /**
     * Last subscription found by QuerySubsPurchasesResult plus the validity data from the last
     * successful subscription check; all of it is resent on a failed check or when no subscription
     * is found.
     */
    private String querySubsSku;
    private String querySubsPurchasesOrderId;
    private long querySubsPurchasesTime;
    private String querySubsToken;
    private boolean isValidSubs = false;
    private boolean isSubsAutoRenewing = false;
    private long serverTimeMillis = 0;
    private long startTimeMillis = 0;
    private long expiryTimeMillis = 0;
    private int subsPaymentState = -1;

    /**
     * True only between a ConsumeOrder call that reaches the billing helper and the next consume
     * callback, so consume results are reported only for consumes started there.
     */
    private boolean isLostOrderAward = false;
    private String consumeSku = "";
    private String consumeToken = "";
    private String consumeOrderId = "";

    /**
     * Fields of the last product detail processed; the query failure and error callbacks resend
     * them as they stand.
     */
    private String detailsDescription = "";
    private String detailsPriceCurrency = "";
    private double price = 0.0;
    private String currencyCode = "";
    private String detailsSku = "";
    private String detailsTitle = "";
    private String originalPrice = "";

    /**
     * Receives one single-entry map per product detail, SKU to price in currency units; the verify
     * listener scans it to find the price of a verified product.
     */
    List< Map<String,Double> > priceList = new ArrayList<>();

    /**
     * Consumable SKUs, filled by InitSKu before the billing helper is configured with them.
     */
    private String[] inAppSkuArr;

    private String[] subsSkuArr;

    /**
     * Activity used to build both helpers and to launch purchase flows.
     */
    private Activity mActivity;

    public IAPController(Activity activity) {
        mActivity = activity;
    }

    /**
     * Order matters: the SKU array must exist before the billing helper is configured with it, and
     * the verifier is built before the billing helper so it is ready when a purchase completes.
     */
    @Override
    void IAPInit() {
        InitSKu();
        VerifyPurchaseInitialize();
        GoogleBillingInitialize();
    }

    /**
     * Builds the singleton verifier with a listener; on success it looks up the product's price in
     * priceList, records two analytics purchase events, then reports verification through IAPUtil.
     */
    public void  VerifyPurchaseInitialize(){
        verifyPurchaseUtil = VerifyPurchaseUtil.getInstance().setOnVerifyPurchaseListener(
                new VerifyPurchaseUtil.OnVerifyPurchaseListener() {
                    @Override
                    public void onVerifyFinish(GooglePurchase purchase) {
                        LogUtil.d(TAG, "VerifyPurchaseInitialize --- onVerifyFinish");

                        String productId = purchase.getProductId();

                        for (Map<String, Double> map : priceList) {   //遍历列表
                            if (map !=  null){
                                for (String key : map.keySet()) {

                                    // Only SKUs present in priceList get analytics events, so a
                                    // product whose details were never received is verified
                                    // without them.
                                    if (key.equals(productId)) {
                                        Double price = map.get(key);
                                        LogUtil.d(TAG, "VerifyPurchaseInitialize --- onVerifyFinish  price = " + IAPController.this.price);
                                        AnalyticsManager.Instance.RecordPurchaseEvent("iapevent", productId,purchase.getSkuType() ,price, E_AnalyticsType.AppsFlyer.toString());
                                        AnalyticsManager.Instance.RecordPurchaseEvent("iapuser", productId,purchase.getSkuType() ,price, E_AnalyticsType.AppsFlyer.toString());
                                    }
                                }
                            }

                        }

                        purchase.getPurchaseState();

                        // The response code and order ID come from the fields set by the last
                        // completed purchase, not from the verified purchase object.
                        IAPUtil.VerifyCallBackResult(true,purchaseResponseCode,purchaseOrderId,purchase.getPurchaseType());
                    }

                    @Override
                    public void onVerifyError(int errCode, GooglePurchase purchase) {
                        // Verification errors are only logged; no IAPUtil callback is sent for
                        // them.
                        LogUtil.d(TAG, "VerifyPurchaseInitialize --- onVerifyError "
                                + " responseCode: " + errCode
                                + ", purchaseStat: " + purchase.getPurchaseState());
                    }
                }).build(mActivity);
    }

    /**
     * Configures the singleton billing helper with the SKU arrays, manual consumption, and one
     * listener per kind of billing event, then builds it against the activity.
     */
    public void GoogleBillingInitialize(){
        googleBillingUtil = GoogleBillingUtil.getInstance().setDebugAble(LogUtil.isDebug) // boolean: 是否开启log
                .setInAppSKUS(inAppSkuArr)  // String[]: 消耗商品的sku  数组
                .setSubsSKUS(subsSkuArr)  // String[]: 订阅 sku数组
                .setAutoConsumeAsync(false) // boolean: 即时消耗商品，无需等待发货通知
                .setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener() {
                    @Override
                    public void onSetupSuccess() {
                        // Setup outcomes are only logged; the helper reference is assigned after
                        // build either way, so later calls go ahead regardless of setup success.
                        LogUtil.d(TAG, "设置初始化启动监听器 --- onSetupSuccess");
                    }

                    @Override
                    public void onSetupFail(int responseCode) {
                        LogUtil.d(TAG, "设置初始化启动监听器 --- onSetupFail " + " responseCode = " + responseCode);
                    }

                    @Override
                    public void onSetupError() {
                        LogUtil.d(TAG, "设置初始化启动监听器 --- onSetupError");
                    }
                }).setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() {
                    @Override
                    public void onQuerySuccess(String skuType,List<SkuDetails> list) {
                        LogUtil.d(TAG, "查询商品详情 --- onQuerySuccess"
                                + " skuType = " + skuType
                                + ", list = " + list.size());


                        // Each detail overwrites the shared detail fields, is reported by its own
                        // callback, and is appended to priceList.
                        for (SkuDetails sd : list) {
                            detailsDescription = sd.getDescription();
                            detailsPriceCurrency = sd.getPrice();
                            // Prices arrive in micros: 990000 micros gives 0.99, and 4990000 gives
                            // 4.99.
                            price = sd.getPriceAmountMicros() / 1000000.0d;
                            currencyCode = sd.getPriceCurrencyCode();
                            detailsSku = sd.getSku();
                            detailsTitle = sd.getTitle();
                            originalPrice = sd.getOriginalPrice();
                            String priceCurrencyCode = sd.getPriceCurrencyCode();

                            LogUtil.d(TAG, "返回价格和原始价格的 ISO 4217 货币代码: " + priceCurrencyCode);

                            // The billing library names the type "inapp"; it is reported as
                            // "inApp", the spelling Purchase expects, so a reported type can be
                            // passed straight back to it.
                            if(skuType.equals("inapp")) {
                                skuType = "inApp";
                            }
                            IAPUtil.QueryGoodsDetailCallBackResult(true,detailsDescription,detailsPriceCurrency,currencyCode,detailsSku,detailsTitle,price,skuType,originalPrice);

                            Map<String,Double> map = new HashMap<>();
                            map.put(detailsSku,price);
                            priceList.add(map);

                        }
                    }

                    @Override
                    public void onQueryFail(int responseCode, String skuType, List<SkuDetails> list) {
                        LogUtil.d(TAG, "查询商品详情 --- onQueryFail "
                                + "responseCode = " + responseCode
                                + ", skuType = " + skuType);

                        if(skuType.equals("inapp")) {
                            skuType = "inApp";
                        }
                        // Failure reports resend the stored detail fields from the last successful
                        // entry, or their initial empty values and 0.0 if none came yet.
                        IAPUtil.QueryGoodsDetailCallBackResult(false,detailsDescription,detailsPriceCurrency,currencyCode,detailsSku,detailsTitle,price,skuType,originalPrice);
                    }

                    @Override
                    public void onQueryError() {
                        LogUtil.d(TAG, "查询商品详情 --- onQueryError");
                        // This callback carries no SKU type, so an empty string is reported in its
                        // place.
                        IAPUtil.QueryGoodsDetailCallBackResult(false,detailsDescription,detailsPriceCurrency,currencyCode,detailsSku,detailsTitle,price,"",originalPrice);
                    }
                })
                .setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener() {
                    @Override
                    public void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list) {

                    }

                    @Override
                    public void onQueryUnConsumeFail(int responseCode, String msg) {

                    }
                })
                .setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchaseCompleted(int responseCode, Purchase purchase) {
                        LogUtil.d(TAG, "GoogleBilling 购买成功 --- onPurchaseCompleted " + " responseCode = " + responseCode
                        );

                        // A null purchase produces neither a status update nor a callback.
                        if (purchase != null) {
                            List<String> skus = purchase.getSkus();
                            // Only the last SKU of a multi-SKU purchase is kept in productId.
                            for (String sku : skus) {
                                productId = sku;
                            }

                            purchaseOrderId = purchase.getOrderId();
                            purchaseState = purchase.getPurchaseState();

                            purchaseTime = purchase.getPurchaseTime();
                            purchaseToken = purchase.getPurchaseToken();
                            isAutoRenewing = purchase.isAutoRenewing();

                            purchaseResponseCode = responseCode;

                            // The fields above are set before verification starts, because the
                            // verify listener later reads purchaseResponseCode and purchaseOrderId
                            // from them.
                            googleBillingUtil.updateStatus(purchaseOrderId, purchaseState);
                            googleBillingUtil.setAutoVerifyPurchase(verifyPurchaseUtil);
                            // The state argument is sent as 0 and the fifth argument as -1
                            // whatever the purchase holds.
                            IAPUtil.PurchaseCallBackResult(true,purchaseOrderId,0,productId,-1,purchaseTime,purchaseToken,isAutoRenewing,purchaseResponseCode);
                        }
                    }

                    @Override
                    public void onPurchasePending(int responseCode, Purchase purchase) {
                        purchaseState = purchase.getPurchaseState();
                        LogUtil.d(TAG, "GoogleBilling 购买未完成 --- onPurchasePending"
                                + " responseCode = " + responseCode
                                + ", purchaseState = " + purchaseState
                        );

                        // Response code 0 is the billing library's OK and state 1 its PURCHASED,
                        // so a pending callback that already carries a finished purchase is
                        // reported as a success; a purchase still pending (state 2) is only
                        // logged. Unlike the completed path, no verification is started here.
                        if (responseCode == 0 && purchaseState == 1){
                            List<String> skus = purchase.getSkus();
                            for (String sku : skus) {
                                productId = sku;
                            }

                            purchaseOrderId = purchase.getOrderId();
                            purchaseTime = purchase.getPurchaseTime();
                            purchaseToken = purchase.getPurchaseToken();
                            isAutoRenewing = purchase.isAutoRenewing();

                            purchaseResponseCode = responseCode;
                            googleBillingUtil.updateStatus(purchaseOrderId, purchaseState);
                            IAPUtil.PurchaseCallBackResult(true,purchaseOrderId,0,productId,-1,purchaseTime,purchaseToken,isAutoRenewing,purchaseResponseCode);
                        }
                    }

                    @Override
                    public void onPurchaseCanceled() {
                        LogUtil.d(TAG, "GoogleBilling 购买取消 --- onPurchaseCanceled");
                        // Cancellation sends response code 1, the billing library's user-canceled
                        // code, together with the stored fields of the previous purchase.
                        IAPUtil.PurchaseCallBackResult(false,purchaseOrderId,purchaseState,productId,-1,purchaseTime,purchaseToken,isAutoRenewing,1);
                    }

                    @Override
                    public void onPurchaseFailed(int responseCode) {
                        LogUtil.d(TAG, "GoogleBilling 购买失败 --- onPurchaseFailed " + " responseCode = " + responseCode);
                        // The library's response code is passed through unchanged, with the stored
                        // fields of the previous purchase.
                        IAPUtil.PurchaseCallBackResult(false,purchaseOrderId,purchaseState,productId,-1,purchaseTime,purchaseToken,isAutoRenewing,responseCode);
                    }

                    @Override
                    public void onPurchaseError(String msg) {
                        LogUtil.d(TAG, "GoogleBilling 购买错误 --- onPurchaseError " + " msg = " + msg);
                        // A message-only error is reported with code 6, the billing library's
                        // generic error code.
                        IAPUtil.PurchaseCallBackResult(false,purchaseOrderId,purchaseState,productId,-1,purchaseTime,purchaseToken,isAutoRenewing,6);
                    }
                })
                .setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeSuccess(String purchaseToken) {
                        LogUtil.d(TAG, "GoogleBilling 消耗成功 --- onConsumeSuccess " + " purchaseToken = " + purchaseToken);

                        if(isLostOrderAward) {
                            // The flag is cleared before reporting, so a later consume not started
                            // by ConsumeOrder produces no callback.
                            isLostOrderAward = false;

                            IAPUtil.ConsumeOrderCallBackResult(true,consumeSku,consumeOrderId,consumeToken,0);
                        }

                    }

                    @Override
                    public void onConsumeFail(int responseCode, String purchaseToken) {
                        LogUtil.d(TAG, "GoogleBilling 消耗失败 --- onConsumeSuccess " + " purchaseToken = " + purchaseToken);

                        // Failures follow the same flag rule and forward the library's response
                        // code.
                        if(isLostOrderAward) {
                            isLostOrderAward = false;
                            IAPUtil.ConsumeOrderCallBackResult(false,consumeSku,consumeOrderId,consumeToken,responseCode);
                        }

                    }

                    @Override
                    public void onRepeatConsume(String purchaseToken) {

                    }
                })
                .setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> list) {

                    }
                })
                .setOnQueryPurchasesAsyncListener(new GoogleBillingUtil.OnQueryPurchasesAsyncListener() {
                    @Override
                    public void onQueryPurchasesAsyncCallback(String skuType,List<Purchase> list) {
                        LogUtil.d(TAG, "GoogleBilling 查询已购买商品 --- onQueryPurchasesAsyncCallback  skuType = " + skuType);

                        // Results are routed by the library's type string; a type other than
                        // "inapp" or "subs" is ignored.
                        if(skuType.equals("inapp")) {
                            QueryInAppPurchasesResult(list);
                        }

                        if(skuType.equals("subs")) {
                            QuerySubsPurchasesResult(list);
                        }
                    }
                })
                .build(mActivity);

    }

    /**
     * skuType is only logged: this asks the helper for owned purchases of both types, whose
     * results arrive through onQueryPurchasesAsyncCallback. The logged flag reads true when the
     * helper is missing.
     */
    @Override
    void QueryGoodsDetailsAsync(String skuType) {
        LogUtil.d(TAG, "QueryGoodsDetailsAsync --- "
                + " skuType = " + skuType
                + ", googleBillingUtil = " + (googleBillingUtil == null)
        );

        if(googleBillingUtil != null) {
            googleBillingUtil.queryPurchasesInApp();
            googleBillingUtil.queryPurchasesSubs();
        }
    }

    /**
     * skuType must be exactly "inApp" or "subs"; any other value, or a missing helper, starts no
     * flow, though productId is still overwritten with sku.
     */
    @Override
    void Purchase(String sku, String skuType) {
        LogUtil.d(TAG, "Purchase --- "
                + " sku = " + sku
                + ", skuType = " + skuType
                + ", googleBillingUtil = " + (googleBillingUtil == null)
        );

        productId = sku;
        if (googleBillingUtil != null) {
            if(skuType.equals("inApp")) {
                googleBillingUtil.purchaseInApp(mActivity, sku);
            }

            if(skuType.equals("subs")) {
                googleBillingUtil.purchaseSubs(mActivity, sku);
            }
        }
    }

    /**
     * Results come back through onQueryPurchasesAsyncCallback with type "inapp" and go to
     * QueryInAppPurchasesResult.
     */
    @Override
    void QueryInAppPurchases() {
        LogUtil.d(TAG, "QueryInAppPurchases --- googleBillingUtil = " + (googleBillingUtil == null));

        if(googleBillingUtil != null) {
            googleBillingUtil.queryPurchasesInApp();
        }
    }

    /**
     * Results come back through onQueryPurchasesAsyncCallback with type "subs" and go to
     * QuerySubsPurchasesResult.
     */
    @Override
    void QuerySubsPurchases() {
        LogUtil.d(TAG, "QuerySubsPurchases --- googleBillingUtil = " + (googleBillingUtil == null));

        if(googleBillingUtil != null) {
            googleBillingUtil.queryPurchasesSubs();
        }
    }

    /**
     * Consumes a purchase token and reports the outcome from the consume listener. consumeSku and
     * consumeToken change only when the arguments match the last queried purchase; otherwise they
     * keep earlier values. Example: after a query found SKU A with token T, ConsumeOrder(A, T)
     * reports A, T and that order; ConsumeOrder(B, T) keeps the earlier consumeSku but still
     * consumes T.
     */
    @Override
    void ConsumeOrder(String sku, String token) {
        LogUtil.d(TAG, "ConsumeOrder --- "
                + "sku = " + sku
                + ",  token = " + token
                + ", googleBillingUtil = " + (googleBillingUtil == null)
        );

        // Empty input returns at once without any callback.
        if(sku.equals("") || token.equals("")) {
            return;
        }

        if (sku.equals(queryPurchasesProductId)) {
            consumeSku = sku;
        }

        if (token.equals(queryPurchasesToken)) {
            consumeToken = token;
        }

        consumeOrderId = queryPurchasesOrderId;

        if (googleBillingUtil != null) {
            isLostOrderAward = true;
            googleBillingUtil.consumeAsync(token);
        } else {
            isLostOrderAward = false;
            IAPUtil.ConsumeOrderCallBackResult(false, consumeSku, consumeOrderId, consumeToken, 6);
        }
    }

    /**
     * Reports owned in-app purchases with one callback per SKU, then a closing callback. With a
     * null or empty list it first sends one success callback with the stored query fields, which
     * hold the previous result or "" and 0.
     */
    public void QueryInAppPurchasesResult(List<Purchase> list) {


        if(list == null || list.size() <= 0) {
            IAPUtil.QueryPurchasesInAppCallBackResultJson(true, queryPurchasesOrderId, queryPurchasesProductId, queryPurchasesTime, queryPurchasesToken);
        }
        else{
            LogUtil.d(TAG, "QueryInAppPurchasesResult 查询掉单 ---  list = " + list.size());


            for (Purchase purchase : list) {
                int purchaseState = purchase.getPurchaseState();
                LogUtil.d(TAG, "QueryInAppPurchasesResult 查询掉单 ---  purchaseState = " + purchaseState);

                // State 1 is the billing library's PURCHASED; the first purchase in another state,
                // such as pending, returns at once, so later purchases and the closing callback
                // are not sent.
                if (purchaseState != 1) {
                    return;
                }

                List<String> skus = purchase.getSkus();
                for (String sku : skus) {
                    // Each SKU overwrites the stored query fields before its callback, so after
                    // the loop they describe the last SKU of the last purchase reported.
                    queryPurchasesProductId = sku;
                    queryPurchasesOrderId = purchase.getOrderId();
                    queryPurchasesTime = purchase.getPurchaseTime();
                    queryPurchasesToken = purchase.getPurchaseToken();
                    IAPUtil.QueryPurchasesInAppCallBackResultJson(true,queryPurchasesOrderId,queryPurchasesProductId,queryPurchasesTime,queryPurchasesToken);
                }

                LogUtil.d(TAG, "QueryInAppPurchasesResult 查询掉单 ---  queryPurchasesProductId = " + queryPurchasesProductId);
            }

        }


        IAPUtil.QueryPurchasesInAppCallBackResult();

    }

    /**
     * For each purchased subscription SKU, asks the helper whether the subscription is valid and
     * reports the outcome asynchronously; with no subscriptions it reports success right away with
     * the stored fields.
     */
    public void QuerySubsPurchasesResult(List<Purchase> list) {
        if(list != null && list.size() > 0) {
            LogUtil.d(TAG, "QuerySubsPurchasesResult 查询订阅 ---  list = " + list.size());

            for (Purchase purchase : list) {
                int purchaseState = purchase.getPurchaseState();
                LogUtil.d(TAG, "QuerySubsPurchasesResult 查询订阅 ---  purchaseState = " + purchaseState);

                // Same rule as for in-app purchases: a purchase not in state 1 ends the scan, and
                // no callback is sent for it or for the purchases after it.
                if(purchaseState != 1) {
                    return;
                }

                List<String> skus = purchase.getSkus();
                for (String sku : skus) {
                    querySubsSku = sku;
                    querySubsPurchasesOrderId = purchase.getOrderId();
                    querySubsToken = purchase.getPurchaseToken();
                    querySubsPurchasesTime = purchase.getPurchaseTime();
                    LogUtil.d(TAG, "QuerySubsPurchasesResult 查询订阅 ---  querySubsSku: " + querySubsSku);
                    // The check runs asynchronously; its listener stores the validity data it
                    // returns and reports it with the shared querySubs fields.
                    googleBillingUtil.isValidSubscription(querySubsSku, querySubsToken, new GoogleBillingUtil.OnQuerySubValidListener() {
                        @Override
                        public void onQuerySubValidFinish(GooglePurchase purchase) {
                            LogUtil.d(TAG, "QuerySubsPurchasesResult 查询订阅成功--- onQuerySubValidFinish");
                            isValidSubs = purchase.isValidSub();
                            isSubsAutoRenewing = purchase.isAutoRenewing();
                            serverTimeMillis = purchase.getServerTimeMillis();
                            startTimeMillis = purchase.getStartTimeMillis();
                            expiryTimeMillis = purchase.getExpiryTimeMillis();
                            subsPaymentState = purchase.getSubPaymentState();
                            IAPUtil.QueryPurchasesSubsCallBackResult(true,querySubsPurchasesOrderId,querySubsSku,querySubsPurchasesTime,querySubsToken,isValidSubs,isSubsAutoRenewing,serverTimeMillis,startTimeMillis,expiryTimeMillis,subsPaymentState);

                        }

                        @Override
                        public void onQuerySubValidFail(String subSKU, int responseCode, String msg) {
                            LogUtil.d(TAG, "QuerySubsPurchasesResult 查询订阅失败--- onQuerySubValidFail "
                                    + " subSKU: " + subSKU
                                    + ", responseCode: " + responseCode
                                    + ", msg: " + msg);
                            // On failure the validity fields keep the values from the last
                            // successful check, or false, -1 and 0 if there was none.
                            IAPUtil.QueryPurchasesSubsCallBackResult(false,querySubsPurchasesOrderId,querySubsSku,querySubsPurchasesTime,querySubsToken,isValidSubs,isSubsAutoRenewing,serverTimeMillis,startTimeMillis,expiryTimeMillis,subsPaymentState);
                        }
                    });
                }
            }

        } else {
            LogUtil.d(TAG, "QuerySubsPurchasesResult 没有查询到订阅");
            IAPUtil.QueryPurchasesSubsCallBackResult(true,querySubsPurchasesOrderId,querySubsSku,querySubsPurchasesTime,querySubsToken,isValidSubs,isSubsAutoRenewing,serverTimeMillis,startTimeMillis,expiryTimeMillis,subsPaymentState);

        }

    }

    /**
     * Fills the consumable SKU array that GoogleBillingInitialize passes as is to setInAppSKUS, so
     * it must run before that method.
     */
    public void InitSKu(){
        inAppSkuArr = new   String[]{
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.099",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.499",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.999",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.1999",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.4999",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.9999",
                "devil.war.fps.offline.newbieweapon.299",                         //新手礼包
                "devil.war.fps.offline.newbiecore.299",
                "devil.war.fps.offline.beelzebub.299",
                "devil.war.fps.offline.ascendhelp1.099",
                "devil.war.fps.offline.asmodeus.299",
                "devil.war.fps.offline.shadowweapon.199",
                "devil.war.fps.offline.shooting.sniper.action.free.android.soul.2999",
                "devil.war.fps.offline.starter.099",
                "devil.war.fps.offline.beelzebub2.139",
                "devil.war.fps.offline.mammon.199",
                "devil.war.fps.offline.fallenweapon.199",
                "devil.war.fps.offline.zhongjiezhe1.1299",
                "devil.war.fps.offline.zhongjiezhe2.1599",
                "devil.war.fps.offline.zhongjiezhe3.1899",


                "devil.war.fps.offline.ascendpack1.199",
                "devil.war.fps.offline.ascendpack2.299",
                "devil.war.fps.offline.ascendpack3.399",
                "devil.war.fps.offline.warthunder.4999",
                "devil.war.fps.offline.blackhole.2999",
                "devil.war.fps.offline.shadowflame.1999",
                "devil.war.fps.offline.spacewarrior.2999",
                "devil.war.fps.offline.starter01.299",


                "devil.war.fps.offline.zhongjiezhea1.1999",
                "devil.war.fps.offline.zhongjiezhea2.1999",
                "devil.war.fps.offline.zhuli3.199",
                "devil.war.fps.offline.zhuli4.299",
                "devil.war.fps.offline.advancedpack3.599",
                "devil.war.fps.offline.advancedpack4.999",
                "devil.war.fps.offline.zhuli5.199",
                "devil.war.fps.offline.zhuli6.299",
                "devil.war.fps.offline.advancedpack5.599",
                "devil.war.fps.offline.advancedpack6.999",
                "devil.war.fps.offline.breakpack1.199",
                "devil.war.fps.offline.breakpack2.499",
                "devil.war.fps.offline.limitbreakpack1.1999",
                "devil.war.fps.offline.piggybank1.199",
                "devil.war.fps.offline.piggybank2.399",
                "devil.war.fps.offline.piggybank3.599",
                "devil.war.fps.offline.piggybank4.799",
                "devil.war.fps.offline.newbieweaponx.099",

                "devil.war.fps.offline.scalpelpack.499",
                "devil.war.fps.offline.puissancepack.499",
                "devil.war.fps.offline.lavapack.1999",
                "devil.war.fps.offline.veteranpack.1999",

                "devil.war.fps.offline.powerbladepack.4999",
                "devil.war.fps.offline.balckadampack.4999",
                "devil.war.fps.offline.zhongjiezheb1.999",
                "devil.war.fps.offline.zhongjiezheb2.1999",
                "devil.war.fps.offline.zhongjiezheb3.2999",
                "devil.war.fps.offline.kingofwar.4999",
                "devil.war.fps.offline.protector1.999",
                "devil.war.fps.offline.protector2.1999",
                "devil.war.fps.offline.protector3.2999",
                "devil.war.fps.offline.lordpack.4999",
                "devil.war.fps.offline.petegg1.499",
                "devil.war.fps.offline.petegg2.999",
                "devil.war.fps.offline.petegg3.1999",
                "devil.war.fps.offline.ascendpackb1.1999",
                "devil.war.fps.offline.ascendpackb2.2999",
                "devil.war.fps.offline.zhulib1.199",
                "devil.war.fps.offline.zhulib2.499",
                "devil.war.fps.offline.advancedpackb1.499",
                "devil.war.fps.offline.advancedpackb2.999",
                "devil.war.fps.offline.zhulib3.499",
                "devil.war.fps.offline.zhulib4.999",
                "devil.war.fps.offline.advancedpackb3.999",
                "devil.war.fps.offline.advancedpackb4.1999",
                "devil.war.fps.offline.zhulib5.499",
                "devil.war.fps.offline.zhulib6.999",
                "devil.war.fps.offline.advancedpackb5.999",
                "devil.war.fps.offline.advancedpackb6.1999",
                "devil.war.fps.offline.cailiao1.149",
                "devil.war.fps.offline.cailiao2.199",
                "devil.war.fps.offline.cailiao3.299",
                "devil.war.fps.offline.heirloom1.299",
                "devil.war.fps.offline.keypack1.299",
                "devil.war.fps.offline.keypack2.599",
                "devil.war.fps.offline.piggybank5.299",
                "devil.war.fps.offline.piggybank6.599",
                "devil.war.fps.offline.piggybank7.999",
                "devil.war.fps.offline.piggybank8.1499",

                "devil.war.fps.offline.ascendpack04.399",
                "devil.war.fps.offline.treasurekey.399",
                "devil.war.fps.offline.ascensionupgreaded.299",
                "devil.war.fps.offline.advancedbattle.499",
                "devil.war.fps.offline.legendaryseason.999",
                "devil.war.fps.offline.christmas.999",

                "devil.war.fps.offline.secretslayer.4999",
                "devil.war.fps.offline.dailyspecial.99",
                "devil.war.fps.offline.tormentcity.199",
                "devil.war.fps.offline.zhongjiezhea3.1999",
                "devil.war.fps.offline.zhongjiezhea4.1999",
                "devil.war.fps.offline.ascendpack4.399",
                "devil.war.fps.offline.cailiao4.299",
                "devil.war.fps.offline.legionleader.2999",
                "devil.war.fps.offline.abysssage.2999",
                "devil.war.fps.offline.zhuli7.199",
                "devil.war.fps.offline.zhuli8.299",
                "devil.war.fps.offline.advancedpack7.599",
                "devil.war.fps.offline.advancedpack8.999",

                "devil.war.fps.offline.discountmonthcard.199",
                "devil.war.fps.offline.weekcard.499",
                "devil.war.fps.offline.monthcard.999",
                "devil.war.fps.offline.yearcard.4999",
                "devil.war.fps.offline.enhancement.499",
                "devil.war.fps.offline.goldpack.499",
                "devil.war.fps.offline.recast.299",
                "devil.war.fps.offline.alloy1.499",
                "devil.war.fps.offline.alloy2.999",
                "devil.war.fps.offline.alloy3.1499",
                "devil.war.fps.offline.alloy4.1999",
                "devil.war.fps.offline.alloy5.2499",
                "devil.war.fps.offline.gold.99",
                "devil.war.fps.offline.gold.799",
                "devil.war.fps.offline.gold.2999",
                "devil.war.fps.offline.heirloom3.199",


                "devil.war.fps.offline.timejumpticket.149",
                "devil.war.fps.offline.timejumpticket2.399",
                "devil.war.fps.offline.timejumpticket.1299",
                "devil.war.fps.offline.timejumpticket.2499"
        };
    }
}
