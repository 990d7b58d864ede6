/*
 * Groups the Hilt module parts for RegistrationViewModel. KeyModule returns the class's fully
 * qualified name as the key string, and BindsModule declares the view model bound as a ViewModel.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import androidx.lifecycle.ViewModel;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RegistrationViewModel vm);
  }
}
