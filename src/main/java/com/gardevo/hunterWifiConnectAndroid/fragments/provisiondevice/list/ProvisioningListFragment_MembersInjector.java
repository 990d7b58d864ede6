package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list;

import app.analytics.EventLogger;
import g.a;

/**
 * Sets the event logger field on a list fragment, taking a fresh value from the provider each time
 * members are injected.
 */
public final class ProvisioningListFragment_MembersInjector implements a<ProvisioningListFragment> {
  private final j.a.a<EventLogger> firebaseEventLoggerProvider;

  public ProvisioningListFragment_MembersInjector(
      j.a.a<EventLogger> firebaseEventLoggerProvider) {
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
  }

  public static a<ProvisioningListFragment> create(
      j.a.a<EventLogger> firebaseEventLoggerProvider) {
    return new ProvisioningListFragment_MembersInjector(firebaseEventLoggerProvider);
  }

  @Override
  public void injectMembers(ProvisioningListFragment instance) {
    injectFirebaseEventLogger(instance, firebaseEventLoggerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must stay non-private and keep this name.
   */
  public static void injectFirebaseEventLogger(ProvisioningListFragment instance,
      EventLogger firebaseEventLogger) {
    instance.firebaseEventLogger = firebaseEventLogger;
  }
}
