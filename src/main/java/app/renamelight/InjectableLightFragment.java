/*
 * Base fragment for the light rename screen that sets up a Hilt component context and injects the
 * concrete RenameLightFragment on attach. On the first attach it wraps the host context, lazily
 * creates the FragmentComponentManager, and casts the component to LightFragmentInjector to inject
 * this fragment; once the wrapper is stored, later attaches skip all of this. The returned
 * context, inflated layouts and default view model factory all use that component. A subclass that
 * is not RenameLightFragment makes the injection cast fail.
 */
package app.renamelight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight.RenameLightFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableLightFragment extends Fragment implements
        GeneratedComponentManager<Object> {

    /**
     * Holder for components.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * If this fragment has been injected.
     */
    public boolean injected = false;

    /**
     * Context wrapper component.
     */
    public ContextWrapper contextWrapper;

    public InjectableLightFragment() {
    }

    public InjectableLightFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check inside the lock ensure only one manager is
        // ever created under concurrent calls.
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
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Uses the superclass context because this class's getContext() returns the wrapper,
            // which is still null here.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(
                    context,
                    this
            );

            if (!this.injected) {
                this.injected = true;
                ((LightFragmentInjector) this.generatedComponent())
                        .inject((RenameLightFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The super call already invokes onAttach(Activity) when an activity hosts the fragment,
        // which runs the initialisation. So this call normally sees a non-null wrapper and
        // returns.
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        inflater,
                        this
                )
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The first attach passes with a null wrapper. Re-attaching the same instance to a
        // different activity throws, because the stored wrapper belongs to the old one.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
    }
}
