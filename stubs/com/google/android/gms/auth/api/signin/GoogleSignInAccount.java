// Stand-in for a Google account signed in: its id and ID token are worked out from its address.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;
    private final String serverClientId;

    GoogleSignInAccount(String email, String serverClientId) {
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public String getId() {
        UUID uuid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8));
        return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE);
    }

    public String getIdToken() {
        String claims = "{\"aud\":\"" + serverClientId + "\",\"sub\":\"" + getId() + "\",\"email\":\"" + email + "\"}";
        return Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
