package app.home.homeedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.BeldaDorFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.scope.c0;

import g.b.a.c.c.f_2;

/**
 * Hilt base for BeldaDorFragment; same lifecycle as HomeAddFragmentHiltBase, with a different
 * injector and fragment type.
 */
public abstract class BeldaDorFragmentHiltBase extends Fragment implements g.b.b.b_2 {

    public ContextWrapper componentContext;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BeldaDorFragmentHiltBase() {
    }

    public BeldaDorFragmentHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and lock make sure only one component manager is ever created, even
        // under concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Is null before the first onAttach.
        return componentContext;
    }

    @Override
    public c0.b_2 getDefaultViewModelProviderFactory() {
        return f.f.a.a.b_2.L0(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Initialization and injection happen at most once for each instance.
        if (componentContext == null) {
            componentContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            if (!injected) {
                // The flag is set before inject, so re-entry cannot trigger a second injection.
                injected = true;
                ((BeldaDorFragmentInjector) generatedComponent()).inject(((BeldaDorFragment) this));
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped inflater gives inflated views access to the Hilt component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Re-attaching to a different activity fails this check; a first attach, with no wrapper
        // yet, always passes.
        f.f.a.a.b_2.y(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
