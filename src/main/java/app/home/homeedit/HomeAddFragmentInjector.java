/*
 * Component interface that the Hilt base casts to in order to inject HomeAddFragment.
 */
package app.home.homeedit;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeAddFragment;

public interface HomeAddFragmentInjector {

    void inject(HomeAddFragment injectedFragment);

}
