package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import j.a.a;

/**
 * Builds a repository by pulling each of its four dependencies from its provider on every get()
 * call.
 */
public final class MarvellProvisioningRepository_Factory implements a {
  private final a<MarvellFanService> marvellFanServiceProvider;

  private final a<Context> contextProvider;

  private final a<WifiManager> wifiManagerProvider;

  private final a<ConnectivityManager> connectivityManagerProvider;

  public MarvellProvisioningRepository_Factory(a<MarvellFanService> marvellFanServiceProvider,
      a<Context> contextProvider, a<WifiManager> wifiManagerProvider,
      a<ConnectivityManager> connectivityManagerProvider) {
    this.marvellFanServiceProvider = marvellFanServiceProvider;
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public MarvellProvisioningRepository get() {
    // Arguments go in constructor order: fan service, context, wifi manager, connectivity manager.
    return newInstance(marvellFanServiceProvider.get(), contextProvider.get(), wifiManagerProvider.get(), connectivityManagerProvider.get());
  }

  public static MarvellProvisioningRepository_Factory create(
      a<MarvellFanService> marvellFanServiceProvider, a<Context> contextProvider,
      a<WifiManager> wifiManagerProvider,
      a<ConnectivityManager> connectivityManagerProvider) {
    return new MarvellProvisioningRepository_Factory(marvellFanServiceProvider, contextProvider, wifiManagerProvider, connectivityManagerProvider);
  }

  public static MarvellProvisioningRepository newInstance(MarvellFanService marvellFanService,
      Context context, WifiManager wifiManager, ConnectivityManager connectivityManager) {
    return new MarvellProvisioningRepository(marvellFanService, context, wifiManager, connectivityManager);
  }
}
