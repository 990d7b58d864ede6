/*
 * Runs an account sign-up from the fields held by the authentication view model. After suspending
 * for one second, it reads email, password and both names and passes them to the user manager's
 * signUp. The success and error callbacks log an analytics event and move the view model's
 * create-account flow state. The same view model is then returned to the caller.
 */
package app.auth.createaccount.repository

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import kotlinx.coroutines.delay
import app.auth.coroutines.SetCreateAccountRequestError
import timber.log.Timber

class CreateAccountRequest(private val viewModel: AuthenticationViewModel, private val deps: CreateAccountDependencies) {

    suspend operator fun invoke(): AuthenticationViewModel {

        // password values are masked so they never reach the log
        Timber.d("thread ${Thread.currentThread().name} | createAccountRequest : first: ${viewModel.firstName.value}, password: ****, email : ${viewModel.email.value}, password: ****")

        // The fields are read only after this pause, so any edit made during it is what gets sent.
        delay(1000L)

        // Null fields become empty strings, so signUp always receives non-null values.
        val email = viewModel.email.value.orEmpty()
        val password = viewModel.password.value.orEmpty()
        val firstName = viewModel.firstName.value.orEmpty()
        val lastName = viewModel.lastName.value.orEmpty()

        deps.userManager.signUp(
            email,
            password,
            firstName,
            lastName,
            onSuccess = {
                deps.firebaseEventLogger.logAccountCreation("SUCCESS")
                viewModel.setCreateAccountRequestFlowState(AuthenticationViewModel.CreateAccountRequestFlowState.SUCCESSFULLY_CREATED_ACCOUNT_REQUEST)
            },
            onError = { throwable ->
                Timber.d("thread ${Thread.currentThread().name} | createAccountRequest : error ${throwable.message.toString()}")
                deps.firebaseEventLogger.logAccountCreation("FAILURE")

                if (throwable.message?.contains("has already been taken") == true) {
                    // Only a message containing "has already been taken" sets the error resource,
                    // and it is set before the flow state changes.
                    SetCreateAccountRequestError(viewModel, R.string.create_account_error)()
                }
                if (throwable.message?.contains("has already been taken") == true) {
                    // Every failure ends in UNSUCCESSFULLY_CREATED_ACCOUNT_REQUEST, whatever the
                    // message says.
                    viewModel.setCreateAccountRequestFlowState(AuthenticationViewModel.CreateAccountRequestFlowState.UNSUCCESSFULLY_CREATED_ACCOUNT_REQUEST)

                } else viewModel.setCreateAccountRequestFlowState(AuthenticationViewModel.CreateAccountRequestFlowState.UNSUCCESSFULLY_CREATED_ACCOUNT_REQUEST)
            })
        // The result is reported through the callbacks' flow state, not through this return value.
        return viewModel
    }
}
