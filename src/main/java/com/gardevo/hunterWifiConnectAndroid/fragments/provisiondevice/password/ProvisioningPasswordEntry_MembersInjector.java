/*
 * Fills the PreferenceStore field of a ProvisioningPasswordEntry. injectMembers takes a value from
 * the provider on each call, and the static helper assigns it directly to the fragment's field.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password;

import app.prefs.PreferenceStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProvisioningPasswordEntry_MembersInjector implements MembersInjector<ProvisioningPasswordEntry> {
  private final Provider<PreferenceStore> sharedPreferencesProvider;

  public ProvisioningPasswordEntry_MembersInjector(
      Provider<PreferenceStore> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ProvisioningPasswordEntry> create(
      Provider<PreferenceStore> sharedPreferencesProvider) {
    return new ProvisioningPasswordEntry_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProvisioningPasswordEntry instance) {
    // A fresh provider lookup runs on each call, so sharing one store across fragments depends on
    // how PreferenceStore is bound.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(ProvisioningPasswordEntry instance,
      PreferenceStore sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
