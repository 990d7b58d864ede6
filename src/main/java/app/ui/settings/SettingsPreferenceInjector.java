package app.ui.settings;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

/**
 * Lets the fragment component inject the nested settings preference fragment.
 */
public interface SettingsPreferenceInjector {

	/**
	 * Injects dependencies into the given fragment.
	 */
	void injectSettingsPreference(SettingsFragment.SettingsPreferenceFragment settingsFragment);

}
