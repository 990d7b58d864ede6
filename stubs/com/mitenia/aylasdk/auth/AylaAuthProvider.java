// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.auth;

/** Credentials that AylaLoginManager.signIn accepts: a UsernameAuthProvider or a CachedAuthProvider. */
public interface AylaAuthProvider {
}
