/*
 * Hilt support for the settings fragment. It wraps the host context so the fragment and its
 * inflated views resolve dependencies from a fragment-level component, and it injects the fragment
 * once on first attach. It also routes default view model creation through Hilt. Both onAttach
 * overloads call initializeComponentContext(), which builds the wrapper and then asks
 * generatedComponent() for the lazily created component. getContext() returns the wrapper, so it
 * is null before attach.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SettingsFragmentBase extends Fragment implements GeneratedComponentManager {

	public ContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public final void initializeComponentContext() {
		// The wrapper is never cleared, so only the first attach wraps and injects.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			if (!injected) {
				// The flag is set before inject runs. The cast needs the runtime class to be
				// SettingsFragment.
				injected = true;
				((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking on the volatile field makes racing threads share one manager.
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
		// Reattaching to a different activity than the wrapper's throws IllegalStateException
		// here.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initializeComponentContext();
	}

	@Override
	public void onAttach(Context context) {
		// AndroidX's onAttach(Context) also calls onAttach(Activity) when there is a host
		// activity, so the null check keeps this second call from doing anything.
		super.onAttach(context);
		initializeComponentContext();
	}

	public SettingsFragmentBase() {}

	public SettingsFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Hilt builds the view models it knows, and others fall back to the default factory.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
