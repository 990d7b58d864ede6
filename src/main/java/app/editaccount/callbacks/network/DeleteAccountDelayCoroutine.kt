/*
 * Finishes a deletion: clears the stored session, waits one second, then marks the delete-account
 * flow as successfully deleted.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay

suspend fun DeleteAccountDelayCoroutine(
    repository: EditProfileRepository,
    viewModel: AuthenticationViewModel
) {
    // The session is cleared before the state changes, so anything reacting to the new state sees
    // it already empty.
    repository.session.clear()
    delay(1000)
    viewModel.setEditProfileUpdateDeleteAccountFlowState(AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState.SUCCESSFULLY_DELETED_ACCOUNT)
}
