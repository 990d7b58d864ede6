package app.fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardevo.hunterWifiConnectAndroid.fragments.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Base for Hilt fragments that builds its component lazily and injects itself into the one
 * MainFragment it is cast to on first attach.
 */
public abstract class MainFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MainFragmentBase() {
    }

    /**
     * Fragment inflates this layout in its default onCreateView.
     */
    public MainFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Context wrapper returned by {@link #getContext()} once the fragment is attached.
     */
    public ContextWrapper contextWrapper;

    /**
     * Dagger Hilt component manager for this Fragment.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock used to guard the Hilt component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Whether the Fragment has been injected.
     */
    public boolean injected = false;

    /**
     * Returns the Hilt component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets the unlocked read skip the lock once
        // set, and the second check stops two threads each building a manager.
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
        // Null until onAttach has run, so callers before attach get null rather than the host
        // context.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so Hilt view models get their dependencies; others
        // use the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the base context and injects the fragment the first time it is attached.
    public final void initializeComponentContext() {
        // Only the first attach wraps and injects; later attaches keep the original wrapper and
        // injected members.
        if (contextWrapper == null) {
            // super.getContext() is the host context. this.getContext() would return the wrapper,
            // which is still null here.
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
            // The cast succeeds only when this instance is a MainFragment; any other subclass
            // fails here with ClassCastException.
            if (!injected) {
                // Set before inject runs, so it stays true even if inject throws.
                injected = true;
                ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
            }
        }
    }

    // Inject the fragment.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach so super.getContext() returns the host context being wrapped.
        initializeComponentContext();
    }

    // Return a layout inflater with a custom context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper tied to this fragment, so views built from it can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // A re-attach must happen with the same activity before injecting.
    @Override
    public void onAttach(Activity activity) {
        // In androidx, Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity. This override usually runs inside super.onAttach(context), and injection
        // happens there first.
        super.onAttach(activity);
        // Rejects a re-attach to a different activity, since the injected members belong to the
        // first one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // When reached again from onAttach(Context), contextWrapper is already set and this does
        // nothing.
        initializeComponentContext();
    }
}
