package app.forgotpassword.repository

import android.content.Context
import app.user.UserManager
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

// ask sdk to send a reset password request to email provided by user
class ForgotPasswordRepository(
        private val userManager: UserManager,
        val context: Context
) {

    /**
     * The outcome reaches viewModel only through the callbacks; the error one reads string
     * resources through this repository.
     */
    suspend fun resetPasswordRequest(email: String, viewModel: AuthenticationViewModel) {
        userManager.resetPassword(email, ResetPasswordSuccessCallback(viewModel), ResetPasswordErrorCallback(viewModel,this))
    }
}
