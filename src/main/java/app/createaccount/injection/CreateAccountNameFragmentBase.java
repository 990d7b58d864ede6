package app.createaccount.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import app.scope.c0;

public abstract class CreateAccountNameFragmentBase extends Fragment implements g.b.b.b_2 {
    public ContextWrapper componentContext;
    public volatile g.b.a.c.c.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CreateAccountNameFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public CreateAccountNameFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the manager under a lock; the volatile read keeps later calls lock-free.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g.b.a.c.c.f_2(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Callers get the Hilt wrapper, or null if the fragment is not yet attached.
        return this.componentContext;
    }

    @Override
    public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wrapper creation and injection run only on the first attach, guarded by both the null check
     * and the injected flag.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            if (!this.injected) {
                this.injected = true;
                ((FirstAndLastNameFragmentInjector)this.generatedComponent()).inject((CreateAccountFirstAndLastNameFragment)this);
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
        // Views get the fragment wrapper as their context so they can reach the injected
        // component.
        return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Rejects reattachment to a different activity, because the stored wrapper would still
        // hold the first one.
        f.f.a.a.b_2.y(wrappedContext == null || g.b.a.c.c.f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
    }
}
