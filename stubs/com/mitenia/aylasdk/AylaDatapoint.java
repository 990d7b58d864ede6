// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

/** A value written to a device property. */
public class AylaDatapoint {
    private final String propertyName;
    private final Object value;

    AylaDatapoint(String propertyName, Object value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AylaDatapoint{" + propertyName + "=" + value + "}";
    }
}
