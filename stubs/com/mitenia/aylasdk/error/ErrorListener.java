// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.error;

/** Receives the error of a failed request, posted to the main looper. */
public interface ErrorListener {
    void onErrorResponse(AylaError error);
}
