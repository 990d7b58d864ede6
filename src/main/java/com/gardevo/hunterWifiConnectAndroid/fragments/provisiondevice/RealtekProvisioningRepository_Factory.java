/*
 * Builds RealtekProvisioningRepository objects for injection from two stored providers, an
 * AylaInitializer and an Android Context. get() reads both providers in that order each time and
 * forwards the values to newInstance. newInstance calls the constructor, so this class never
 * reuses an instance.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import android.content.Context;

import app.init.AylaInitializer;

import javax.inject.Provider;

public final class RealtekProvisioningRepository_Factory implements Provider<RealtekProvisioningRepository> {
  private final Provider<AylaInitializer> aylaInitializerProvider;

  private final Provider<Context> contextProvider;

  public RealtekProvisioningRepository_Factory(Provider<AylaInitializer> aylaInitializerProvider,
      Provider<Context> contextProvider) {
    this.aylaInitializerProvider = aylaInitializerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealtekProvisioningRepository get() {
    return newInstance(aylaInitializerProvider.get(), contextProvider.get());
  }

  public static RealtekProvisioningRepository_Factory create(
      Provider<AylaInitializer> aylaInitializerProvider, Provider<Context> contextProvider) {
    return new RealtekProvisioningRepository_Factory(aylaInitializerProvider, contextProvider);
  }

  /**
   * Argument order must match the repository constructor: initializer first, then context.
   */
  public static RealtekProvisioningRepository newInstance(AylaInitializer aylaInitializer,
      Context context) {
    return new RealtekProvisioningRepository(aylaInitializer, context);
  }
}
