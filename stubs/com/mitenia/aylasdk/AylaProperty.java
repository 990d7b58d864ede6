// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaCloud.DeviceRecord;
import com.mitenia.aylasdk.change.Change;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.PreconditionError;

import java.util.Map;

/**
 * A device property; its value is read live from the cloud (Integer, or String for text properties). The app may
 * write the SET_* properties and OPEN_COMMAND_STR2. When the device is online it echoes a SET_X value to GET_X.
 */
public class AylaProperty<T> {
    private final AylaDevice device;
    private final String name;

    AylaProperty(AylaDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        synchronized (AylaCloud.class) {
            DeviceRecord d = AylaCloud.devices.get(device.getDsn());
            return d == null ? null : (T) d.values.get(name);
        }
    }

    /** Writes the value over the LAN connection; fails when the device has none (see AylaDevice.getLanModule). */
    public AylaAPIRequest<AylaDatapoint> createDatapoint(Object value, Map<String, String> metadata,
                                                         Response.Listener<? super AylaDatapoint> success, ErrorListener error) {
        // The metadata argument is ignored here and never stored; the SDK sends it with the
        // datapoint.
        return AylaAPIRequest.enqueue("createDatapoint", () -> {
            if (device.getLanModule() == null) throw new PreconditionError("Device is not in LAN mode");
            return write(value);
        }, success, error);
    }

    /** Writes the value through the cloud. */
    public AylaAPIRequest<AylaDatapoint> createDatapointCloud(Object value, Map<String, String> metadata,
                                                              Response.Listener<? super AylaDatapoint> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("createDatapointCloud", () -> write(value), success, error);
    }

    private AylaDatapoint write(Object value) throws AylaError {
        DeviceRecord d = device.owned();
        if (!name.startsWith("SET_") && !name.equals("OPEN_COMMAND_STR2")) {
            throw new InvalidArgumentError("Property " + name + " is read-only");
        }
        Object v = coerce(d.values.get(name), value);
        d.values.put(name, v);
        String echo = "GET_" + name.substring(4);
        if (d.online && name.startsWith("SET_") && d.values.containsKey(echo)) d.values.put(echo, v);
        AylaCloud.deviceChanged(d, new Change("property " + name + "=" + v));
        return new AylaDatapoint(name, v);
    }

    private Object coerce(Object current, Object value) throws InvalidArgumentError {
        if (value != null && current instanceof String) return value.toString();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).intValue()) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // falls through to the error below
            }
        }
        throw new InvalidArgumentError("Invalid value " + value + " for " + name);
    }

    @Override
    public String toString() {
        return "AylaProperty{" + device.getDsn() + "/" + name + "=" + getValue() + "}";
    }
}
