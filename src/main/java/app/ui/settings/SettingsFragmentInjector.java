package app.ui.settings;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

/**
 * Implemented by the fragment component so the settings fragment can receive its dependencies.
 */
public interface SettingsFragmentInjector {

	/**
	 * Injects dependencies into the given fragment.
	 */
	void injectSettingsFragment(SettingsFragment settingsFragment);

}
