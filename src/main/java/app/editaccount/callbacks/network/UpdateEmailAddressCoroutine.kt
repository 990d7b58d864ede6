/*
 * Sends the new email address to the user manager. Both listeners get the repository and view
 * model, and the view model is returned as passed in.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

suspend fun UpdateEmailAddressCoroutine(
    viewModel: AuthenticationViewModel,
    repository: EditProfileRepository,
    email: String
): AuthenticationViewModel {
    repository.userManager.updateUserEmail(
        email,
        UpdateEmailResponseListener(repository, viewModel),
        UpdateEmailErrorListener(repository, viewModel)
    )

    return viewModel
}
