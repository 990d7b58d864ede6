package app.auth.coroutines

import app.auth.createaccount.repository.CreateAccountRequest
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Top-level suspendable delegation wrapper for the create-account request.
 */
internal suspend fun AuthenticationViewModel.beginCreateAccountRequest() = withContext(Dispatchers.IO) {
    // The request runs on the IO dispatcher, so any blocking work it does stays off the
    // caller's thread. The view model is the result.
    app.auth.createaccount.repository.CreateAccountRequest(this@beginCreateAccountRequest, createAccountRepository)()
}
