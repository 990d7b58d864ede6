/*
 * Zero-argument callback that starts sign-out by launching beginSignOut on the fragment's view
 * model.
 */
package app.editaccount.callbacks

import androidx.lifecycle.viewModelScope
import app.auth.coroutines.beginSignOut
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment
import kotlinx.coroutines.launch

class SetupSignOutCall(private val receiver: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        val model = receiver.viewModel
        // viewModelScope cancels this coroutine when the view model is cleared.
        model.viewModelScope.launch {
            model.beginSignOut()
        }
    }
}
