/*
 * Injection entry point through which the component fills a HomeFragment's dependencies.
 */
package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment fragment);
}
