/*
 * Failure path for an email change: clears the session, waits one second, then marks the
 * change-email flow as unsuccessful.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun UpdateEmailFailureCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    // The session is cleared on failure too, just as the success path does.
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileChangeEmailFlowState(AuthenticationViewModel.EditProfileChangeEmailFlowState.UNSUCCESSFULLY_CHANGED_EMAIL)
}
