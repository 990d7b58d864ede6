// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.setup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.mitenia.aylasdk.AylaAPIRequest.EmptyResponse;
import com.mitenia.aylasdk.AylaCloud;
import com.mitenia.aylasdk.AylaSessionManager;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.PreconditionError;

import java.util.Arrays;
import java.util.List;

/**
 * Wi-Fi setup of a new device over the device's own access point (the Realtek path), plus the Wi-Fi scan.
 *
 * <p>The scan is real: it asks Android's WifiManager (Robolectric's ShadowWifiManager in tests). The device side is
 * simulated inside the stand-in's cloud (AylaCloud): no Wi-Fi switching and no HTTP to a device happen, so every step
 * finishes at once and the timeouts are not used. The device behind an access point is a free device whose AP SSID
 * matches (see AylaCloud.addDevice), or, if none is known, one first seen now because the scan shows the access point.
 * Fans set up over their own local HTTP API (the Marvell path) do not use this class.
 */
public class AylaSetup {
    public enum WifiSecurityType { NONE }

    /** Chooses which scan results to keep. */
    public interface ScanFilter {
        boolean accept(ScanResult result);
    }

    private final Context context;
    private final AylaSessionManager session;
    private AylaSetupDevice device;
    private boolean onDeviceAp;

    /** Needs an open session and the location permission that Wi-Fi scanning needs. */
    public AylaSetup(Context context, AylaSessionManager session) throws AylaError {
        if (context == null) throw new PreconditionError("A context is required");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new PreconditionError("Wi-Fi setup needs the location permission");
        }
        AylaCloud.checkSession(session);
        this.context = context.getApplicationContext();
        this.session = session;
    }

    /** The access points the phone sees, at most maxAgeSeconds old (results without a timestamp are kept). */
    public AylaAPIRequest<ScanResult[]> scanForAccessPoints(int maxAgeSeconds, ScanFilter filter,
                                                            Response.Listener<? super ScanResult[]> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("scanForAccessPoints", () -> scan(maxAgeSeconds, filter), success, error);
    }

    /** The phone joins the open access point of a device in setup mode; success gets the device with its DSN. */
    @SuppressWarnings("deprecation")
    public AylaAPIRequest<AylaSetupDevice> connectToNewDevice(String deviceSsid, String password, WifiSecurityType security,
                                                              int timeoutSeconds, Response.Listener<? super AylaSetupDevice> success,
                                                              ErrorListener error) {
        return AylaAPIRequest.enqueue("connectToNewDevice", () -> {
            boolean visible = Arrays.stream(scan(120, null)).anyMatch(r -> deviceSsid != null && deviceSsid.equalsIgnoreCase(r.SSID));
            device = AylaCloud.setupConnect(deviceSsid, visible);
            onDeviceAp = true;
            return device;
        }, success, error);
    }

    /** Gives the connected device the Wi-Fi credentials and the setup token; the device joins the cloud. */
    public AylaAPIRequest<AylaSetupDevice> connectDeviceToService(String wifiSsid, String wifiPassword, String setupToken,
                                                                  Double latitude, Double longitude, int timeoutSeconds,
                                                                  Response.Listener<? super AylaSetupDevice> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("connectDeviceToService", () -> {
            requireDeviceAp();
            return AylaCloud.setupJoin(device.getDsn(), wifiSsid, setupToken);
        }, success, error);
    }

    /** The phone leaves the device's access point. */
    public AylaAPIRequest<EmptyResponse> disconnectAPMode(Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("disconnectAPMode", () -> {
            requireDeviceAp();
            onDeviceAp = false;
            return new EmptyResponse();
        }, success, error);
    }

    /** The phone returns to the Wi-Fi network it used before setup. */
    public AylaAPIRequest<EmptyResponse> reconnectToOriginalNetwork(int timeoutSeconds, Response.Listener<? super EmptyResponse> success,
                                                                    ErrorListener error) {
        return AylaAPIRequest.enqueue("reconnectToOriginalNetwork", () -> {
            onDeviceAp = false;
            return new EmptyResponse();
        }, success, error);
    }

    /** Asks the cloud whether the device has joined with this setup token; success gets its LAN IP and regtoken. */
    public AylaAPIRequest<AylaSetupDevice> confirmDeviceConnected(int timeoutSeconds, String dsn, String setupToken,
                                                                  Response.Listener<? super AylaSetupDevice> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("confirmDeviceConnected", () -> AylaCloud.setupConfirm(session, dsn, setupToken),
                success, error);
    }

    private void requireDeviceAp() throws PreconditionError {
        if (device == null || !onDeviceAp) throw new PreconditionError("Not connected to a device access point");
    }

    @SuppressWarnings("deprecation")
    private ScanResult[] scan(int maxAgeSeconds, ScanFilter filter) throws AylaError {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) throw new PreconditionError("Wi-Fi is not available");
        List<ScanResult> results;
        try {
            wifi.startScan();
            results = wifi.getScanResults();
        } catch (SecurityException e) {
            throw new PreconditionError("Wi-Fi scan not allowed: " + e.getMessage());
        }
        long nowMicros = SystemClock.elapsedRealtime() * 1000;
        return results.stream()
                .filter(r -> r.timestamp == 0 || nowMicros - r.timestamp <= maxAgeSeconds * 1_000_000L)
                .filter(r -> filter == null || filter.accept(r))
                .toArray(ScanResult[]::new);
    }
}
