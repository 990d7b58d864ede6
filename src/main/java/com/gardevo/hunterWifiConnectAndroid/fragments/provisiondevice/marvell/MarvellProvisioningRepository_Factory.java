/*
 * Supplies MarvellProvisioningRepository instances from four providers: MarvellFanService,
 * Context, WifiManager and ConnectivityManager. Each get call pulls a fresh value from every
 * provider and calls the constructor. Every call therefore returns a new repository, and create
 * only wraps the four providers.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import javax.inject.Provider;

public final class MarvellProvisioningRepository_Factory implements Provider<MarvellProvisioningRepository> {
  private final Provider<MarvellFanService> marvellFanServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public MarvellProvisioningRepository_Factory(Provider<MarvellFanService> marvellFanServiceProvider,
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.marvellFanServiceProvider = marvellFanServiceProvider;
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public MarvellProvisioningRepository get() {
    // Providers are queried in the order of the constructor's parameters. If any provider throws,
    // construction stops before a repository exists.
    return newInstance(marvellFanServiceProvider.get(), contextProvider.get(), wifiManagerProvider.get(), connectivityManagerProvider.get());
  }

  public static MarvellProvisioningRepository_Factory create(
      Provider<MarvellFanService> marvellFanServiceProvider, Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new MarvellProvisioningRepository_Factory(marvellFanServiceProvider, contextProvider, wifiManagerProvider, connectivityManagerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four dependencies.
   */
  public static MarvellProvisioningRepository newInstance(MarvellFanService marvellFanService,
      Context context, WifiManager wifiManager, ConnectivityManager connectivityManager) {
    return new MarvellProvisioningRepository(marvellFanService, context, wifiManager, connectivityManager);
  }
}
