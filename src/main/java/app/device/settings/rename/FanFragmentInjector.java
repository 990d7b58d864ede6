package app.device.settings.rename;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan.RenameFanFragment;

/**
 * Interface for injecting rename fan fragment with injectables.
 */
public interface FanFragmentInjector {
    /**
     * Fills the injected fields of the given fragment. It is called once, on first attach.
     */
    void inject(RenameFanFragment fragment);
}
