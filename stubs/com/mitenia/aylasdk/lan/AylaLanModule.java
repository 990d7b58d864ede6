// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.lan;

import com.mitenia.aylasdk.AylaDevice;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource;

/** The LAN connection to one device (see AylaDevice.getLanModule). */
public class AylaLanModule {
    private final AylaDevice device;

    public AylaLanModule(AylaDevice device) {
        this.device = device;
    }

    /** Answers a device's connection-status update with the status the SDK holds for it, as JSON. */
    public NanoHTTPD.Response handleConnectionStatusUpdateRequest(UriResource uri, Map<String, String> urlParams,
                                                                  IHTTPSession session) {
        String json = "{\"dsn\":\"" + device.getDsn() + "\",\"connection_status\":\""
                + device.getConnectionStatus().getStringValue() + "\"}";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", json);
    }
}
