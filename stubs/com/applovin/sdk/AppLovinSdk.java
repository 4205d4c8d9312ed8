// Stand-in for the AppLovin MAX SDK entry point: no ad network is reached. Initialisation answers on
// the main looper; the ads come from com.applovin.mediation.ads, served locally.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    private static final String TAG = "AppLovin";
    private static AppLovinSdk instance;
    /** Set by a test: the next ad load fails with no fill. */
    public static boolean failNextLoad = false;
    private final Settings settings = new Settings();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(Configuration configuration);
    }

    public static class Configuration {
    }

    public static class Settings {
        private boolean verboseLogging;

        public void setVerboseLogging(boolean verboseLogging) {
            this.verboseLogging = verboseLogging;
        }
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public Settings getSettings() {
        return settings;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        Log.i(TAG, "initializeSdk mediationProvider=" + sdk.mediationProvider
                + " verboseLogging=" + sdk.settings.verboseLogging);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new Configuration()));
    }
}
