/*
 * Declares the injection entry point that ForgotPasswordFragmentBase casts its generated component
 * to.
 */
package app.forgotpassword.fragment;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment;

public interface ForgotPasswordFragmentInjector {

    void inject(ForgotPasswordFragment fragment);
}
