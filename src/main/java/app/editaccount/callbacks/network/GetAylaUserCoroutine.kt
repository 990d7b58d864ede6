/*
 * Requests the user profile from the user manager. The response listener needs only the view
 * model; the error listener also needs the repository.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

suspend fun GetAylaUserCoroutine(
    viewModel: AuthenticationViewModel,
    repository: EditProfileRepository
): AuthenticationViewModel {
    repository.userManager.getUserProfile(
        GetAylaUserResponseListener(viewModel),
        GetAylaUserErrorListener(repository, viewModel)
    )

    // Returns the view model that was passed in; profile data arrives through the listeners.
    return viewModel
}
