/*
 * Supplies the Hilt plumbing for EditProfileFragment: it lazily builds a FragmentComponentManager,
 * wraps the host context and the layout inflater so lookups go through the component, and injects
 * the fragment's fields once when it is first attached. Both onAttach overloads end in
 * initializeComponentContext, and that call must happen before injection has run. Until then
 * getContext returns null, because it returns componentContext rather than the context from the
 * superclass. The default ViewModel factory is also routed through Hilt, so injected view models
 * can be built.
 */
package app.editaccount.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class EditProfileFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager component;
    /**
     * Guards creation of component, so at most one FragmentComponentManager is built for each
     * fragment instance.
     */
    public final Object componentLock = new Object();
    /**
     * Keeps injection to a single run, even if componentContext is later rebuilt.
     */
    public boolean contextInitialized = false;

    public EditProfileFragmentBase() {}

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check under the lock stops two racing threads from each creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context, not the raw host context, so anything resolved through it
        // goes through the component; this is null before attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models without injection still fall back to the
        // normal factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Both onAttach overloads call this method, so the null check makes any later call a no-op
        // once the wrapper exists.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            if (!contextInitialized) {
                // Set before the injection call, so code that re-enters this method cannot inject
                // twice; the cast requires the concrete subclass to be EditProfileFragment, or it
                // throws ClassCastException.
                contextInitialized = true;
                ((EditProfileInjector) generatedComponent()).injectEditProfileFragment((EditProfileFragment) this);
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
        // Let the Fragment get its LayoutInflater from super.
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Make a new LayoutInflater that gets its Context from our Fragment, instead.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        ContextWrapper context = this.componentContext;
        // If a wrapper already exists, it must belong to the same activity that is now attaching;
        // otherwise checkState throws IllegalStateException with this message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    /**
     * Passes the layout id to Fragment, which inflates that layout in onCreateView.
     */
    public EditProfileFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
