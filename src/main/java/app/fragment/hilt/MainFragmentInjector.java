package app.fragment.hilt;

import com.gardevo.hunterWifiConnectAndroid.fragments.MainFragment;

// Injects the members of MainFragment.
public abstract interface MainFragmentInjector {
    /**
     * Called once per fragment from MainFragmentBase's first attach.
     */
    void injectMainFragment(MainFragment fragment);
}
