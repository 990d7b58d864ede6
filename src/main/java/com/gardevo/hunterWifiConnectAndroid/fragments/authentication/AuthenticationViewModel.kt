/*
 * Holds the shared state for the login, password-reset, create-account and edit-profile screens as
 * MutableLiveData fields, and starts two pieces of background work. beginLoginRequest and
 * beginResendEmailRequest run on Dispatchers.IO, and results come back through the set… methods.
 * Each of those launches on Dispatchers.Main before calling setValue, so observers get every
 * change on the main thread whatever thread called the setter. Each screen's progress is an enum
 * field with success and NULL_ members, and most also have a failure member. Several input fields,
 * such as firstName, email and password, have no setter in this class. Every coroutine is launched
 * in viewModelScope, so pending work is cancelled when the view model is cleared.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication

import app.auth.createaccount.repository.CreateAccountDependencies
import app.editaccount.callbacks.network.EditProfileRepository
import app.forgotpassword.repository.ForgotPasswordRepository
import app.login.repository.LoginRepository
import app.login.repository.LoginRequestContinuation
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * createAccountRepository, forgotPasswordRepository and editProfileRepository are internal, so
 * other code in the module can reach them through this view model. loginRepository is private, and
 * its only use here is being passed into LoginRequestContinuation.
 */
class AuthenticationViewModel(
    internal val createAccountRepository: CreateAccountDependencies,
    private val loginRepository: LoginRepository,
    internal val forgotPasswordRepository: ForgotPasswordRepository,
    internal val editProfileRepository: EditProfileRepository
) : ViewModel() {
    /**
     * Written only through setLandingFlowState, which switches to the main thread before writing.
     */
    internal val landingFlowState = MutableLiveData<LandingFlowState>()
    internal val loginFlowState = MutableLiveData<LoginFlowState>()
    @JvmField
    internal val aylaLoginError = MutableLiveData<String>()
    internal val requestPasswordFlowState = MutableLiveData<RequestPasswordFlowState>()
    @JvmField
    internal val forgetPasswordError = MutableLiveData<String>()
    @JvmField
    internal val firstName = MutableLiveData<String>()
    @JvmField
    internal val lastName = MutableLiveData<String>()
    /**
     * Unlike the String error fields above, this and the other Int error fields carry a numeric
     * code. No setter for it exists in this class.
     */
    @JvmField
    internal val firstNameError = MutableLiveData<Int>()
    @JvmField
    internal val lastNameError = MutableLiveData<Int>()
    internal val createAccountFirstAndLastNameFlowState =
        MutableLiveData<CreateAccountFirstAndLastNameFlowState>()
    @JvmField
    internal val email = MutableLiveData<String>()
    @JvmField
    internal val password = MutableLiveData<String>()
    @JvmField
    internal val createAccountHunterEmailError = MutableLiveData<Int>()
    /**
     * Two setters write this field: setHunterPasswordError, and setPasswordError, which delegates
     * to it. Password errors from the create-account path and from the edit-profile path therefore
     * land in the same LiveData.
     */
    @JvmField
    internal val createAccountHunterPasswordError = MutableLiveData<Int>()
    internal val createAccountEmailAndPasswordFlowState =
        MutableLiveData<CreateAccountEmailAndPasswordFlowState>()
    /**
     * Has no setter in this class. setCreateAccountRequestFlowState changes only the flow state,
     * not this code.
     */
    @JvmField
    internal val createAccountRequestError = MutableLiveData<Int>()
    internal val createAccountRequestFlowState = MutableLiveData<CreateAccountRequestFlowState>()

    // first+last name

    @JvmField
    internal val aylaUserEmail = MutableLiveData<String>()
    internal val aylaUserEmailError = MutableLiveData<Int>()

    /**
     * The resend runs in a launched coroutine on Dispatchers.IO rather than on the caller's thread. If
     * email.value is null, an empty string is sent instead of skipping the call, so callers
     * should set email before invoking this.
     */
    fun beginResendEmailRequest() = viewModelScope.launch(Dispatchers.IO) {
        // email.value is read when the IO coroutine runs, not when the method is called. A write
        // to email between the call and dispatch is what gets sent. The result of
        // resendConfirmationEmail is not stored in any flow state here.
        createAccountRepository.userManager.resendConfirmationEmail(email.value ?: "")
    }

    /**
     * No setter in this class writes this field. setPasswordError writes
     * createAccountHunterPasswordError instead.
     */
    @JvmField
    internal val editProfilePasswordError = MutableLiveData<Int>()

    /**
     * Has only a success member and a NULL_ member, with no failure member, unlike the other flow
     * enums.
     */
    enum class LandingFlowState {
        SUCCESSFULLY_LOGGED_IN_FROM_LANDING,
        NULL_LOGGED_IN_FROM_LANDING
    }

    enum class LoginFlowState {
        SUCCESSFULLY_LOGGED_IN,
        UNSUCCESSFULLY_LOGGED_IN,
        NULL_LOGGED_IN
    }

    enum class RequestPasswordFlowState {
        SUCCESSFULLY_REQUESTED_NEW_PASSWORD,
        UNSUCCESSFULLY_REQUESTED_NEW_PASSWORD,
        NULL_REQUEST_NEW_PASSWORD
    }

    /**
     * Has one failure member for each name field, plus a success member and a NULL_ member, so an
     * observer can branch on which field was rejected.
     */
    enum class CreateAccountFirstAndLastNameFlowState {
        SUCCESSFULLY_VALIDATED_FIRST_N_LAST_NAME,
        UNSUCCESSFULLY_VALIDATED_FIRST_NAME,
        UNSUCCESSFULLY_VALIDATED_LAST_NAME,
        NULL_VALIDATED_FIRST_N_LAST_NAME
    }

    /**
     * Follows the same shape as the name enum: one failure member each for email and password.
     */
    enum class CreateAccountEmailAndPasswordFlowState {
        SUCCESSFULLY_VALIDATED_EMAIL_N_PASSWORD,
        UNSUCCESSFULLY_VALIDATED_EMAIL,
        UNSUCCESSFULLY_VALIDATED_PASSWORD,
        NULL_VALIDATED_EMAIL_N_PASSWORD
    }

    enum class CreateAccountRequestFlowState {
        SUCCESSFULLY_CREATED_ACCOUNT_REQUEST,
        UNSUCCESSFULLY_CREATED_ACCOUNT_REQUEST,
        NULL_CREATED_ACCOUNT_REQUEST
    }

    /**
     * The login work itself lives in LoginRequestContinuation, which is run as the block of
     * withContext on Dispatchers.IO. It gets this view model back so it can report results through the
     * setters below.
     */
    fun beginLoginRequest(
        email: String,
        password: String
    ) = viewModelScope.launch {
        // The launch itself gives no dispatcher; only the body switches to Dispatchers.IO, so whatever
        // LoginRequestContinuation does runs there.
        withContext(
            Dispatchers.IO) {
            // A new LoginRequestContinuation is built on every call, so no login state carries
            // over between attempts. The setters switch to Dispatchers.Main themselves, so calling
            // them from inside this IO block still performs setValue on the main thread.
            LoginRequestContinuation(
                viewModel = this@AuthenticationViewModel,
                repository = this@AuthenticationViewModel.loginRepository,
                username = email,
                password = password
            ).loginRequest()
        }
    }

    /**
     * Each edit-profile state below has a matching set… method further down, and each follows the
     * same Main-thread pattern.
     */
    internal val editProfileEmailFlowState = MutableLiveData<EditProfileEmailFlowState>()
    internal val editProfileChangeEmailFlowState = MutableLiveData<EditProfileChangeEmailFlowState>()
    internal val editProfilePasswordFlowState = MutableLiveData<EditProfilePasswordFlowState>()
    internal val editProfileUpdatePasswordFlowState = MutableLiveData<EditProfileUpdatePasswordFlowState>()
    internal val editProfileUpdateSignOutFlowState = MutableLiveData<EditProfileUpdateSignOutFlowState>()
    internal val editProfileUpdateDeleteAccountFlowState =
        MutableLiveData<EditProfileUpdateDeleteAccountFlowState>()

    /** The edit-profile password check's name for setHunterPasswordError. */
    fun setPasswordError(createError: Int) = setHunterPasswordError(createError)

    enum class EditProfilePasswordFlowState {
        SUCCESSFULLY_VALIDATED_UPDATED_PASSWORD,
        UNSUCCESSFULLY_VALIDATED_UPDATED_PASSWORD,
        NULL_VALIDATED_PASSWORD
    }

    enum class EditProfileUpdatePasswordFlowState {
        SUCCESSFULLY_CHANGED_PASSWORD,
        UNSUCCESSFULLY_CHANGED_PASSWORD,
        NULL_CHANGED_PASSWORD
    }

    enum class EditProfileEmailFlowState {
        SUCCESSFULLY_VALIDATED_UPDATED_EMAIL,
        UNSUCCESSFULLY_VALIDATED_UPDATED_EMAIL,
        NULL_VALIDATED_UPDATE_EMAIL
    }

    enum class EditProfileChangeEmailFlowState {
        SUCCESSFULLY_CHANGED_EMAIL,
        UNSUCCESSFULLY_CHANGED_EMAIL,
        NULL_CHANGED_EMAIL
    }

    enum class EditProfileUpdateSignOutFlowState {
        SUCCESSFULLY_SIGNED_OUT,
        UNSUCCESSFULLY_SIGNED_OUT,
        NULL_SIGNED_OUT
    }

    enum class EditProfileUpdateDeleteAccountFlowState {
        SUCCESSFULLY_DELETED_ACCOUNT,
        UNSUCCESSFULLY_DELETED_ACCOUNT,
        NULL_DELETED_ACCOUNT
    }

    // Logs the current value of a live data field under the given setter name
    private fun <T> MutableLiveData<T>.logValue(function: String) {
        // For example, after setLoginFlowState(SUCCESSFULLY_LOGGED_IN) this logs "thread  | <tag>
        // : SUCCESSFULLY_LOGGED_IN". Timber discards the line unless a tree has been planted.
        Timber.d("thread  | $function : ${this.value}")
    }

    /**
     * Every setter follows the same pattern. It launches on Dispatchers.Main, writes with setValue, then logs. The
     * write comes before the log, so the log line reads the field after the new value has been
     * handed over.
     */
    fun setForgetPasswordErrorFlowState(errorMessage: String) =
        viewModelScope.launch(Dispatchers.Main) {
            // LiveData.setValue throws if called off the main thread. That is why every setter
            // launches on Dispatchers.Main instead of writing directly from the caller's thread.
            this@AuthenticationViewModel.forgetPasswordError.setValue(errorMessage)
            this@AuthenticationViewModel.forgetPasswordError.logValue("setForgetPasswordErrorFlowState")
        }

    /**
     * Returns the launched Job. The caller may ignore it, or join it to wait until the value has
     * been written.
     */
    fun setAylaLoginError(errorMessage: String) =
        viewModelScope.launch(Dispatchers.Main) {
            this@AuthenticationViewModel.aylaLoginError.setValue(errorMessage)
            this@AuthenticationViewModel.aylaLoginError.logValue("setAylaLoginError")
        }

    fun setAylaUserEmailError(aylaError: Int) =
        viewModelScope.launch(Dispatchers.Main) {
            // The Int is stored as given, with no range check. Any code value reaches observers.
            this@AuthenticationViewModel.aylaUserEmailError.setValue(aylaError)
            this@AuthenticationViewModel.aylaUserEmailError.logValue("setCreateAccountRequestError")
        }

    fun setHunterPasswordError(createError: Int) =
        viewModelScope.launch(Dispatchers.Main) {
            // Writing a value equal to the current one still notifies active observers, because
            // setValue does not compare old and new values.
            this@AuthenticationViewModel.createAccountHunterPasswordError.setValue(
                createError
            )
            this@AuthenticationViewModel.createAccountHunterPasswordError.logValue(
                "setCreateAccountHunterPasswordError"
            )
        }

    /**
     * Repeated calls each launch their own coroutine. Ordering between two calls therefore follows
     * the order in which Dispatchers.Main runs them.
     */
    fun setRequestPasswordFlowState(workFlowState: RequestPasswordFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            this@AuthenticationViewModel.requestPasswordFlowState.setValue(workFlowState)
            this@AuthenticationViewModel.requestPasswordFlowState.logValue("setRequestPasswordFlowState")
        }

    fun setCreateAccountHunterEmailError(createError: Int) =
        viewModelScope.launch(Dispatchers.Main) {
            this@AuthenticationViewModel.createAccountHunterEmailError.setValue(
                createError
            )
            this@AuthenticationViewModel.createAccountHunterEmailError.logValue(
                "setCreateAccountHunterEmailError"
            )
        }

    /**
     * If viewModelScope is cancelled before the main thread runs this coroutine, the value is
     * never written and observers see no change.
     */
    fun setLandingFlowState(workFlowState: LandingFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            landingFlowState.setValue(workFlowState)
            landingFlowState.logValue("setLandingFlowState")
        }

    /**
     * Called from the login path, usually from the IO thread. The launch moves the write to the
     * main thread, and the call itself does not block.
     */
    fun setLoginFlowState(workFlowState: LoginFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            loginFlowState.setValue(workFlowState)
            loginFlowState.logValue("setLoginFlowState")
        }

    fun setCreateAccountRequestFlowState(workflow: CreateAccountRequestFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // Only the flow state changes here. createAccountRequestError must be written
            // separately if an error code should accompany an unsuccessful state.
            createAccountRequestFlowState.setValue(workflow)
            createAccountRequestFlowState.logValue("setCreateAccountRequestError")
        }

    fun setCreateAccountFirstAndLastNameFlowState(workflow: CreateAccountFirstAndLastNameFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            createAccountFirstAndLastNameFlowState.setValue(workflow)
            createAccountFirstAndLastNameFlowState.logValue("setCreateAccountFlowState")
        }

    fun setCreateAccountEmailAndPasswordFlowState(workflow: CreateAccountEmailAndPasswordFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // The enum does not say which field caused a failure beyond its members. The matching
            // error codes are stored separately through setCreateAccountHunterEmailError and
            // setHunterPasswordError.
            createAccountEmailAndPasswordFlowState.setValue(workflow)
            createAccountEmailAndPasswordFlowState.logValue("setCreateAccountFlowState")
        }

    fun setEditProfileUpdateSignOutFlowState(workflow: EditProfileUpdateSignOutFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // Same pattern as the other setters. The value is handed to observers on the main
            // thread, and the log line then reads it back.
            this@AuthenticationViewModel.editProfileUpdateSignOutFlowState.setValue(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdateSignOutFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }

    fun setEditProfilePasswordFlowState(workflow: EditProfilePasswordFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            editProfilePasswordFlowState.setValue(workflow)
            editProfilePasswordFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileEmailFlowState(workflow: EditProfileEmailFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // An observer that subscribes after this write still receives the latest value,
            // because LiveData replays its current value to new active observers.
            editProfileEmailFlowState.setValue(workflow)
            editProfileEmailFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileChangeEmailFlowState(workflow: EditProfileChangeEmailFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            editProfileChangeEmailFlowState.setValue(workflow)
            editProfileChangeEmailFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileUpdateDeleteAccountFlowState(workflow: EditProfileUpdateDeleteAccountFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // Each call launches its own coroutine. Two quick calls reach observers in the order
            // the main dispatcher runs them, and only the later value remains stored.
            this@AuthenticationViewModel.editProfileUpdateDeleteAccountFlowState.setValue(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdateDeleteAccountFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }

    fun setEditProfileUpdatePasswordFlowState(workflow: EditProfileUpdatePasswordFlowState) =
        viewModelScope.launch(Dispatchers.Main) {
            // This is the final setter. Like the others, it returns the Job from launch, so
            // callers can wait for or cancel the pending write.
            this@AuthenticationViewModel.editProfileUpdatePasswordFlowState.setValue(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdatePasswordFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }
}
