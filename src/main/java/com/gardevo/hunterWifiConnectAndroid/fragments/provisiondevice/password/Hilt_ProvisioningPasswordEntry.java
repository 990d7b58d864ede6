package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password;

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
 * Base for the password entry fragment; it follows the same attach and inject rules as the list
 * fragment base.
 */
public abstract class Hilt_ProvisioningPasswordEntry extends Fragment implements b_2 {

    @Override public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }
    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_ProvisioningPasswordEntry() {}

    public Hilt_ProvisioningPasswordEntry(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first attach creates the wrapper and injects; later attaches reuse it.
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
        // Lazy creation under a lock; the volatile field makes the unlocked first check valid.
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
        // Fails on a second attach to another activity, since the injected state belongs to the
        // first.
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
            ((ProvisioningPasswordEntry_GeneratedInjector) generatedComponent()).injectProvisioningPasswordEntry((ProvisioningPasswordEntry) this);
        }
    }
}
