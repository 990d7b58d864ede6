/*
 * Gives the provision choice screen its Hilt injection through the same attach-time path as the
 * registration screen's base, but split into overridable steps. getComponentManager builds the
 * manager once through createComponentManager, and generatedComponent and componentManager both go
 * through it. inject casts the component to ProvisionChoiceFragment_GeneratedInjector. Each
 * onAttach overload calls initializeComponentContext, which wraps the host context only while no
 * wrapper exists and then calls inject.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the provision choice fragment, like the other provisioning fragments' bases: wraps the
 * context and injects the fragment once, on the first attach.
 */
public abstract class Hilt_ProvisionChoiceFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Wraps the default factory in Hilt's fragment factory, which every view-model lookup from
     * this fragment then goes through.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The no-argument constructor leaves the content layout unset; the int one passes a layout
     * resource on to Fragment.
     */
    public Hilt_ProvisionChoiceFragment() {}

    public Hilt_ProvisionChoiceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs only when the wrapper was just created, and inject itself skips once the flag
            // is set, so repeated attaches inject at most once.
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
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
     * Public and non-final, so a subclass can supply another manager; getComponentManager calls it
     * at most once, inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the field once so the null check and findActivity see the same value.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns the wrapper built on attach, or null before it.
        return componentContext;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ProvisionChoiceFragment_GeneratedInjector) generatedComponent()).injectProvisionChoiceFragment((ProvisionChoiceFragment) this);
        }
    }
}
