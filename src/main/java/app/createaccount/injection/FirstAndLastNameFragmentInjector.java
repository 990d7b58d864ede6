/*
 * Injection entry point that the name fragment's base casts its Hilt component to.
 */
package app.createaccount.injection;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

public interface FirstAndLastNameFragmentInjector {
    void inject(CreateAccountFirstAndLastNameFragment fragment);
}
