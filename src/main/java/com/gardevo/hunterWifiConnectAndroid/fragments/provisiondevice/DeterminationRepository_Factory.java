/*
 * Builds a DeterminationRepository for dependency injection. The three providers are stored at
 * construction. Each get() call pulls one value from every provider and passes them to
 * newInstance, which always calls the constructor. So this class never hands out the same
 * repository twice.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice;

import android.content.Context;

import app.analytics.EventLogger;
import app.init.AylaInitializer;

import javax.inject.Provider;

public final class DeterminationRepository_Factory implements Provider<DeterminationRepository> {
  private final Provider<AylaInitializer> aylaInitializerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventLogger> firebaseEventLoggerProvider;

  public DeterminationRepository_Factory(Provider<AylaInitializer> aylaInitializerProvider,
      Provider<Context> contextProvider, Provider<EventLogger> firebaseEventLoggerProvider) {
    this.aylaInitializerProvider = aylaInitializerProvider;
    this.contextProvider = contextProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
  }

  @Override
  public DeterminationRepository get() {
    // Providers are read in constructor order: initializer, context, logger. Nothing is cached, so
    // each call yields a new repository built from whatever the providers return at that moment.
    return newInstance(aylaInitializerProvider.get(), contextProvider.get(), firebaseEventLoggerProvider.get());
  }

  public static DeterminationRepository_Factory create(
      Provider<AylaInitializer> aylaInitializerProvider, Provider<Context> contextProvider,
      Provider<EventLogger> firebaseEventLoggerProvider) {
    return new DeterminationRepository_Factory(aylaInitializerProvider, contextProvider, firebaseEventLoggerProvider);
  }

  /**
   * Lets callers that already hold the three values build the repository without wrapping them in
   * providers.
   */
  public static DeterminationRepository newInstance(AylaInitializer aylaInitializer,
      Context context, EventLogger firebaseEventLogger) {
    return new DeterminationRepository(aylaInitializer, context, firebaseEventLogger);
  }
}
