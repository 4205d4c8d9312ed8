// Stand-in for YiFan's purchase verification (see GoogleBillingUtil, which decides the result).
package com.yifants.sdk.purchase;

import android.app.Activity;

public class VerifyPurchaseUtil {
    private OnVerifyPurchaseListener listener;

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase purchase);

        void onVerifyError(int errCode, GooglePurchase purchase);
    }

    public static VerifyPurchaseUtil getInstance() {
        return new VerifyPurchaseUtil();
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener listener) {
        this.listener = listener;
        return this;
    }

    public VerifyPurchaseUtil build(Activity activity) {
        return this;
    }

    void verified(GooglePurchase purchase) {
        listener.onVerifyFinish(purchase);
    }
}
