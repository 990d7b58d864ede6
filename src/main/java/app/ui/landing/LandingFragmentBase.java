/*
 * Gives the landing fragment its dependency-injection context. On attach, it wraps the host
 * context and injects LandingFragment once via the generated component. That wrapper is returned
 * from getContext and used to build the layout inflater. The component manager is created lazily,
 * at most once, even under concurrent calls. ViewModels use a factory wrapped around the default
 * one, and onAttach performs injection before subclass code runs.
 */
package app.ui.landing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.landing.LandingFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class LandingFragmentBase extends Fragment implements GeneratedComponentManager {

    // context wrapper, initialized lazily and returned by getContext()
    public ContextWrapper contextWrapper;

    // the actual component manager object
    // we lazy load it on demand
    public volatile FragmentComponentManager componentManager;

    // guards the lazy creation of the component manager
    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so repeated initialization never injects twice.
     */
    public boolean componentInjected = false;

    public LandingFragmentBase() {}

    /**
     * Creates the component manager on first use.
     *
     * @return generated component for this FragmentComponentManager
     */
    @Override
    public final Object generatedComponent() {
        // The volatile check avoids locking once created; rechecking inside the lock prevents two
        // threads that both saw null from creating separate managers.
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
        // Returns the injection-aware wrapper, not the raw host context; it is null before
        // onAttach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets injected ViewModels be constructed with their dependencies by wrapping the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Later attaches reuse the wrapper built on the first attach.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            if (!componentInjected) {
                componentInjected = true;
                ((LandingFragmentInjector) generatedComponent()).inject((LandingFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped around this fragment, so view injection can
        // reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A stored wrapper must belong to the activity now attaching; otherwise checkState throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    public LandingFragmentBase(int contentLayoutId) {
        // Fragment inflates the given layout resource as this fragment's view.
        super(contentLayoutId);
    }
}
