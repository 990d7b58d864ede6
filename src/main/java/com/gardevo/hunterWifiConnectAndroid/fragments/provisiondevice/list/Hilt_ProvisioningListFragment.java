package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.scope.c0;

import g.b.a.c.c.f_2;
import g.b.b.b_2;

/**
 * Base for the list fragment: wraps the fragment's context so that injection runs once, on the
 * first attach.
 */
public abstract class Hilt_ProvisioningListFragment extends Fragment implements b_2 {

    @Override public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }
    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_ProvisioningListFragment() {}

    public Hilt_ProvisioningListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs on every attach, but the null check means only the first one builds the wrapper and
     * injects; later attaches keep the first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final f_2 getComponentManager() {
        // Double-checked lazy creation; the field is volatile so a thread that skips the lock
        // still sees a fully built manager.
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
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Attaching again to a different activity fails here, because the wrapper and injected
        // members are tied to the first one.
        f.f.a.a.b_2.y(wrapper == null
                        || f_2.b(wrapper) == activity,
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
        // Wraps the inflater's context too, so views inflated by this fragment get the
        // fragment-bound wrapper.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Returns null until the first attach, and after that always the wrapper rather than the raw
     * host context.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * The flag makes injection happen at most once per instance, even if onAttach runs again after
     * a detach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ProvisioningListFragment_GeneratedInjector) generatedComponent()).injectProvisioningListFragment((ProvisioningListFragment) this);
        }
    }
}
