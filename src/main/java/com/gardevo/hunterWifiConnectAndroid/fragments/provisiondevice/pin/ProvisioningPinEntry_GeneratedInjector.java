/*
 * Hilt_ProvisioningPinEntry casts its component to this interface to inject the fragment.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin;

public interface ProvisioningPinEntry_GeneratedInjector {
  void injectProvisioningPinEntry(ProvisioningPinEntry provisioningPinEntry);
}
