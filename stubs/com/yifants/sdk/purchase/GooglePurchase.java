// Stand-in for YiFan's billing layer: a purchase as its server reports it (see GoogleBillingUtil).
package com.yifants.sdk.purchase;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.TimeUnit;

public class GooglePurchase {
    static final long SUBSCRIPTION_PERIOD = TimeUnit.DAYS.toMillis(30);
    private final Purchase purchase;
    private final String skuType;

    GooglePurchase(Purchase purchase, String skuType) {
        this.purchase = purchase;
        this.skuType = skuType;
    }

    public String getProductId() {
        return purchase.getSkus().get(0);
    }

    public String getSkuType() {
        return skuType;
    }

    public int getPurchaseState() {
        return purchase.getPurchaseState();
    }

    /** 0: a test purchase, as every purchase made through this stand-in is. */
    public int getPurchaseType() {
        return 0;
    }

    public boolean isAutoRenewing() {
        return purchase.isAutoRenewing();
    }

    public long getServerTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getStartTimeMillis() {
        return purchase.getPurchaseTime();
    }

    public long getExpiryTimeMillis() {
        return getStartTimeMillis() + SUBSCRIPTION_PERIOD;
    }

    public boolean isValidSub() {
        return getServerTimeMillis() < getExpiryTimeMillis();
    }

    /** 1: payment received. */
    public int getSubPaymentState() {
        return 1;
    }
}
