/*
 * Handles a failed password-reset request: it logs the error, picks a localized message for the
 * view model, then marks the request as unsuccessful.
 */
package app.forgotpassword.repository

import com.mitenia.aylasdk.error.AylaError
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import timber.log.Timber

class ResetPasswordErrorCallback(
        private val viewModel: AuthenticationViewModel,
    private val repository: ForgotPasswordRepository
) : (AylaError) -> Unit
{
    override fun invoke(error: AylaError)
    {
        Timber.d("thread ${Thread.currentThread().name}"+" | "+"ForgotPasswordResetRequest"+" : "+"error ${error.message}")

        when
        {
            // Only a message containing this exact account-confirmation text gets the
            // confirm-account string; a null message compares as not true and falls to the generic
            // info error.
            error.message?.contains("You have to confirm your account before continuing.") == true -> viewModel.setForgetPasswordErrorFlowState(repository.context.resources.getString(R.string.confirm_account_error))
            else -> viewModel.setForgetPasswordErrorFlowState(repository.context.resources.getString(R.string.info_error))
        }

        // fails, new password request unsuccessful
        viewModel.setRequestPasswordFlowState(AuthenticationViewModel.RequestPasswordFlowState.UNSUCCESSFULLY_REQUESTED_NEW_PASSWORD)
    }
}
