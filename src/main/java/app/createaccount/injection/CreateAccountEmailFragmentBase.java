/*
 * Connects the email-and-password create-account fragment to Hilt. On the first attach it wraps
 * the host context, builds the fragment component on demand, and injects the fragment once through
 * EmailPasswordFragmentInjector. Both onAttach overloads end in initializeComponentContext, so
 * injected fields are ready before subclass code runs. The same wrapped context backs getContext
 * and layout inflation.
 */
package app.createaccount.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class CreateAccountEmailFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile together with componentLock makes the lazy creation in generatedComponent build
     * exactly one manager even when threads race.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before injecting so a repeated initializeComponentContext call cannot inject twice.
     */
    public boolean injected = false;

    public CreateAccountEmailFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public CreateAccountEmailFragmentBase() {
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
        // Null before the first attach, because componentContext is only assigned in
        // initializeComponentContext.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets ViewModels declared for Hilt receive their dependencies; other ViewModels go
        // through the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The cast needs the runtime subclass to be CreateAccountEmailAndPasswordFragment, or
            // it throws ClassCastException.
            if (!this.injected) {
                this.injected = true;
                ((EmailPasswordFragmentInjector)this.generatedComponent()).injectCreateAccountEmailAndPasswordFragment((CreateAccountEmailAndPasswordFragment)this);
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
        // Views inflated through this inflater get the component-aware wrapper as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Rejects a second attach to another activity, since componentContext is never rebuilt
        // once set.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
    }
}
