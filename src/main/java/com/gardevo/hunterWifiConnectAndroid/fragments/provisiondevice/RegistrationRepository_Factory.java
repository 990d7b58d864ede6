/*
 * Supplies RegistrationRepository objects for injection from three providers: a DeviceManager, an
 * EventLogger and a Context. Each get() call reads every provider once and builds a new repository
 * through newInstance. create() is the static entry point that wraps the providers in a factory.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import android.content.Context;

import app.analytics.EventLogger;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class RegistrationRepository_Factory implements Provider<RegistrationRepository> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<EventLogger> firebaseEventLoggerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order here is manager, logger, context. That differs from
   * DeterminationRepository_Factory, which takes initializer, context, logger, so callers must
   * keep each factory's own order.
   */
  public RegistrationRepository_Factory(Provider<DeviceManager> deviceManagerProvider,
      Provider<EventLogger> firebaseEventLoggerProvider, Provider<Context> contextProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationRepository get() {
    return newInstance(deviceManagerProvider.get(), firebaseEventLoggerProvider.get(), contextProvider.get());
  }

  public static RegistrationRepository_Factory create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<EventLogger> firebaseEventLoggerProvider, Provider<Context> contextProvider) {
    return new RegistrationRepository_Factory(deviceManagerProvider, firebaseEventLoggerProvider, contextProvider);
  }

  public static RegistrationRepository newInstance(DeviceManager deviceManager,
      EventLogger firebaseEventLogger, Context context) {
    return new RegistrationRepository(deviceManager, firebaseEventLogger, context);
  }
}
