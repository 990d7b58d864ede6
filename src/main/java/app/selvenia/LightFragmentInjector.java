package app.selvenia;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.selvenia.SelveNiaFragment;

/**
 * Interface for injecting rename light fragment with injectables.
 */
public interface LightFragmentInjector {
    /**
     * Fills the injected fields of the given fragment. It is called once, on first attach.
     */
    void inject(SelveNiaFragment fragment);
}
