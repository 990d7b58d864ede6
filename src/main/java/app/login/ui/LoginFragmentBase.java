/*
 * Hilt-style base for LoginFragment. On attach it wraps the fragment's context in a component
 * context wrapper and injects the fragment once through LoginFragmentInjector. Layout inflation
 * and the default view-model factory are routed through Hilt. The component manager is built
 * lazily and shared behind a lock. Order: onAttach, then initializeComponentContext, then
 * generatedComponent, then inject.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class LoginFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; getContext returns this field, so it yields null before attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set to true before injecting, so a second call to initializeComponentContext never injects
     * the fragment twice.
     */
    public boolean disabled = false;

    public final void initializeComponentContext() {
        // Both onAttach overloads call this method, and the null check makes any call after the
        // first do nothing.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            if (!disabled) {
                disabled = true;
                ((LoginFragmentInjector) generatedComponent()).inject((LoginFragment) this);
            }
        }
    }

    public LoginFragmentBase() {}

    public LoginFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper from the first attach is kept, so a later attach to a different activity
        // fails this check instead of silently keeping a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped so that views inflated for this fragment can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                inflater,
                this));
    }

    @Override
    public Context getContext() {
        // Returns the component wrapper rather than the host context that super would return.
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt view models can be created, with super's
        // factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // the component manager is created once, under the lock
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that a thread which waited here reuses the
                // instance another thread just built.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
}
