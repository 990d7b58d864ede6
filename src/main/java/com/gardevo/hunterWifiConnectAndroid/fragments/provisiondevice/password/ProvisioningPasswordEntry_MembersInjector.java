package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password;

import app.prefs.PreferenceStore;
import g.a;

/**
 * Sets the preference store field on the password entry fragment.
 */
public final class ProvisioningPasswordEntry_MembersInjector implements a<ProvisioningPasswordEntry> {
  private final j.a.a<PreferenceStore> sharedPreferencesProvider;

  public ProvisioningPasswordEntry_MembersInjector(
      j.a.a<PreferenceStore> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static a<ProvisioningPasswordEntry> create(
      j.a.a<PreferenceStore> sharedPreferencesProvider) {
    return new ProvisioningPasswordEntry_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProvisioningPasswordEntry instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and keep this name.
   */
  public static void injectSharedPreferences(ProvisioningPasswordEntry instance,
      PreferenceStore sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
