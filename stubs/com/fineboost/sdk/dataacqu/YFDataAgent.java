// Stand-in for the YiFan data agent: logs (tag "YFDataAgent") each event and user property it is sent.
package com.fineboost.sdk.dataacqu;

import android.util.Log;

public class YFDataAgent {
    private static final String TAG = "YFDataAgent";

    public static void trackEvents(String eventId, String attributes) {
        Log.i(TAG, "trackEvents " + eventId + " " + attributes);
    }

    public static void trackUserSetOnce(String json) {
        Log.i(TAG, "trackUserSetOnce " + json);
    }

    public static void trackUserSet(String json) {
        Log.i(TAG, "trackUserSet " + json);
    }

    public static void trackUserAdd(String json) {
        Log.i(TAG, "trackUserAdd " + json);
    }
}
