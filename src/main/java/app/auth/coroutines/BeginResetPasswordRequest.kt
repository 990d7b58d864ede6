package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

/**
 * Top-level suspendable delegation wrapper for the reset-password request.
 */
internal suspend fun AuthenticationViewModel.beginResetPasswordRequest(email: String) {
    // Unlike the other wrappers, this does not switch dispatchers. It runs in the caller's
    // context.
    forgotPasswordRepository.let {
        it.resetPasswordRequest(email, this@beginResetPasswordRequest)
    }
}
