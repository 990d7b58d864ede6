/*
 * Sends a sign-in through the user manager and returns the given view model; results come through
 * the listeners.
 */
package app.login.repository

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

class LoginRequestContinuation(
    private val viewModel: AuthenticationViewModel,
    private val repository: LoginRepository,

    private val username: String?,
    private val password: String?
    )
{
    suspend fun loginRequest(): AuthenticationViewModel
    {
        // Null credentials are sent as empty strings; the success listener gets the raw values.
        repository.userManager.signIn(username ?: "", password ?: "",
                LoginSuccessListener(repository, viewModel, username, password),
                LoginErrorListener(repository, viewModel))
        return viewModel
    }
}
