/*
 * Clears the stored session, waits one second, then sets the password flow state to
 * SUCCESSFULLY_CHANGED_PASSWORD, the same state UpdatePasswordSuccessCoroutine sets.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun UpdatePasswordNotFoundCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileUpdatePasswordFlowState(AuthenticationViewModel.EditProfileUpdatePasswordFlowState.SUCCESSFULLY_CHANGED_PASSWORD)
}
