/*
 * Connects a create-account fragment to Hilt. The first attach wraps the host context, lazily
 * builds the fragment component, and injects the concrete fragment once through
 * ConfirmFragmentInjector. Both onAttach overloads lead into initializeComponentContext, so
 * injection finishes before the subclass uses its injected fields. The wrapped context is then
 * returned by getContext and used by the layout inflater.
 */
package app.createaccount.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class CreateAccountConfirmFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second pass through initializeComponentContext cannot
     * inject again.
     */
    public boolean injected = false;

    public CreateAccountConfirmFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public CreateAccountConfirmFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has run initializeComponentContext.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can build ViewModels with injected constructors and falls back to the
        // default factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Injection runs at most once per instance. The cast works only when the runtime
            // subclass is CreateAccountConfirmFragment; any other subclass throws
            // ClassCastException here.
            if (!this.injected) {
                this.injected = true;
                ((ConfirmFragmentInjector)this.generatedComponent()).injectCreateAccountConfirmFragment((CreateAccountConfirmFragment)this);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater means views inflated by this fragment see the Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Fails if the fragment is attached again to a different activity, because the cached
        // wrapper still belongs to the first one.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
    }
}
