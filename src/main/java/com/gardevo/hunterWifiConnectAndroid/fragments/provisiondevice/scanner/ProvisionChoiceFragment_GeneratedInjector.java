package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner;

/**
 * Reached by casting the generated component in the provision choice base class.
 */
public interface ProvisionChoiceFragment_GeneratedInjector {
  /**
   * Called once per fragment, from inject() in its base class.
   */
  void injectProvisionChoiceFragment(ProvisionChoiceFragment provisionChoiceFragment);
}
