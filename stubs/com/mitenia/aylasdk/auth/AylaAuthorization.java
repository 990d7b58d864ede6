// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.auth;

/** The tokens of one signed-in session. Tokens do not expire in the stand-in; shutDown and deleteAccount revoke them. */
public class AylaAuthorization {
    private final String accessToken;
    private final String refreshToken;

    public AylaAuthorization(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "AylaAuthorization{accessToken=" + accessToken.substring(0, 4) + "...}";
    }
}
