/*
 * One-method contract, shaped like MainFragmentInjector, for filling the email-and-password
 * fragment from a component.
 */
package app.createaccount.injection;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

// Injects the members of CreateAccountEmailAndPasswordFragment.
public abstract interface EmailPasswordFragmentInjector {
    void injectCreateAccountEmailAndPasswordFragment(CreateAccountEmailAndPasswordFragment fragment);
}
