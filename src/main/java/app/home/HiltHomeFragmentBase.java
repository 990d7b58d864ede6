/*
 * Plugs the home screen fragment into Hilt injection. On attach it wraps the host context in a
 * component-aware wrapper and injects the fragment once through HomeFragmentInjector. That wrapper
 * is what getContext returns, and a component wrapper is also used for layout inflation. The
 * component manager is created lazily on first use and reused by all later calls.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltHomeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the double-checked creation of componentManager; it is final so every thread
     * locks the same object.
     */
    public final Object lock;

    {
        this.lock = new Object();
        this.injected = false;
    }

    public HiltHomeFragmentBase() {

    }

    public HiltHomeFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unsynchronized first read see a
        // fully built manager, and the second check inside the lock stops two threads from each
        // building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapper, so before onAttach this gives null even when a host context already
        // exists.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The body runs once per instance: later attach calls find the wrapper already set and
        // skip both wrapping and injection.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            if (!injected) {
                // Set before inject, so injection happens at most once. The cast below requires
                // the instance to be a HomeFragment and the component to implement
                // HomeFragmentInjector, or it throws ClassCastException.
                injected = true;
                ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapper attachedWrapper = this.contextWrapper;
        // A second attach to the same activity passes. An attach to a different activity fails the
        // check, because the stored wrapper still points at the first one.
        if (attachedWrapper != null && FragmentComponentManager.findActivity(attachedWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
