package app.device.settings;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

/**
 * Injects HomeDetailFragment. HomeDetailFragmentBase casts its generated component to this type.
 */
public interface HomeDetailInjector {
    void inject(HomeDetailFragment homeDetailFragment);
}
