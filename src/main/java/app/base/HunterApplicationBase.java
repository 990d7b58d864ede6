/*
 * Application base that owns the app-wide Hilt component and injects the application with it at
 * startup.
 */
package app.base;

import android.app.Application;

import com.gardevo.hunterWifiConnectAndroid.framework.HunterApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HunterApplicationBase extends Application implements GeneratedComponentManager<Object> {

	public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
		@Override
		public Object get() {
			// The supplier runs when the manager first needs the component, building it around
			// this application instance.
			return new HunterComponents.Singleton(HunterApplicationBase.this);
		}
	});

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	/**
	 * The casts need the component to implement ApplicationInjector and this object to be a
	 * HunterApplication. Because injection comes before super.onCreate(), the fields are set once
	 * that call returns.
	 */
	@Override
	public void onCreate() {
		((ApplicationInjector) generatedComponent()).injectApplication((HunterApplication) this);
		super.onCreate();
	}

}
