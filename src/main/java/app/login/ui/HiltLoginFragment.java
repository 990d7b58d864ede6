package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.scope.c0;

import g.b.a.c.c.f_2;

/**
 * Base class that gives the login fragment a wrapped context and runs injection into it the first
 * time it attaches.
 */
public abstract class HiltLoginFragment extends Fragment implements g.b.b.b_2 {
    public ContextWrapper contextWrapper;
    public boolean disabled = false;

    /**
     * The wrapper is built only once. The disabled flag makes sure inject runs at most once, even
     * when attach happens again.
     */
    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(
                    super.getContext(), this);
            if (!disabled) {
                disabled = true;
                ((LoginFragmentInjector) generatedComponent()).inject((LoginFragment) this);
            }
        }
    }

    public HiltLoginFragment() {}

    public HiltLoginFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is allowed only when it brings the same activity; otherwise the check
        // fails with the given message.
        f.f.a.a.b_2.y(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(
                inflater,
                this));
    }

    @Override
    public Context getContext() {
        // This returns null until the fragment has attached.
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // the component manager is created once, under the lock
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();
}
