/*
 * Supplies ProvisioningSharedRepository instances to the injector. On each get() it reads an
 * AylaInitializer from its single provider and passes it to the constructor through newInstance.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import app.init.AylaInitializer;

import javax.inject.Provider;

public final class ProvisioningSharedRepository_Factory implements Provider<ProvisioningSharedRepository> {
  private final Provider<AylaInitializer> aylaInitializerProvider;

  public ProvisioningSharedRepository_Factory(
      Provider<AylaInitializer> aylaInitializerProvider) {
    this.aylaInitializerProvider = aylaInitializerProvider;
  }

  @Override
  public ProvisioningSharedRepository get() {
    // There is no caching here: every call builds a new repository around whatever the provider
    // returns.
    return newInstance(aylaInitializerProvider.get());
  }

  public static ProvisioningSharedRepository_Factory create(
      Provider<AylaInitializer> aylaInitializerProvider) {
    return new ProvisioningSharedRepository_Factory(aylaInitializerProvider);
  }

  public static ProvisioningSharedRepository newInstance(AylaInitializer aylaInitializer) {
    return new ProvisioningSharedRepository(aylaInitializer);
  }
}
