/*
 * Handles a POST carrying a device's connection status update by passing it to that device's LAN
 * module. When no device matches the request, or the device has no LAN module, it answers 404 with
 * a plain-text reason.
 */
package com.mitenia.aylasdk.lan;

import com.mitenia.aylasdk.AylaDevice;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.IStatus;
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource;

import java.util.Map;

public class ConnectionStatusHandler extends AylaHttpRouteTarget {
    private static final String LOG_TAG = "ConnectStatusHandler";

    @Override
    public IStatus getStatus() {
        return Response.Status.OK;
    }

    @Override
    public String getMimeType() {
        return "application/json";
    }

    @Override
    public String getText() {
        // No fixed text is supplied; the POST response comes from the LAN module.
        return null;
    }

    @Override
    public Response post(UriResource context, Map<String, String> urlParams, IHTTPSession session) {
        // Both early failure returns below share this 404 status.
        Response.Status status = Response.Status.NOT_FOUND;

        AylaDevice device = getDevice(context, session);
        if (device == null) {
            return NanoHTTPD.newFixedLengthResponse(status, "text/plain", "No device found");
        }

        AylaLanModule manager = device.getLanModule();
        if (manager == null) {
            return NanoHTTPD.newFixedLengthResponse(status, "text/plain", "Device is not in LAN mode");
        }

        // Let the device's LAN module handle this request
        return manager.handleConnectionStatusUpdateRequest(context, urlParams, session);
    }
}
