/*
 * Holds the Hilt module parts for ProvisioningSharedViewModel. KeyModule supplies the class's full
 * name as a string key, and BindsModule exposes the view model as a plain ViewModel.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import androidx.lifecycle.ViewModel;

public final class ProvisioningSharedViewModel_HiltModules {
  private ProvisioningSharedViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProvisioningSharedViewModel vm);
  }
}
