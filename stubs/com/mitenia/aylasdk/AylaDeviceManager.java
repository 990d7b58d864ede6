// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.mitenia.aylasdk.AylaCloud.DeviceRecord;
import com.mitenia.aylasdk.change.ListChange;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.setup.AylaRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A session's devices: the ones its account owns in the cloud, one AylaDevice object per DSN. */
public class AylaDeviceManager {
    public enum DeviceManagerState { FetchingDeviceList, Ready }

    /** Device-list events, called on the main looper. */
    public interface DeviceManagerListener {
        void deviceManagerInitComplete(Map<String, AylaError> deviceFailures);

        void deviceManagerInitFailure(AylaError error, DeviceManagerState failureState);

        void deviceListChanged(ListChange change);

        void deviceManagerError(AylaError error);

        void deviceManagerStateChanged(DeviceManagerState oldState, DeviceManagerState newState);
    }

    private final AylaSessionManager session;
    private final AylaRegistration registration;
    private final Map<String, AylaDevice> objects = new HashMap<>();
    private final List<DeviceManagerListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceManagerState state = DeviceManagerState.FetchingDeviceList;

    AylaDeviceManager(AylaSessionManager session) {
        this.session = session;
        this.registration = new AylaRegistration(session);
    }

    /** The devices the account owns now, in registration order; empty once the session is closed. Never null. */
    public List<AylaDevice> getDevices() {
        synchronized (AylaCloud.class) {
            List<AylaDevice> list = new ArrayList<>();
            if (session.closed) return list;
            for (DeviceRecord d : AylaCloud.owned(session.account)) list.add(device(d.dsn));
            return list;
        }
    }

    public DeviceManagerState getState() {
        synchronized (AylaCloud.class) {
            return state;
        }
    }

    public AylaRegistration getAylaRegistration() {
        return registration;
    }

    public void addListener(DeviceManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DeviceManagerListener listener) {
        listeners.remove(listener);
    }

    /** The device service's URL for a path, for the configured service type. */
    public String deviceServiceUrl(String path) {
        MiteNia sdk = MiteNia.sharedInstance();
        String service = sdk == null ? "field" : sdk.getSettings().serviceType.name().toLowerCase(Locale.ROOT);
        // The host is under the reserved .invalid domain, so this URL never resolves, unlike the
        // SDK's real device-service address.
        return "https://device-" + service + ".cloud.invalid/apiv1/" + path;
    }

    AylaSessionManager session() {
        return session;
    }

    /** The one AylaDevice object of this session for a DSN. */
    AylaDevice device(String dsn) {
        synchronized (AylaCloud.class) {
            return objects.computeIfAbsent(dsn, k -> new AylaDevice(this, k));
        }
    }

    void setState(DeviceManagerState newState) {
        DeviceManagerState old = state;
        state = newState;
        AylaCloud.post(() -> {
            for (DeviceManagerListener l : listeners) l.deviceManagerStateChanged(old, newState);
        });
    }

    void fireListChanged(ListChange change) {
        for (DeviceManagerListener l : listeners) l.deviceListChanged(change);
    }
}
