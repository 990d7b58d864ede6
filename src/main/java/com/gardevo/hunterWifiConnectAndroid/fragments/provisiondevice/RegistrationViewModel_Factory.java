/*
 * Builds RegistrationViewModel instances from four repository providers: determination, Realtek
 * provisioning, Marvell provisioning and registration. The providers are stored by the constructor
 * or by create(). Each get() reads all four in that order and passes the values to newInstance,
 * which calls the view model's constructor. The other factories in this package implement the
 * matching Provider types, so they can serve as those providers; for example,
 * RegistrationRepository_Factory can fill the last slot.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellProvisioningRepository;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Provider<RegistrationViewModel> {
  private final Provider<DeterminationRepository> determinationRepositoryProvider;

  private final Provider<RealtekProvisioningRepository> realtekProvisioningRepositoryProvider;

  private final Provider<MarvellProvisioningRepository> marvelProvisioningRepositoryProvider;

  private final Provider<RegistrationRepository> registrationRepositoryProvider;

  public RegistrationViewModel_Factory(
      Provider<DeterminationRepository> determinationRepositoryProvider,
      Provider<RealtekProvisioningRepository> realtekProvisioningRepositoryProvider,
      Provider<MarvellProvisioningRepository> marvelProvisioningRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider) {
    this.determinationRepositoryProvider = determinationRepositoryProvider;
    this.realtekProvisioningRepositoryProvider = realtekProvisioningRepositoryProvider;
    this.marvelProvisioningRepositoryProvider = marvelProvisioningRepositoryProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // All four providers are queried on every call. Each view model therefore gets whatever those
    // providers return at that moment: new repositories unless a provider reuses its values.
    return newInstance(determinationRepositoryProvider.get(), realtekProvisioningRepositoryProvider.get(), marvelProvisioningRepositoryProvider.get(), registrationRepositoryProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<DeterminationRepository> determinationRepositoryProvider,
      Provider<RealtekProvisioningRepository> realtekProvisioningRepositoryProvider,
      Provider<MarvellProvisioningRepository> marvelProvisioningRepositoryProvider,
      Provider<RegistrationRepository> registrationRepositoryProvider) {
    return new RegistrationViewModel_Factory(determinationRepositoryProvider, realtekProvisioningRepositoryProvider, marvelProvisioningRepositoryProvider, registrationRepositoryProvider);
  }

  /**
   * The four arguments have distinct types, so swapping two of them fails to compile. Their order
   * follows the view model's constructor.
   */
  public static RegistrationViewModel newInstance(
      DeterminationRepository determinationRepository,
      RealtekProvisioningRepository realtekProvisioningRepository,
      MarvellProvisioningRepository marvelProvisioningRepository,
      RegistrationRepository registrationRepository) {
    return new RegistrationViewModel(determinationRepository, realtekProvisioningRepository, marvelProvisioningRepository, registrationRepository);
  }
}
