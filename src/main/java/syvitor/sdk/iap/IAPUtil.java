/*
 * Turns billing results into JSON strings and hands each to IAPUACommunication for the Unity side.
 * Payloads are built either from a JSONObject or from an insertion-ordered map passed to
 * CommonManager.Instance.MapToJson, and response codes are also translated to a text name by
 * GetPurchaseStateDescribe. Owned consumable purchases are not sent one by one: they accumulate in
 * the static array queryInAppJA and go out as one array when QueryPurchasesInAppCallBackResult is
 * called, which also empties the list.
 */
package syvitor.sdk.iap;

import android.os.Build;

import syvitor.sdk.common.CommonManager;
import syvitor.sdk.login.LoginUtil;
import syvitor.sdk.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPUtil {

    /**
     * Shared buffer of owned-purchase entries; null means no entry has been collected since the
     * last send. It is static, so every caller of this class shares it.
     */
    static JSONArray queryInAppJA;

    /*
    安全回调当前用户支付结果
    */
    public static void PurchaseCallBackResult(boolean isPurchase, String purchaseOrderId,int purchaseState,
                                              String productId, int purchaseType, long purchaseTime, String purchaseToken, boolean isAutoRenewing, int responseCode)
    {
        // Built with JSONObject rather than MapToJson; if a put throws, the exception is printed
        // and the partial object is still sent.
        JSONObject result = new JSONObject();

        // Device context added to every purchase result: the default locale's country code (for
        // example US), the Android release string and the manufacturer.
        String country = Locale.getDefault().getCountry();
        String Android_Version = Build.VERSION.RELEASE;
        String Android_Manufacturer = Build.MANUFACTURER;

        try {
            result.put("isPurchase", isPurchase);
            result.put("purchaseOrderId", purchaseOrderId);
            result.put("purchaseState", purchaseState);
            result.put("responseCode", responseCode);
            result.put("responseDescribe", GetPurchaseStateDescribe(responseCode));
            result.put("productId", productId);
            result.put("purchaseType", purchaseType);
            result.put("purchaseTime", purchaseTime);
            result.put("purchaseToken", purchaseToken);
            result.put("isAutoRenewing", isAutoRenewing);
            // Fixed channel: Google.
            result.put("channel", LoginUtil.LoginChannel.google);
            result.put("region", country);
            result.put("os", Android_Version);
            result.put("manufacturer", Android_Manufacturer);
            result.put("platform", "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        IAPUACommunication.PurchaseCallBack(result.toString());
    }

    /*
    *   收集关于持有的消耗性商品，稍后一并回调
    */
    public static void QueryPurchasesInAppCallBackResultJson(boolean isLostOrder, String orderId, String productId,
                                                             long purchaseTime, String purchaseToken) {
        // Lazily creates the buffer, so the first entry after a send starts a fresh list.
        if (queryInAppJA == null)
            queryInAppJA = new JSONArray();

        try {
            JSONObject result = new JSONObject();
            result.put("isLostOrder", isLostOrder);
            result.put("orderId", orderId);
            result.put("productId", productId);
            result.put("purchaseTime", purchaseTime);
            result.put("purchaseToken", purchaseToken);
            // Entries keep arrival order and duplicates are not filtered, so a purchase reported
            // twice appears twice.
            queryInAppJA.put(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*直接发送列表*/
    public static void QueryPurchasesInAppCallBackResult(){
        // Precondition: at least one entry must have been collected since the last send, because
        // queryInAppJA is read here before the null check below.
        LogUtil.log("IAPController","QueryPurchasesInAppCallBackResult掉单查询  queryInAppJA: " + queryInAppJA.toString());
        IAPUACommunication.QueryPurchasesInAppCallBack(queryInAppJA.toString());
        if (queryInAppJA != null){
            // Clearing the buffer stops entries already sent from being repeated in the next
            // batch.
            queryInAppJA = null;
        }
    }
    /*
    *   安全回调关于订阅的回调私有逻辑
    */
    public static void QueryPurchasesSubsCallBackResult(boolean isQuerySubsValid, String orderId, String productId, long purchaseTime, String purchaseToken, boolean isValidSubs, boolean isSubsAutoRenewing, long serverTimeMillis, long startTimeMillis, long expiryTimeMillis, int subsPaymentState)
    {
        // LinkedHashMap iterates keys in the order they are written here, so that order is what
        // MapToJson receives.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("isQuerySubsValid", isQuerySubsValid);
        map.put("orderId", orderId);
        map.put("productId", productId);
        map.put("purchaseTime", purchaseTime);
        map.put("purchaseToken", purchaseToken);
        map.put("isValidSubs", isValidSubs);
        map.put("isSubsAutoRenewing", isSubsAutoRenewing);
        map.put("serverTimeMillis", serverTimeMillis);
        map.put("startTimeMillis", startTimeMillis);
        map.put("expiryTimeMillis", expiryTimeMillis);
        map.put("subsPaymentState", subsPaymentState);
        // The time values are passed through as the longs given; no conversion happens here.
        String json = CommonManager.Instance.MapToJson(map);
        IAPUACommunication.QueryPurchasesSubsCallBack(json);
    }

    /*
    *   消耗性订单响应回调
    */
    public static void ConsumeOrderCallBackResult(boolean isConsume, String consumeProductId, String consumeOrderId, String consumeToken, int responseCode)
    {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("isConsume", isConsume);
        map.put("consumeOrderId", consumeOrderId);
        map.put("consumeProductId", consumeProductId);
        map.put("consumeToken", consumeToken);
        map.put("responseCode", responseCode);
        // responseDescribe is the text form of responseCode; a code matching no known constant
        // yields an empty string.
        map.put("responseDescribe", GetPurchaseStateDescribe(responseCode));
        String json = CommonManager.Instance.MapToJson(map);
        IAPUACommunication.ConsumeOrderCallBack(json);
    }

    public static void QueryGoodsDetailCallBackResult(boolean isQueryDetail, String description, String priceCurrency, String currencyCode, String sku, String title, double price, String skuType, String originalPrice)
    {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("isQueryDetail", isQueryDetail);
        map.put("description", description);
        map.put("priceCurrency", priceCurrency);

        // price is stored as a double and originalPrice as the string given; neither is converted
        // or checked against the other.
        map.put("originalPrice", originalPrice);
        map.put("currencyCode", currencyCode);
        map.put("sku", sku);
        map.put("title", title);
        map.put("price", price);
        map.put("skuType", skuType);

        String json = CommonManager.Instance.MapToJson(map);
        IAPUACommunication.QueryGoodsDetailsCallBack(json);
    }

    /*
    *   安全回调  Sever验证订单的回调
    */
    public static void VerifyCallBackResult(boolean isPurchase, int responseCode, String purchaseOrderId, int purchaseType)
    {
        // Uses the same code-to-text pairing as the consume payload, but with keys for the
        // verification callback.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("isPurchase", isPurchase);
        map.put("responseCode", responseCode);
        map.put("responseDescribe", GetPurchaseStateDescribe(responseCode));
        map.put("purchaseOrderId", purchaseOrderId);
        map.put("purchaseType", purchaseType);
        String json = CommonManager.Instance.MapToJson(map);
        IAPUACommunication.VerifyCallBack(json);
    }

    /*
    * 重要的订单状态转换 返回转换后的状态用于通信
    */
    public static String GetPurchaseStateDescribe(int responseCode)
    {
        // Compares responseCode with each E_PurchaseResponse constant's getValue() in the order
        // listed and returns that constant's toString() for the first match, so if two constants
        // shared a value the earlier one wins. No match returns an empty string rather than null.
        // Example: a code equal to USER_CANCELED.getValue() fails the first three tests and
        // returns USER_CANCELED.toString(). A new constant has to be added to this chain before it
        // can be described.
        return responseCode == E_PurchaseResponse.FEATURE_NOT_SUPPORTED.getValue()?E_PurchaseResponse.FEATURE_NOT_SUPPORTED.toString():
                responseCode == E_PurchaseResponse.SERVICE_DISCONNECTED.getValue()?E_PurchaseResponse.SERVICE_DISCONNECTED.toString():
                        responseCode == E_PurchaseResponse.OK.getValue()?E_PurchaseResponse.OK.toString():
                                responseCode == E_PurchaseResponse.USER_CANCELED.getValue()?E_PurchaseResponse.USER_CANCELED.toString():
                                        responseCode == E_PurchaseResponse.SERVICE_UNAVAILABLE.getValue()?E_PurchaseResponse.SERVICE_UNAVAILABLE.toString():
                                                responseCode == E_PurchaseResponse.BILLING_UNAVAILABLE.getValue()?E_PurchaseResponse.BILLING_UNAVAILABLE.toString():
                                                        responseCode == E_PurchaseResponse.ITEM_UNAVAILABLE.getValue()?E_PurchaseResponse.ITEM_UNAVAILABLE.toString():
                                                                responseCode == E_PurchaseResponse.DEVELOPER_ERROR.getValue()?E_PurchaseResponse.DEVELOPER_ERROR.toString():
                                                                        responseCode == E_PurchaseResponse.ERROR.getValue()?E_PurchaseResponse.ERROR.toString():
                                                                                responseCode == E_PurchaseResponse.ITEM_ALREADY_OWNED.getValue()?E_PurchaseResponse.ITEM_ALREADY_OWNED.toString():
                                                                                        responseCode == E_PurchaseResponse.ITEM_NOT_OWNED.getValue()?E_PurchaseResponse.ITEM_NOT_OWNED.toString():"";
    }
}
