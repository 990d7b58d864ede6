/*
 * Stores a new address in the view model's aylaUserEmail holder, then logs the value read back
 * from it.
 */
package app.auth.coroutines

import app.wifi.setup.logMessage
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

internal fun AuthenticationViewModel.setAylaUserEmail(newEmail: String) {
    aylaUserEmail.value = newEmail
    "${aylaUserEmail.value}".logMessage("setCreateAccountRequestError")
}
