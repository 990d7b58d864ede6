/*
 * Declares the injection method that LandingFragmentBase calls on its generated component.
 */
package app.ui.landing;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.landing.LandingFragment;

public interface LandingFragmentInjector {

    void inject(LandingFragment fragment);
}
