/*
 * Gives the registration screen its Hilt injection: on the first attach it wraps the host context
 * so it carries this fragment's component, casts that component to
 * ProvisioningRegistrationFragment_GeneratedInjector and injects the subclass once. getContext and
 * the layout inflater both hand out component-carrying wrappers, so views inflated here see the
 * same component. The component manager is built lazily on first use, and view models come from
 * Hilt's fragment factory layered over the default one.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the registration screen, like its neighbours': builds the fragment component lazily, injects the
 * fragment once on first attach and hands out Hilt's view-model factory.
 */
public abstract class Hilt_ProvisioningRegistrationFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; getContext returns this field, so before attach it answers null
     * rather than the host's context.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ProvisioningRegistrationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the same activity; a different one fails the check
        // before any state changes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext because this class's own getContext would return the wrapper,
            // which is still null at this point.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((ProvisioningRegistrationFragment_GeneratedInjector) generatedComponent())
                        .injectProvisioningRegistrationFragment((ProvisioningRegistrationFragment) this);
            }
        }
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context means views inflated by this fragment resolve against
        // its component rather than the bare activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
