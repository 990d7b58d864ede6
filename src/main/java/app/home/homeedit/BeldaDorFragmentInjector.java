package app.home.homeedit;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.BeldaDorFragment;

/**
 * Injection entry point for BeldaDorFragment, called once from its Hilt base.
 */
public interface BeldaDorFragmentInjector {

    void inject(BeldaDorFragment injectedFragment);

}
