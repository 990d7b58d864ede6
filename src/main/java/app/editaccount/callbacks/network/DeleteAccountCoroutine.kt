/*
 * Asks the user manager to delete the account, with success and error listeners that report back
 * to the given view model.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

suspend fun DeleteAccountCoroutine(
    viewModel: AuthenticationViewModel,
    repository: EditProfileRepository
): AuthenticationViewModel {
    repository.userManager.deleteAccount(
        DeleteAccountResponseListener(repository, viewModel),
        DeleteAccountErrorListener(viewModel)
    )

    // The outcome reaches the view model only through the listeners; this is the same view model
    // that was passed in.
    return viewModel
}
