/*
 * Lets a component supply the home-edit screen's dependencies through one inject call.
 */
package app.home.homeedit;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeModifyFragment;

public interface HomeModifyFragmentInjector {

    void inject(HomeModifyFragment injectedFragment);

}
