/*
 * Provides the ProvisioningSharedViewModel key string. create() always returns one shared
 * instance, and get() delegates to the static provide().
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvisioningSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProvisioningSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProvisioningSharedViewModel_HiltModules.KeyModule.provide();
    // Rejects a null key with this message, because the providing method is not marked as
    // nullable.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * This holder class loads only when create() first reads INSTANCE, so the single factory object
   * is made lazily. Class initialization keeps it to one object.
   */
  public static final class InstanceHolder {
    private static final ProvisioningSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvisioningSharedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
