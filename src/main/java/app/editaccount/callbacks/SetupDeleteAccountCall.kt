/*
 * Zero-argument callback that starts account deletion by launching beginDeleteAccount on the
 * fragment's view model.
 */
package app.editaccount.callbacks

import androidx.lifecycle.viewModelScope
import app.auth.coroutines.beginDeleteAccount
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment
import kotlinx.coroutines.launch

class SetupDeleteAccountCall(private val receiver: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        // The view model is read again on each invocation, so the fragment's current one is used.
        val model = receiver.viewModel
        model.viewModelScope.launch {
            model.beginDeleteAccount()
        }
    }
}
