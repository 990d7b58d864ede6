// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.error;

/** Every failure the SDK reports to an ErrorListener. */
public class AylaError extends Exception {
    public AylaError(String message) {
        super(message);
    }

    public AylaError(String message, Throwable cause) {
        super(message, cause);
    }
}
