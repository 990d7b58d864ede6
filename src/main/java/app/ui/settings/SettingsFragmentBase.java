package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.scope.ViewModelProvider;

import f.f.a.a.b_2;

import g.b.a.c.c.FragmentComponentManager;

import g.b.b.GeneratedComponentManager;

/**
 * Hilt base for the settings fragment that wraps its context and injects it once when it is first
 * attached.
 */
public abstract class SettingsFragmentBase extends Fragment implements GeneratedComponentManager {

	public ContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	/**
	 * Runs on every attach but only builds the wrapper and injects the first time, because later
	 * calls find the wrapper already set.
	 */
	public final void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
			if (!injected) {
				injected = true;
				((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
			}
		}
	}

	/**
	 * Double-checked locking on the volatile field means only one component manager is ever
	 * created across threads.
	 */
	@Override
	public final Object generatedComponent() {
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
		// Returns null until onAttach has built the wrapper.
		return contextWrapper;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Inflated views get a Hilt wrapper around the inflater so view-level injection can find
		// this fragment.
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(
			new ViewComponentManager.FragmentContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A second attach must reach the same activity; a retained fragment reattached to a new
		// activity fails here.
		b_2.y(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initializeComponentContext();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
	}

	public SettingsFragmentBase() {}

	public SettingsFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return b_2.L0(this, super.getDefaultViewModelProviderFactory());
	}

}
