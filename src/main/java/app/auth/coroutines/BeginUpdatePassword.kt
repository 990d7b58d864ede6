/*
 * Creates an UpdatePasswordContinuation with both passwords and calls its updatePassword on the IO
 * dispatcher, so blocking work stays off the caller's thread; that call's return value is the
 * result.
 */
package app.auth.coroutines

import app.editaccount.callbacks.network.UpdatePasswordContinuation
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthenticationViewModel.beginUpdatePassword(oldPassword: String, newPassword: String) = withContext(Dispatchers.IO) {
    app.editaccount.callbacks.network.UpdatePasswordContinuation(this@beginUpdatePassword, editProfileRepository, oldPassword, newPassword).updatePassword()
}
