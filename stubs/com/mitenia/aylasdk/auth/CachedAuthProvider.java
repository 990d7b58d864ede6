// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.auth;

import android.content.Context;

import com.mitenia.aylasdk.AylaCloud;

/** Signs in again with the authorization of the last successful sign-in, while its refresh token is valid. */
public class CachedAuthProvider implements AylaAuthProvider {
    private final AylaAuthorization authorization;

    private CachedAuthProvider(AylaAuthorization authorization) {
        this.authorization = authorization;
    }

    /**
     * The provider for the authorization cached by the last successful sign-in in this process, or null when there
     * is none (never signed in, or signed out / account deleted since). The cache is per process, not on disk.
     */
    public static AylaAuthProvider getCachedProvider(Context context) {
        AylaAuthorization cached = AylaCloud.cachedAuthorization();
        return cached == null ? null : new CachedAuthProvider(cached);
    }

    public AylaAuthorization getAuthorization() {
        return authorization;
    }

    @Override
    public String toString() {
        return "CachedAuthProvider{" + authorization + "}";
    }
}
