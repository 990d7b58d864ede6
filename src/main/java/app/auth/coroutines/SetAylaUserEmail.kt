package app.auth.coroutines

import app.strings.log
import app.strings.thread
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

internal fun AuthenticationViewModel.setAylaUserEmail(newEmail: String) {
    createAccountFirstName.j(newEmail)
    // The log runs after the value is set, so it records the updated state.
    createAccountFirstName.thread("setCreateAccountRequestError").log()
}
