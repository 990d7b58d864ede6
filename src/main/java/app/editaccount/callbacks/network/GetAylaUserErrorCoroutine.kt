/*
 * Error path for the profile lookup: clears the session, waits one second, then sets the email
 * error to the unknown-email string resource.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun GetAylaUserErrorCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    repository.session.clear()
    delay(1000)
    viewModel.setAylaUserEmailError(R.string.info_error_unknown_email)
}
