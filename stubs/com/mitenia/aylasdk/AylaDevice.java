// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest.EmptyResponse;
import com.mitenia.aylasdk.AylaCloud.DeviceRecord;
import com.mitenia.aylasdk.change.Change;
import com.mitenia.aylasdk.change.ListChange;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.ServerError;
import com.mitenia.aylasdk.lan.AylaLanModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device as one session sees it. Name, connection status and property values are read live from the cloud's
 * record of the device. The name is "FAN NAME;LIGHT NAME" (productName and deviceName are the same string).
 */
public class AylaDevice {
    public enum ConnectionStatus {
        Online("Online"), Offline("Offline");

        private final String stringValue;

        ConnectionStatus(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    public enum RegistrationType { SameLan }

    /** Device events, called on the main looper. */
    public interface DeviceChangeListener {
        void deviceChanged(AylaDevice device, Change change);

        void deviceError(AylaDevice device, AylaError error);

        void deviceLanStateChanged(AylaDevice device, boolean lanEnabled, AylaError error);
    }

    private final AylaDeviceManager manager;
    private final String dsn;
    private final Map<String, AylaProperty<?>> properties = new HashMap<>();
    private final List<DeviceChangeListener> listeners = new CopyOnWriteArrayList<>();
    private AylaLanModule lanModule;

    AylaDevice(AylaDeviceManager manager, String dsn) {
        this.manager = manager;
        this.dsn = dsn;
    }

    public String getDsn() {
        return dsn;
    }

    public String getProductName() {
        synchronized (AylaCloud.class) {
            DeviceRecord d = AylaCloud.devices.get(dsn);
            return d == null ? null : d.name;
        }
    }

    public String getDeviceName() {
        return getProductName();
    }

    public ConnectionStatus getConnectionStatus() {
        synchronized (AylaCloud.class) {
            DeviceRecord d = AylaCloud.devices.get(dsn);
            return d != null && d.online ? ConnectionStatus.Online : ConnectionStatus.Offline;
        }
    }

    /** The device's property of that name (the same object each time), or null when the device has no such property. */
    public AylaProperty<?> getProperty(String name) {
        synchronized (AylaCloud.class) {
            DeviceRecord d = AylaCloud.devices.get(dsn);
            if (d == null || !d.values.containsKey(name)) return null;
            return properties.computeIfAbsent(name, n -> new AylaProperty<>(this, n));
        }
    }

    /** The device's properties named in names, in that order; unknown names are skipped. */
    public AylaAPIRequest<AylaProperty<?>[]> fetchPropertiesCloud(String[] names, Response.Listener<? super AylaProperty<?>[]> success,
                                                                  ErrorListener error) {
        return AylaAPIRequest.enqueue("fetchPropertiesCloud", () -> {
            owned();
            if (names == null) throw new InvalidArgumentError("Property names are required");
            List<AylaProperty<?>> found = new ArrayList<>();
            for (String name : names) {
                AylaProperty<?> p = getProperty(name);
                if (p != null) found.add(p);
            }
            return found.toArray(new AylaProperty<?>[0]);
        }, success, error);
    }

    /** Sets the name, then the listeners get deviceChanged. */
    public AylaAPIRequest<EmptyResponse> updateProductName(String name, Response.Listener<? super EmptyResponse> success,
                                                           ErrorListener error) {
        return AylaAPIRequest.enqueue("updateProductName", () -> {
            DeviceRecord d = owned();
            if (name == null || name.isEmpty()) throw new InvalidArgumentError("A name is required");
            d.name = name;
            AylaCloud.deviceChanged(d, new Change("productName=" + name));
            return new EmptyResponse();
        }, success, error);
    }

    /** Puts every control property back to its default (speed type, firmware and serial stay), then deviceChanged. */
    public AylaAPIRequest<EmptyResponse> factoryReset(Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("factoryReset", () -> {
            DeviceRecord d = owned();
            Map<String, Object> defaults = AylaCloud.defaultValues(dsn);
            defaults.keySet().removeAll(AylaCloud.HARDWARE);
            d.values.putAll(defaults);
            AylaCloud.deviceChanged(d, new Change("factoryReset"));
            return new EmptyResponse();
        }, success, error);
    }

    /** Removes the device from the account (it becomes a free candidate again), then deviceListChanged. */
    public AylaAPIRequest<EmptyResponse> unregister(Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("unregister", () -> {
            DeviceRecord d = owned();
            AylaCloud.free(d);
            AylaCloud.deviceListChanged(AylaCloud.sessionsOf(manager.session().account), new ListChange(Collections.emptyList(), Collections.singletonList(dsn)));
            return new EmptyResponse();
        }, success, error);
    }

    public void addListener(DeviceChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DeviceChangeListener listener) {
        listeners.remove(listener);
    }

    /** The LAN connection to the device: there while the device is online, owned by this session and the app is not paused. */
    public AylaLanModule getLanModule() {
        synchronized (AylaCloud.class) {
            DeviceRecord d = AylaCloud.devices.get(dsn);
            MiteNia sdk = MiteNia.sharedInstance();
            AylaSessionManager session = manager.session();
            boolean lan = d != null && d.online && !session.closed && d.owner == session.account && (sdk == null || !sdk.paused);
            if (!lan) return null;
            if (lanModule == null) lanModule = new AylaLanModule(this);
            return lanModule;
        }
    }

    /** The cloud's record of this device when this session's account owns it. */
    DeviceRecord owned() throws AylaError {
        AylaCloud.Account a = AylaCloud.user(manager.session());
        DeviceRecord d = AylaCloud.devices.get(dsn);
        if (d == null || d.owner != a) throw new ServerError(404, "device " + dsn + " not found");
        return d;
    }

    void fireChanged(Change change) {
        for (DeviceChangeListener l : listeners) l.deviceChanged(this, change);
    }

    void fireLanStateChanged(boolean lanEnabled) {
        for (DeviceChangeListener l : listeners) l.deviceLanStateChanged(this, lanEnabled, null);
    }

    /** Stable across sessions and processes: depends on the DSN only. */
    @Override
    public String toString() {
        return "AylaDevice{dsn=" + dsn + "}";
    }
}
