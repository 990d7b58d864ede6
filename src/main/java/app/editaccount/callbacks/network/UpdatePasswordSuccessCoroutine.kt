/*
 * Success path for a password change: clears the stored session, pauses one second, then sets the
 * password flow state to successfully changed.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun UpdatePasswordSuccessCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileUpdatePasswordFlowState(AuthenticationViewModel.EditProfileUpdatePasswordFlowState.SUCCESSFULLY_CHANGED_PASSWORD)
}
