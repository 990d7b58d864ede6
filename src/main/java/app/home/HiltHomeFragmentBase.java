package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import app.scope.c0;

/**
 * Base class that sets up Hilt injection for the home fragment.
 */
public abstract class HiltHomeFragmentBase extends Fragment implements g.b.b.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile g.b.a.c.c.f_2 componentManager;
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
        // Double-checked lazy creation. The field is volatile, so the unsynchronized read sees a
        // fully built manager, and the lock makes sure only one is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new g.b.a.c.c.f_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public c0.b_2 getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-aware view models can be created.
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent setup. The wrapper is created once, and inject runs at most once, guarded by the
     * injected flag.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new FragmentContextWrapper(context, this);
            if (!injected) {
                // The flag is set before injecting, so a re-entrant call cannot inject twice.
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
        // Inflation uses a Hilt-aware wrapper so views inflated here can reach the fragment's
        // component.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A fragment attached again to a different activity fails the check below. The same
        // activity, or a first attach, passes.
        if (contextWrapper2 != null && g.b.a.c.c.f_2.b(contextWrapper2) != activity) {
            z = false;
        }
        f.f.a.a.b_2.y(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
