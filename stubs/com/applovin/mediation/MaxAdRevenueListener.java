// Stand-in for AppLovin MAX: told the revenue of each ad displayed.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
