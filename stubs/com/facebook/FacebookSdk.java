// Stand-in for the Facebook SDK: no Facebook server is reached. The user who logs in on the login
// page (extra "user" of the page's result) is kept in the app's preferences until log out; access
// tokens are worked out from that user.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookSdk {
    private static Context appContext;

    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext();
    }

    static SharedPreferences prefs() {
        return appContext.getSharedPreferences("facebook_login", Context.MODE_PRIVATE);
    }
}
