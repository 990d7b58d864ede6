/*
 * Hilt_ProvisioningListFragment casts its component to this interface to inject the fragment.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list;

public interface ProvisioningListFragment_GeneratedInjector {
  void injectProvisioningListFragment(ProvisioningListFragment provisioningListFragment);
}
