/*
 * The success callback for a password-reset request ignores the empty response and only moves the
 * view model's request state to successfully requested.
 */
package app.forgotpassword.repository

import com.mitenia.aylasdk.AylaAPIRequest
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

class ResetPasswordSuccessCallback(
        private val viewModel: AuthenticationViewModel
) : (AylaAPIRequest.EmptyResponse) -> Unit{
    override fun invoke(response: AylaAPIRequest.EmptyResponse) {
        // success, new password requested
        viewModel.setRequestPasswordFlowState(AuthenticationViewModel.RequestPasswordFlowState.SUCCESSFULLY_REQUESTED_NEW_PASSWORD)
    }
}
