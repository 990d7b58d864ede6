// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.util;

import java.security.SecureRandom;

public final class ObjectUtils {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ObjectUtils() {
    }

    /** A random alphanumeric token of the given length. */
    public static String generateRandomToken(int length) {
        StringBuilder token = new StringBuilder(length);
        for (int i = 0; i < length; i++) token.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        return token.toString();
    }
}
