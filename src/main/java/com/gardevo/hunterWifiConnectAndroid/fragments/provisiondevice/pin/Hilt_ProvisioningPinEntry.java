package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin;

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
 * Base for the PIN entry fragment; it uses the same attach and inject pattern as the other
 * provisioning fragments.
 */
public abstract class Hilt_ProvisioningPinEntry extends Fragment implements b_2 {

    @Override public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }
    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_ProvisioningPinEntry() {}

    public Hilt_ProvisioningPinEntry(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first attach creates the wrapper and injects.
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
        // Lazy creation under a lock, relying on the volatile field.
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
        // Rejects a second attach to a different activity.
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
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Gives null before the first attach.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * Injects at most once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ProvisioningPinEntry_GeneratedInjector) generatedComponent()).injectProvisioningPinEntry((ProvisioningPinEntry) this);
        }
    }
}
