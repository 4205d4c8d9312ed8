// Stand-in for YiFan's billing layer over Google Play Billing: no Play Store is reached. It sells
// the SKUs it is given at the price their last part names in cents (".499" is 4.99 USD) and holds
// what was bought until it is consumed. Every purchase answers unpaid (the user cancels) unless a
// test called setNextPurchasePaid() just before. Every answer comes on the main looper.
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingUtil {
    private static final int OK = 0, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    private static boolean nextPurchasePaid = false;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Purchases live only in these lists of this instance, so they are gone with it, whereas Play
     * keeps owned items on the user's account.
     */
    private final List<Purchase> heldInApp = new ArrayList<>();
    private final List<Purchase> heldSubs = new ArrayList<>();
    private final Set<String> toVerify = new HashSet<>();
    private String packageName;
    private String[] inAppSkus;
    private String[] subsSkus;
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;
    private OnQueryPurchasesAsyncListener purchasesAsyncListener;

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> list);

        void onQueryFail(int responseCode, String skuType, List<SkuDetails> list);

        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list);

        void onQueryUnConsumeFail(int responseCode, String msg);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseCanceled();

        void onPurchaseFailed(int responseCode);

        void onPurchaseError(String msg);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String purchaseToken);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> list);
    }

    public interface OnQueryPurchasesAsyncListener {
        void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> list);
    }

    public interface OnQuerySubValidListener {
        void onQuerySubValidFinish(GooglePurchase purchase);

        void onQuerySubValidFail(String subSKU, int responseCode, String msg);
    }

    /** Test-only: the next purchase is paid instead of cancelled. */
    public static void setNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    public static GoogleBillingUtil getInstance() {
        return new GoogleBillingUtil();
    }

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        inAppSkus = skus;
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] skus) {
        subsSkus = skus;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean autoConsume) {
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        setupListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        queryListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        purchaseListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        consumeListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        return this;
    }

    public GoogleBillingUtil setOnQueryPurchasesAsyncListener(OnQueryPurchasesAsyncListener listener) {
        purchasesAsyncListener = listener;
        return this;
    }

    /** Connects, then queries the details of every SKU it was given. */
    public GoogleBillingUtil build(Activity activity) {
        packageName = activity.getPackageName();
        main.post(() -> {
            setupListener.onSetupSuccess();
            queryDetails("inapp", inAppSkus);
            queryDetails("subs", subsSkus);
        });
        return this;
    }

    private void queryDetails(String skuType, String[] skus) {
        if (skus == null || skus.length == 0) {
            return;
        }
        try {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : skus) {
                String[] parts = sku.split("\\.");
                long cents = Long.parseLong(parts[parts.length - 1]);
                String price = String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
                list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", skuType)
                        .put("title", parts[parts.length - 2]).put("description", parts[parts.length - 2] + " pack")
                        .put("price", price).put("original_price", price)
                        .put("price_amount_micros", cents * 10000).put("price_currency_code", "USD").toString()));
            }
            queryListener.onQuerySuccess(skuType, list);
        } catch (JSONException | RuntimeException e) {
            queryListener.onQueryFail(ERROR, skuType, new ArrayList<>());
        }
    }

    /**
     * The activity is unused: no Play purchase sheet is shown, where Play Billing draws one over
     * it.
     */
    public void purchaseInApp(Activity activity, String sku) {
        purchase(sku, heldInApp, false);
    }

    public void purchaseSubs(Activity activity, String sku) {
        purchase(sku, heldSubs, true);
    }

    private void purchase(String sku, List<Purchase> held, boolean subscription) {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        main.post(() -> {
            if (!paid) {
                purchaseListener.onPurchaseCanceled();
                return;
            }
            for (Purchase purchase : held) {
                if (purchase.getSkus().contains(sku)) {
                    purchaseListener.onPurchaseFailed(ITEM_ALREADY_OWNED);
                    return;
                }
            }
            try {
                Purchase purchase = new Purchase(new JSONObject()
                        .put("orderId", "GPA." + UUID.randomUUID().toString().substring(0, 18))
                        .put("packageName", packageName).put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("autoRenewing", subscription).toString(), "");
                held.add(purchase);
                purchaseListener.onPurchaseCompleted(OK, purchase);
            } catch (JSONException e) {
                purchaseListener.onPurchaseError(e.getMessage());
            }
        });
    }

    /** Marks an order for the next verification. */
    public void updateStatus(String orderId, int purchaseState) {
        toVerify.add(orderId);
    }

    /** Verifies the marked orders: those that this billing layer issued pass, others are unknown. */
    public void setAutoVerifyPurchase(VerifyPurchaseUtil verifyPurchaseUtil) {
        List<Purchase> all = new ArrayList<>(heldInApp);
        all.addAll(heldSubs);
        for (Purchase purchase : all) {
            if (toVerify.contains(purchase.getOrderId())) {
                String skuType = heldSubs.contains(purchase) ? "subs" : "inapp";
                main.post(() -> verifyPurchaseUtil.verified(new GooglePurchase(purchase, skuType)));
            }
        }
        toVerify.clear();
    }

    public void queryPurchasesInApp() {
        List<Purchase> list = new ArrayList<>(heldInApp);
        main.post(() -> purchasesAsyncListener.onQueryPurchasesAsyncCallback("inapp", list));
    }

    public void queryPurchasesSubs() {
        List<Purchase> list = new ArrayList<>(heldSubs);
        main.post(() -> purchasesAsyncListener.onQueryPurchasesAsyncCallback("subs", list));
    }

    public void isValidSubscription(String sku, String purchaseToken, OnQuerySubValidListener listener) {
        for (Purchase purchase : heldSubs) {
            if (purchase.getPurchaseToken().equals(purchaseToken) && purchase.getSkus().contains(sku)) {
                main.post(() -> listener.onQuerySubValidFinish(new GooglePurchase(purchase, "subs")));
                return;
            }
        }
        main.post(() -> listener.onQuerySubValidFail(sku, ITEM_NOT_OWNED, "no such subscription"));
    }

    /** Consumes the held in-app purchase with this token. */
    public void consumeAsync(String purchaseToken) {
        for (Purchase purchase : heldInApp) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                heldInApp.remove(purchase);
                main.post(() -> consumeListener.onConsumeSuccess(purchaseToken));
                return;
            }
        }
        main.post(() -> consumeListener.onConsumeFail(ITEM_NOT_OWNED, purchaseToken));
    }
}
