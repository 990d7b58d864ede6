// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.error;

/** A request was given a missing or malformed argument. */
public class InvalidArgumentError extends AylaError {
    public InvalidArgumentError(String message) {
        super(message);
    }
}
