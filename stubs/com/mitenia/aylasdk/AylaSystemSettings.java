// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import android.content.Context;

/**
 * The settings given to MiteNia.initialize. appId, appSecret and context are required (any non-empty ids); the
 * other fields are kept as given and change nothing in the stand-in.
 */
public class AylaSystemSettings {
    public enum ServiceType { Field }

    /** Names the properties the SDK manages for a gateway device. */
    public interface DeviceDetailProvider {
        String[] getManagedPropertyNames(AylaDevice gateway);
    }

    public String appId;
    public String appSecret;
    public Context context;
    public ServiceType serviceType = ServiceType.Field;
    public boolean allowLANConnectionToSharedDevices = true;
    public DeviceDetailProvider deviceDetailProvider;
}
