/*
 * Success path for an email change: clears the session, waits one second, then marks the
 * change-email flow as successfully changed.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun UpdateEmailSuccessCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileChangeEmailFlowState(AuthenticationViewModel.EditProfileChangeEmailFlowState.SUCCESSFULLY_CHANGED_EMAIL)
}
