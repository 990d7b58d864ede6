/*
 * Fills the EventLogger field of a ProvisioningListFragment. injectMembers takes a value from the
 * provider on every call, and the static helper writes it straight into the fragment's field.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list;

import app.analytics.EventLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProvisioningListFragment_MembersInjector implements MembersInjector<ProvisioningListFragment> {
  private final Provider<EventLogger> firebaseEventLoggerProvider;

  public ProvisioningListFragment_MembersInjector(
      Provider<EventLogger> firebaseEventLoggerProvider) {
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
  }

  public static MembersInjector<ProvisioningListFragment> create(
      Provider<EventLogger> firebaseEventLoggerProvider) {
    return new ProvisioningListFragment_MembersInjector(firebaseEventLoggerProvider);
  }

  @Override
  public void injectMembers(ProvisioningListFragment instance) {
    // The provider is asked again on each call, so whether fragments share one logger depends on
    // how EventLogger is bound.
    injectFirebaseEventLogger(instance, firebaseEventLoggerProvider.get());
  }

  public static void injectFirebaseEventLogger(ProvisioningListFragment instance,
      EventLogger firebaseEventLogger) {
    instance.firebaseEventLogger = firebaseEventLogger;
  }
}
