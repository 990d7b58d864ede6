package app.base;

import android.app.Application;

import com.gardevo.hunterWifiConnectAndroid.framework.HunterApplication;

import g.b.a.c.c.ApplicationComponentManager;
import g.b.a.c.c.e_2;

import g.b.b.GeneratedComponentManager;

/**
 * Application base that owns the app-wide component and injects the application on creation.
 */
public abstract class HunterApplicationBase extends Application implements GeneratedComponentManager {

	public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new e_2() {
	});

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate() {
		((ApplicationInjector) generatedComponent()).injectApplication((HunterApplication) this);
		super.onCreate();
	}

}
