/*
 * Moves to the IO dispatcher and builds a GetAylaUserCoroutine from the view model and its
 * edit-profile repository, returning that object once construction completes.
 */
package app.auth.coroutines

import app.editaccount.callbacks.network.GetAylaUserCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Top-level suspendable delegation wrapper for fetching the Ayla user data.
 */
internal suspend fun AuthenticationViewModel.beginGetAylaUserData() = withContext(Dispatchers.IO) {
    app.editaccount.callbacks.network.GetAylaUserCoroutine(this@beginGetAylaUserData, editProfileRepository)
}
