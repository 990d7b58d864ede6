/*
 * Asks the user manager to sign out, with listeners that report the outcome to the given view
 * model, which is returned unchanged.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

suspend fun SignOutCoroutine(
    viewModel: AuthenticationViewModel,
    repository: EditProfileRepository
): AuthenticationViewModel {
    repository.userManager.signOut(
        SignOutResponseListener(repository, viewModel),
        SignOutErrorListener(viewModel)
    )

    return viewModel
}
