package com.gardevo.hunterWifiConnectAndroid.fragments.authentication

import app.auth.createaccount.repository.CreateAccountDependencies
import app.editaccount.callbacks.network.EditProfileRepository
import app.forgotpassword.repository.ForgotPasswordRepository
import app.login.repository.LoginRepository
import app.login.repository.LoginRequestContinuation
import e.j.b.e_2
import app.scope.a0
import app.scope.s
import k.a.f0
import k.a.u1.m_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the sign-in, account-creation, password-reset and profile-edit state in one object, so
 * every screen of these flows shares the same fields. Each field is written only through the
 * matching setter further down.
 */
class AuthenticationViewModel(
    private val createAccountRepository: CreateAccountDependencies,
    private val loginRepository: LoginRepository,
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val editProfileRepository: EditProfileRepository
) : a0() {
    /**
     * Each flow field pairs with an enum below or carries a plain String or Int error. No field is
     * given a starting value here.
     */
    internal val landingFlowState = s<LandingFlowState>()
    internal val loginFlowState = s<LoginFlowState>()
    internal val aylaLoginError = s<String>()
    internal val requestPasswordFlowState = s<RequestPasswordFlowState>()
    internal val forgetPasswordError = s<String>()
    internal val aylaEmailError = s<String>()
    internal val aylaPasswordError = s<String>()
    /**
     * Int errors are passed through unchanged from the callers; nothing in this class maps or
     * range-checks them.
     */
    internal val aylaUserPasswordError = s<Int>()
    internal val aylaResponseCode = s<Int>()
    internal val createAccountFirstAndLastNameFlowState =
        s<CreateAccountFirstAndLastNameFlowState>()
    internal val email = s<String>()
    internal val forgetPasswordEmail = s<String>()
    internal val createAccountHunterEmailError = s<Int>()
    internal val createAccountHunterPasswordError = s<Int>()
    internal val createAccountEmailAndPasswordFlowState =
        s<CreateAccountEmailAndPasswordFlowState>()
    internal val createAccountRequestError = s<Int>()
    internal val createAccountRequestFlowState = s<CreateAccountRequestFlowState>()

    // first+last name

    internal val createAccountFirstName = s<String>()
    internal val aylaUserEmailError = s<Int>()

    /**
     * The resend runs in a launched coroutine on f0.c rather than on the caller's thread. If
     * email.d() yields null, an empty string is sent instead of skipping the call, so callers
     * should set email before invoking this.
     */
    fun beginResendEmailRequest() = e_2.w(this).launch(f0.c) {
        createAccountRepository.userManager.resendConfirmationEmail(email.d() ?: "")
    }

    internal val createAccountLastName = s<Int>()

    /**
     * Besides success and failure, each flow enum keeps a NULL_ member. It lets a flow be set to a
     * value that is neither outcome without clearing the field.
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
     * First and last name have separate failure members, so a screen can tell which of the two
     * failed.
     */
    enum class CreateAccountFirstAndLastNameFlowState {
        SUCCESSFULLY_VALIDATED_FIRST_N_LAST_NAME,
        UNSUCCESSFULLY_VALIDATED_FIRST_NAME,
        UNSUCCESSFULLY_VALIDATED_LAST_NAME,
        NULL_VALIDATED_FIRST_N_LAST_NAME
    }

    /**
     * Email and password likewise fail separately, with one shared success member.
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
     * withContext on f0.c. It gets this view model back so it can report results through the
     * setters below.
     */
    fun beginLoginRequest(
        email: String,
        password: String
    ) = e_2.w(this).launch {
        // The launch itself gives no dispatcher; only the body switches to f0.c, so whatever
        // LoginRequestContinuation does runs there.
        withContext(
            f0.c,
            LoginRequestContinuation(
                authenticationViewModel = this@AuthenticationViewModel,
                loginRepository = this@AuthenticationViewModel.loginRepository,
                email = email,
                password = password
            )
        )
    }

    internal val editProfileEmailFlowState = s<EditProfileEmailFlowState>()
    internal val editProfileChangeEmailFlowState = s<EditProfileChangeEmailFlowState>()
    internal val editProfilePasswordFlowState = s<EditProfilePasswordFlowState>()
    internal val editProfileUpdatePasswordFlowState = s<EditProfileUpdatePasswordFlowState>()
    internal val editProfileUpdateSignOutFlowState = s<EditProfileUpdateSignOutFlowState>()
    internal val editProfileUpdateDeleteAccountFlowState =
        s<EditProfileUpdateDeleteAccountFlowState>()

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
    private fun <T> s<T>.logValue(function: String) {
        p.a.a.d.a("thread  | $function : ${this.d()}")
    }

    /**
     * Every setter follows the same pattern. It launches on m_2.c_3, writes with j, then logs. The
     * write comes before the log, so the log line reads the field after the new value has been
     * handed over.
     */
    fun setForgetPasswordErrorFlowState(errorMessage: String) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.forgetPasswordError.j(errorMessage)
            this@AuthenticationViewModel.forgetPasswordError.logValue("setForgetPasswordErrorFlowState")
        }

    /**
     * Setters return the launched job, so a caller may wait on or cancel the write. Nothing here
     * does either.
     */
    fun setAylaLoginError(errorMessage: String) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.aylaLoginError.j(errorMessage)
            this@AuthenticationViewModel.aylaLoginError.logValue("setAylaLoginError")
        }

    /**
     * Only aylaUserEmailError is written here.
     */
    fun setAylaUserEmailError(aylaError: Int) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.aylaUserEmailError.j(aylaError)
            this@AuthenticationViewModel.aylaUserEmailError.logValue("setCreateAccountRequestError")
        }

    fun setHunterPasswordError(createError: Int) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.createAccountHunterPasswordError.j(
                createError
            )
            this@AuthenticationViewModel.createAccountHunterPasswordError.logValue(
                "setCreateAccountHunterPasswordError"
            )
        }

    /**
     * Repeated calls each launch their own coroutine. Ordering between two calls therefore follows
     * the order in which m_2.c_3 runs them.
     */
    fun setRequestPasswordFlowState(workFlowState: RequestPasswordFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.requestPasswordFlowState.j(workFlowState)
            this@AuthenticationViewModel.requestPasswordFlowState.logValue("setRequestPasswordFlowState")
        }

    fun setCreateAccountHunterEmailError(createError: Int) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.createAccountHunterEmailError.j(
                createError
            )
            this@AuthenticationViewModel.createAccountHunterEmailError.logValue(
                "setCreateAccountHunterEmailError"
            )
        }

    fun setLandingFlowState(workFlowState: LandingFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            landingFlowState.j(workFlowState)
            landingFlowState.logValue("setLandingFlowState")
        }

    fun setLoginFlowState(workFlowState: LoginFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            loginFlowState.j(workFlowState)
            loginFlowState.logValue("setLoginFlowState")
        }

    fun setCreateAccountRequestFlowState(workflow: CreateAccountRequestFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            createAccountRequestFlowState.j(workflow)
            createAccountRequestFlowState.logValue("setCreateAccountRequestError")
        }

    fun setCreateAccountFirstAndLastNameFlowState(workflow: CreateAccountFirstAndLastNameFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            createAccountFirstAndLastNameFlowState.j(workflow)
            createAccountFirstAndLastNameFlowState.logValue("setCreateAccountFlowState")
        }

    fun setCreateAccountEmailAndPasswordFlowState(workflow: CreateAccountEmailAndPasswordFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            createAccountEmailAndPasswordFlowState.j(workflow)
            createAccountEmailAndPasswordFlowState.logValue("setCreateAccountFlowState")
        }

    /**
     * The delete-account, sign-out and password edit flows each have their own field, so setting
     * one never changes another.
     */
    fun setEditProfileUpdateSignOutFlowState(workflow: EditProfileUpdateSignOutFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.editProfileUpdateSignOutFlowState.j(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdateSignOutFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }

    fun setEditProfilePasswordFlowState(workflow: EditProfilePasswordFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            editProfilePasswordFlowState.j(workflow)
            editProfilePasswordFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileEmailFlowState(workflow: EditProfileEmailFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            editProfileEmailFlowState.j(workflow)
            editProfileEmailFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileChangeEmailFlowState(workflow: EditProfileChangeEmailFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            editProfileChangeEmailFlowState.j(workflow)
            editProfileChangeEmailFlowState.logValue("setEditProfilePasswordFlowState")
        }

    fun setEditProfileUpdateDeleteAccountFlowState(workflow: EditProfileUpdateDeleteAccountFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.editProfileUpdateDeleteAccountFlowState.j(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdateDeleteAccountFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }

    fun setEditProfileUpdatePasswordFlowState(workflow: EditProfileUpdatePasswordFlowState) =
        e_2.w(this).launch(m_2.c_3) {
            this@AuthenticationViewModel.editProfileUpdatePasswordFlowState.j(
                workflow
            )
            this@AuthenticationViewModel.editProfileUpdatePasswordFlowState.logValue(
                "setEditProfilePasswordFlowState"
            )
        }
}
