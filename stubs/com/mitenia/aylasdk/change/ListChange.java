// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.change;

import java.util.List;

/** The DSNs added to and removed from a device list; passed to DeviceManagerListener.deviceListChanged. */
public class ListChange extends Change {
    public ListChange(List<String> added, List<String> removed) {
        super("added=" + added + ", removed=" + removed);
    }
}
