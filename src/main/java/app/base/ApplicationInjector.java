package app.base;

import com.gardevo.hunterWifiConnectAndroid.framework.HunterApplication;

/**
 * Implemented by the application component to inject the application instance.
 */
public interface ApplicationInjector {

	/**
	 * Injects dependencies into the given application.
	 */
	void injectApplication(HunterApplication application);

}
