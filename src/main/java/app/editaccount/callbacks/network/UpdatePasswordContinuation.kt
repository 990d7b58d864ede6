/*
 * Starts a password change through the user manager with success and error listeners, then returns
 * the given view model.
 */
package app.editaccount.callbacks.network

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

// 协程体: 通过 userManager 修改密码, 返回 viewModel
class UpdatePasswordContinuation(
    private val viewModel: AuthenticationViewModel,
    private val repository: EditProfileRepository,
    private val oldPassword: String?,
    private val newPassword: String?
)
{
    suspend fun updatePassword( ): AuthenticationViewModel
    {
        // Null passwords are sent as empty strings; results arrive only through the listeners.
        repository.userManager.updatePassword(oldPassword ?:"", newPassword ?: "",
            ChangePasswordResponseListener(repository,viewModel),
            ChangePasswordErrorListener(viewModel,repository))
        return viewModel
    }
}
