/*
 * Creates ProvisioningSharedViewModel objects. Each one is built by newInstance around a
 * repository taken from the stored provider at the moment get() is called.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import javax.inject.Provider;

public final class ProvisioningSharedViewModel_Factory implements Provider<ProvisioningSharedViewModel> {
  private final Provider<ProvisioningSharedRepository> repositoryProvider;

  public ProvisioningSharedViewModel_Factory(Provider<ProvisioningSharedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProvisioningSharedViewModel get() {
    // The repository is fetched on every call. If its provider does not reuse values, each view
    // model gets its own repository.
    return newInstance(repositoryProvider.get());
  }

  public static ProvisioningSharedViewModel_Factory create(
      Provider<ProvisioningSharedRepository> repositoryProvider) {
    return new ProvisioningSharedViewModel_Factory(repositoryProvider);
  }

  public static ProvisioningSharedViewModel newInstance(
      ProvisioningSharedRepository repository) {
    return new ProvisioningSharedViewModel(repository);
  }
}
