// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.lan;

import com.mitenia.aylasdk.AylaCloud;
import com.mitenia.aylasdk.AylaDevice;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.router.RouterNanoHTTPD;
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource;

/** Base of the handlers of the SDK's local HTTP server, which devices on the LAN call. */
public abstract class AylaHttpRouteTarget extends RouterNanoHTTPD.DefaultHandler {
    /** The signed-in user's device that sent the request (matched by its LAN address), or null. */
    protected AylaDevice getDevice(UriResource uri, IHTTPSession session) {
        return AylaCloud.deviceAtLanIp(session.getRemoteIpAddress());
    }
}
