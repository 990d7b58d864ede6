// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

/** One key/value entry a user stores in the cloud; the value is kept verbatim. */
public class AylaDatum {
    private final String key;
    private final String value;

    AylaDatum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AylaDatum{key=" + key + ", value=" + value + "}";
    }
}
