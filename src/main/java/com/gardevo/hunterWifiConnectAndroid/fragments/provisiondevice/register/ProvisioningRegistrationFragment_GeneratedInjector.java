package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register;

/**
 * Reached by casting the generated component in the registration screen's base class.
 */
public interface ProvisioningRegistrationFragment_GeneratedInjector {
  /**
   * Called once per fragment, from its base class's first attach.
   */
  void injectProvisioningRegistrationFragment(ProvisioningRegistrationFragment provisioningRegistrationFragment);
}
