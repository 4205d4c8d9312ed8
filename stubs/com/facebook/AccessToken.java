// Stand-in for Facebook's access token (see FacebookSdk): valid for 60 days from the login.
package com.facebook;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AccessToken {
    private static final long LIFETIME = TimeUnit.DAYS.toMillis(60);
    private final String user;
    private final long expires;

    private AccessToken(String user, long expires) {
        this.user = user;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        String user = FacebookSdk.prefs().getString("user", null);
        return user == null ? null : new AccessToken(user, FacebookSdk.prefs().getLong("expires", 0));
    }

    /** Keeps user as the one logged in and returns the new token. */
    public static AccessToken logIn(String user) {
        long expires = System.currentTimeMillis() + LIFETIME;
        FacebookSdk.prefs().edit().putString("user", user).putLong("expires", expires).apply();
        return new AccessToken(user, expires);
    }

    public static void logOut() {
        FacebookSdk.prefs().edit().clear().apply();
    }

    public String getUserId() {
        // The ID is a hash of the user name here, not one Facebook assigns, so the same name
        // always gives the same ID.
        UUID uuid = UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8));
        return Long.toString(uuid.getLeastSignificantBits() & Long.MAX_VALUE);
    }

    public String getToken() {
        // The token is built locally from that ID and the expiry time, unlike Facebook's issued
        // tokens.
        String text = getUserId() + ":" + expires;
        return "EAA" + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
