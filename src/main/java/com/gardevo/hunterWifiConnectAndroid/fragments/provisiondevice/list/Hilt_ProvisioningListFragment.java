/*
 * Wires the provisioning list fragment into Hilt. On the first attach, it builds one context
 * wrapper tied to this fragment and then injects the fragment's members. Both steps use a
 * FragmentComponentManager that is created lazily and shared. getContext returns that wrapper
 * instead of the host context, so it is null before attach. The layout inflater and the view-model
 * factory are wrapped too, so views and view models created here reach the same component.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list;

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

public abstract class Hilt_ProvisioningListFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Passes the fragment's normal default factory to Hilt as the fallback for view models that
     * Hilt does not build itself.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Null until the first attach and never reset. Once it is set, injection has already been
     * triggered.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_ProvisioningListFragment() {}

    public Hilt_ProvisioningListFragment(int contentLayoutId) {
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
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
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
        // A repeat attach is accepted only for the same activity. A different host fails this
        // state check, because the wrapper and the injected members belong to the first one.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads route here. The null check in initializeComponentContext turns
        // whichever one runs second into a no-op.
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
            // The flag is set before injecting, so a repeated call does nothing. The cast requires
            // this object to be a ProvisioningListFragment.
            injected = true;
            ((ProvisioningListFragment_GeneratedInjector) generatedComponent()).injectProvisioningListFragment((ProvisioningListFragment) this);
        }
    }
}
