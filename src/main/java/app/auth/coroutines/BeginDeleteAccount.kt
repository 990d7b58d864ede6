/*
 * Switches to the IO dispatcher and constructs a DeleteAccountCoroutine from the view model and
 * its edit-profile repository; the constructed object is the function's result.
 */
package app.auth.coroutines

import app.editaccount.callbacks.network.DeleteAccountCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Top-level suspendable delegation wrapper for the delete-account request.
 */
internal suspend fun AuthenticationViewModel.beginDeleteAccount() = withContext(Dispatchers.IO) {
    app.editaccount.callbacks.network.DeleteAccountCoroutine(this@beginDeleteAccount, editProfileRepository)
}
