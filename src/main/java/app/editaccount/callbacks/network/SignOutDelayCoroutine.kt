/*
 * Finishes sign-out: clears the stored session, pauses one second, then sets the sign-out flow
 * state to successfully signed out.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun SignOutDelayCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileUpdateSignOutFlowState(AuthenticationViewModel.EditProfileUpdateSignOutFlowState.SUCCESSFULLY_SIGNED_OUT)
}
