package app.renamelight;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight.RenameLightFragment;

/**
 * Interface for injecting rename light fragment with injectables.
 */
public interface LightFragmentInjector {
    /**
     * Fills the injected fields of the given fragment. It is called once, on first attach.
     */
    void inject(RenameLightFragment fragment);
}
