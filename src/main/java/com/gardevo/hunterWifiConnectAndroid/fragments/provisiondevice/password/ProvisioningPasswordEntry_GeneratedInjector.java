/*
 * Hilt_ProvisioningPasswordEntry casts its component to this interface to inject the fragment.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password;

public interface ProvisioningPasswordEntry_GeneratedInjector {
  void injectProvisioningPasswordEntry(ProvisioningPasswordEntry provisioningPasswordEntry);
}
