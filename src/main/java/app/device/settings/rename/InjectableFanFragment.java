/*
 * Base fragment for the fan rename screen that builds a Hilt component context and injects the
 * concrete RenameFanFragment on attach. The first attach wraps the host context and stores it,
 * lazily creates the FragmentComponentManager, and casts its component to FanFragmentInjector to
 * inject this fragment; later attaches find the wrapper already set and skip. getContext, the
 * layout inflater and the default view model factory all go through that component. Subclasses
 * must be RenameFanFragment, or the cast during injection fails.
 */
package app.device.settings.rename;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan.RenameFanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * An abstract class that is injectable via Dagger.
 */
public abstract class InjectableFanFragment extends Fragment implements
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

    public InjectableFanFragment() {
    }

    public InjectableFanFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager only once, even if
        // several threads ask at the same time.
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
            // super.getContext() gives the real host context, because the overridden getContext()
            // would return the still-null wrapper.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(
                    context,
                    this
            );

            if (!this.injected) {
                this.injected = true;
                ((FanFragmentInjector) this.generatedComponent())
                        .inject((RenameFanFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX's onAttach(Context) calls onAttach(Activity) when hosted by an activity, so
        // initialisation has usually already run there. This call then finds the wrapper set and
        // does nothing.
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
        // Null passes on the first attach. The check fails if the fragment was already wrapped for
        // a different activity, as when a retained fragment is re-attached.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
    }
}
