/*
 * Hilt support for the preference list shown inside the settings screen, which follows the same
 * pattern as SettingsFragmentBase on a PreferenceFragmentCompat. onAttach calls
 * initializeComponentContext(). On the first attach that wraps the host context and injects
 * through the lazily built fragment component. Inflated views get a Hilt-aware context, and
 * default view models come through Hilt. getContext() stays null until the first attach.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.ViewModelProvider;

import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SettingsPreferenceFragmentBase extends PreferenceFragmentCompat implements GeneratedComponentManager {

	public ContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public final void initializeComponentContext() {
		// The wrapper is kept for the fragment's lifetime, so later attaches skip wrapping and
		// injection.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			if (!injected) {
				// The cast requires the runtime class to be
				// SettingsFragment.SettingsPreferenceFragment and the component to implement
				// SettingsPreferenceInjector.
				injected = true;
				((SettingsPreferenceInjector) generatedComponent()).injectSettingsPreference(
					(SettingsFragment.SettingsPreferenceFragment) this);
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		// The volatile field with a locked recheck creates exactly one manager across threads.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public Context getContext() {
		return contextWrapper;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(
			FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to a different activity than the wrapper's throws IllegalStateException.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initializeComponentContext();
	}

	@Override
	public void onAttach(Context context) {
		// The AndroidX onAttach(Context) also calls onAttach(Activity) when the host has an
		// activity, and the null check turns this repeat call into a no-op.
		super.onAttach(context);
		initializeComponentContext();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt view models are created by Hilt, and others use the default factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
