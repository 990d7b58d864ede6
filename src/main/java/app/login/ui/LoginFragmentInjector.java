/*
 * Lets LoginFragmentBase cast its generated component and inject a LoginFragment.
 */
package app.login.ui;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;

public interface LoginFragmentInjector {
    void inject(LoginFragment loginFragment);
}
