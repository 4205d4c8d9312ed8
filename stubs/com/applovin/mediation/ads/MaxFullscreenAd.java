// Stand-in for AppLovin MAX's full-screen ads: serves ads locally, no ad network is reached. Every
// answer comes through the listeners on the main looper. Each ad served takes the next network of a
// small list, and its revenue is worked out from that network's eCPM and the ad's format.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {
    private static final String[] NETWORKS = {"AppLovin", "Mintegral", "Unity Ads"};
    private static final double[] ECPM_USD = {12.0, 8.5, 10.0};
    private static int served = 0;

    final String adUnitId;
    final MaxAdFormat format;
    final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private Ad loaded;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        if (AppLovinSdk.failNextLoad) {
            AppLovinSdk.failNextLoad = false;
            main.post(() -> listener.onAdLoadFailed(adUnitId, new Error(204, "No Fill")));
            return;
        }
        int network = served++ % NETWORKS.length;
        // Revenue here is fixed by this table, unlike MAX, where the network reports it. The
        // network cycles with each load: the second ad served is Mintegral, and as a rewarded ad
        // it earns 8.5 × 1.5 / 1000 = 0.01275 USD.
        double revenue = ECPM_USD[network] * (format == MaxAdFormat.REWARDED ? 1.5 : 1.0) / 1000;
        Ad ad = new Ad(NETWORKS[network], revenue);
        main.post(() -> {
            loaded = ad;
            listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        Ad ad = loaded;
        loaded = null;
        if (ad == null) {
            main.post(() -> listener.onAdDisplayFailed(new Ad("", 0), new Error(-23, "Ad not ready")));
            return;
        }
        Log.i("AppLovin", "showAd " + format.getLabel() + " " + adUnitId + " network=" + ad.network);
        // Display, revenue, play and hide all run in one posted task here, with no time between
        // them.
        main.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            play(ad);
            listener.onAdHidden(ad);
        });
    }

    /** What the ad does between its display and its close. */
    abstract void play(MaxAd ad);

    class Ad implements MaxAd {
        final String network;
        final double revenue;

        Ad(String network, double revenue) {
            this.network = network;
            this.revenue = revenue;
        }

        public String getNetworkName() {
            return network;
        }

        public double getRevenue() {
            return revenue;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public String getPlacement() {
            return null;
        }

        public MaxAdFormat getFormat() {
            return format;
        }
    }

    static class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
