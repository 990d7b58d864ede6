/*
 * Builds an UpdateEmailAddressCoroutine on the IO dispatcher, passing the view model, its
 * edit-profile repository and the requested address.
 */
package app.auth.coroutines

import app.editaccount.callbacks.network.UpdateEmailAddressCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthenticationViewModel.beginUpdateEmailAddress(newEmail: String) = withContext(Dispatchers.IO) {
    // The constructed object is returned to the caller.
    app.editaccount.callbacks.network.UpdateEmailAddressCoroutine(this@beginUpdateEmailAddress, editProfileRepository, newEmail)
}
