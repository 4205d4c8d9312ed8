/*
 * Robolectric tests for IAPManager.Instance. Each test reads back the JSON that IAPManager sends
 * to Unity, through AppTestBase's unity and lastUnity, after product queries, purchases,
 * held-order queries and consumes. start() must run first: it launches the activity, initialises
 * analytics and then IAP, and calls idle() so queued callbacks have run. A purchase comes back
 * unpaid unless GoogleBillingUtil.setNextPurchasePaid() was called just before it. buyPaid wraps
 * that step together with the purchase.
 */
package syvitor.sdk.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yifants.sdk.purchase.GoogleBillingUtil;

import devil.war.fps.offline.shooting.sniper.action.free.android.AppTestBase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import syvitor.sdk.analytics.AnalyticsManager;

public class IAPManagerTest extends AppTestBase {
    /**
     * Product IDs of an in-app item and of a subscription, bought with types "inApp" and "subs".
     */
    private static final String GOLD = "devil.war.fps.offline.gold.99";
    private static final String MONTH_CARD = "devil.war.fps.offline.monthcard.999";

    private void start() {
        launch();
        AnalyticsManager.Instance.InitAnalytics();
        IAPManager.Instance.InitIAP();
        idle();
    }

    /**
     * Marks only the next purchase as paid, buys sku, runs queued work and returns the latest
     * PurchaseCallBack message as JSON.
     */
    private JSONObject buyPaid(String sku, String skuType) throws Exception {
        GoogleBillingUtil.setNextPurchasePaid();
        IAPManager.Instance.Purchase(sku, skuType);
        idle();
        return lastUnity("PurchaseCallBack");
    }

    @Test
    public void initSendsDetailsAndPurchaseIsUnpaidUnlessPaidThenVerified() throws Exception {
        start();
        List<String> details = unity("QueryGoodsDetailsCallBack");
        // More than 100 detail messages are expected, each flagged as a detail query. The one for
        // GOLD must have price 0.99 and type inApp.
        assertTrue(details.size() > 100);
        for (String text : details) {
            JSONObject detail = new JSONObject(text);
            assertTrue(detail.getBoolean("isQueryDetail"));
            if (detail.getString("sku").equals(GOLD)) {
                assertEquals(0.99, detail.getDouble("price"), 1e-9);
                assertEquals("inApp", detail.getString("skuType"));
            }
        }

        // Without setNextPurchasePaid the purchase ends as USER_CANCELED, and no validation
        // message may reach Unity.
        IAPManager.Instance.Purchase(GOLD, "inApp");
        idle();
        JSONObject unpaid = lastUnity("PurchaseCallBack");
        assertFalse(unpaid.getBoolean("isPurchase"));
        assertEquals("USER_CANCELED", unpaid.getString("responseDescribe"));
        assertTrue(unity("ValidateResultCallBack").isEmpty());

        JSONObject paid = buyPaid(GOLD, "inApp");
        assertTrue(paid.getBoolean("isPurchase"));
        assertEquals(GOLD, paid.getString("productId"));
        // A paid purchase is also validated, and the validation names the same order ID as the
        // purchase.
        JSONObject verified = lastUnity("ValidateResultCallBack");
        assertTrue(verified.getBoolean("isPurchase"));
        assertEquals(paid.getString("purchaseOrderId"), verified.getString("purchaseOrderId"));
    }

    @Test
    public void heldOrdersAreReportedAndConsumedByToken() throws Exception {
        start();
        JSONObject paid = buyPaid(GOLD, "inApp");
        buyPaid(MONTH_CARD, "subs");
        // Querying again reports held orders. The first in-app message is a JSON array in which
        // the unconsumed GOLD purchase is the only entry, and the month card must come back as a
        // valid subscription.
        IAPManager.Instance.QueryGoodsDetailsAsync();
        idle();

        JSONArray held = new JSONArray(unity("QueryPurchasesInAppCallBack").get(0));
        assertEquals(1, held.length());
        assertEquals(paid.getString("purchaseToken"), held.getJSONObject(0).getString("purchaseToken"));
        JSONObject subs = lastUnity("QueryPurchasesSubsCallBack");
        assertTrue(subs.getBoolean("isValidSubs"));
        assertEquals(MONTH_CARD, subs.getString("productId"));

        // An empty token must be rejected without any ConsumeOrderCallBack at all.
        IAPManager.Instance.ConsumeOrder("", GOLD);
        idle();
        assertTrue(unity("ConsumeOrderCallBack").isEmpty());
        // Consuming by the purchase token must report success with the purchase's product, token
        // and order ID.
        IAPManager.Instance.ConsumeOrder(paid.getString("purchaseToken"), GOLD);
        idle();
        JSONObject consumed = lastUnity("ConsumeOrderCallBack");
        assertTrue(consumed.getBoolean("isConsume"));
        assertEquals(GOLD, consumed.getString("consumeProductId"));
        assertEquals(paid.getString("purchaseToken"), consumed.getString("consumeToken"));
        assertEquals(paid.getString("purchaseOrderId"), consumed.getString("consumeOrderId"));

        // A second consume of the same token must report failure.
        IAPManager.Instance.ConsumeOrder(paid.getString("purchaseToken"), GOLD);
        idle();
        assertFalse(lastUnity("ConsumeOrderCallBack").getBoolean("isConsume"));
    }
}
