/*
 * Provides the RegistrationViewModel key string through a single shared factory. get() and
 * provide() both return the KeyModule value after a null check.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import java.util.Objects;

import javax.inject.Provider;

public final class RegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RegistrationViewModel_HiltModules.KeyModule.provide();
    // A null key fails fast with a NullPointerException carrying this message, so it never reaches
    // injection.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final RegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegistrationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
