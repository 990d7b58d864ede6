package app.auth.coroutines

import app.strings.log
import app.strings.thread
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

internal fun AuthenticationViewModel.setCreateAccountHunterFirstNameError(res: Int) =
    with (aylaUserPasswordError) {
        j(res)
        // The log runs after the value is set, so it records the updated state.
        thread("setCreateAccountError").log()
    }
