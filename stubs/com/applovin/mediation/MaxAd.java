// Stand-in for AppLovin MAX: an ad that was served.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();

    String getAdUnitId();

    String getPlacement();

    MaxAdFormat getFormat();
}
