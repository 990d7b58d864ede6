/*
 * Wires the provisioning password entry fragment into Hilt. On the first attach, it builds one
 * context wrapper tied to this fragment and then injects its members. Both steps use a
 * FragmentComponentManager that is created lazily and shared. getContext returns the wrapper, not
 * the host context, and is null before attach. The inflater and the view-model factory are
 * wrapped, so views and view models created here use the same component.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProvisioningPasswordEntry extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * The fragment's own default factory stays as the fallback for view models that Hilt does not
     * create.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Null until the first attach and never cleared afterward. A non-null value means injection
     * has already been started.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_ProvisioningPasswordEntry() {}

    public Hilt_ProvisioningPasswordEntry(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile check avoids locking after the manager is set. The check inside the lock
        // keeps creation to a single manager per fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to change how the component
     * manager is created.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach must come from the same activity. Any other host fails this check,
        // because the existing wrapper and injected members belong to the first one.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Either overload may run first. initializeComponentContext ignores the later call because
        // the wrapper already exists.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public void inject() {
        if (!injected) {
            // Marked before injecting so a repeated call does nothing. The cast requires this
            // object to be a ProvisioningPasswordEntry.
            injected = true;
            ((ProvisioningPasswordEntry_GeneratedInjector) generatedComponent()).injectProvisioningPasswordEntry((ProvisioningPasswordEntry) this);
        }
    }
}
