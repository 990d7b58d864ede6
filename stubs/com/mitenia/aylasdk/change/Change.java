// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.change;

/** Describes what changed on a device; passed to DeviceChangeListener.deviceChanged. */
public class Change {
    private final String description;

    public Change(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "Change{" + description + "}";
    }
}
