// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.error;

/** A request cannot run in the current state (not initialized, not connected to a device, ...). */
public class PreconditionError extends AylaError {
    public PreconditionError(String message) {
        super(message);
    }
}
