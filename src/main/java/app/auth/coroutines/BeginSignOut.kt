/*
 * On the IO dispatcher, builds a SignOutCoroutine for the view model and its edit-profile
 * repository; the new instance becomes the suspending call's result.
 */
package app.auth.coroutines

import app.editaccount.callbacks.network.SignOutCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Top-level suspension wrapper for the sign-out request.
 */
internal suspend fun AuthenticationViewModel.beginSignOut() = withContext(Dispatchers.IO) {
        app.editaccount.callbacks.network.SignOutCoroutine(this@beginSignOut, editProfileRepository)
}
