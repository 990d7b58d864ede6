/*
 * Writes the given number into firstNameError and logs it; the function's value is whatever
 * logMessage returns, since with yields its block's last expression.
 */
package app.auth.coroutines

import app.wifi.setup.logMessage
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

internal fun AuthenticationViewModel.setCreateAccountHunterFirstNameError(res: Int) =
    with (firstNameError) {
        value = res
        value.toString().logMessage("setCreateAccountError")
    }
