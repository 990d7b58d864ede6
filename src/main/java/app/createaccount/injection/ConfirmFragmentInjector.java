/*
 * One-method contract for filling CreateAccountConfirmFragment's injected members from a
 * dependency component.
 */
package app.createaccount.injection;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;

public abstract interface ConfirmFragmentInjector {
    public abstract void injectCreateAccountConfirmFragment(CreateAccountConfirmFragment fragment);
}
