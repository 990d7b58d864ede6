// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.setup;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.mitenia.aylasdk.AylaCloud;
import com.mitenia.aylasdk.AylaDevice;
import com.mitenia.aylasdk.AylaSessionManager;
import com.mitenia.aylasdk.error.ErrorListener;

/** Registers free devices to a session's user. Made by the session's AylaDeviceManager. */
public class AylaRegistration {
    private final AylaSessionManager session;

    public AylaRegistration(AylaSessionManager session) {
        this.session = session;
    }

    /**
     * Finds the free device with this DSN or (dsn == null) this MAC ("key", colons optional) that has connected to
     * the cloud. Fails when it is unknown, not connected yet, or already registered. Returns nothing (callers rely
     * on a void result).
     */
    public void fetchCandidate(String dsn, String key, AylaDevice.RegistrationType registrationType,
                               Response.Listener<? super AylaRegistrationCandidate> success, ErrorListener error) {
        AylaAPIRequest.enqueue("fetchCandidate", () -> AylaCloud.candidate(session, dsn, key, registrationType), success, error);
    }

    /**
     * Gives the candidate to the user: needs a non-empty registration token (equal to the device's, when the cloud
     * issued one). The new device comes to success; then the device manager's listeners get deviceListChanged.
     */
    public AylaAPIRequest<AylaDevice> registerCandidate(AylaRegistrationCandidate candidate,
                                                        Response.Listener<? super AylaDevice> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("registerCandidate", () -> AylaCloud.register(session, candidate), success, error);
    }
}
