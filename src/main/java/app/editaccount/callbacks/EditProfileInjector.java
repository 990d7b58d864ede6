/*
 * Injection hook that the generated component implements to fill EditProfileFragment's injected
 * fields.
 */
package app.editaccount.callbacks;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

public interface EditProfileInjector {
    void injectEditProfileFragment(EditProfileFragment fragment);
}
