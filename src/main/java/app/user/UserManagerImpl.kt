/*
 * Implements the account operations by forwarding them to the SDK. Calls tied to a signed-in user
 * go through the session manager from AylaInitializer and are skipped when it is null. Sign-in,
 * sign-up, password reset and the confirmation email go through the shared instance's login
 * manager instead. Sign-in keeps the credentials it uses in authProvider, and the suspending
 * methods return once a request is issued, leaving results to the listeners.
 */
package app.user

import android.content.Context
import app.init.AylaInitializer
import app.wifi.setup.logRequest
import com.mitenia.aylasdk.AylaAPIRequest
import com.mitenia.aylasdk.AylaEmailTemplate
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaUser
import com.mitenia.aylasdk.auth.AylaAuthProvider
import com.mitenia.aylasdk.auth.AylaAuthorization
import com.mitenia.aylasdk.auth.CachedAuthProvider
import com.mitenia.aylasdk.auth.UsernameAuthProvider
import com.mitenia.aylasdk.error.AylaError
import com.mitenia.aylasdk.error.ErrorListener
import com.android.volley.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserManagerImpl(private val context: Context, private val aylaInitializer: AylaInitializer) : UserManager {

    /**
     * Starts as the cached provider for this context, which may be null, and each signIn call
     * replaces it with the credentials passed in.
     */
    private var authProvider: AylaAuthProvider? = CachedAuthProvider.getCachedProvider(context)

    override suspend fun updateUserEmail(
        email: String,
        callback: Response.Listener<AylaAPIRequest.EmptyResponse>,
        errorListener: ErrorListener
    ) {
        // As in every session-manager call here, a null session means no request is sent and no
        // callback runs.
        aylaInitializer.getSessionManager()
            ?.updateUserEmailAddress(email, callback, errorListener)
    }

    override suspend fun getUserProfile(callback: Response.Listener<AylaUser>, errorListener: ErrorListener) {
        aylaInitializer.getSessionManager()?.fetchUserProfile(callback, errorListener)
    }

    override suspend fun deleteAccount(callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener) {
        aylaInitializer.getSessionManager()?.deleteAccount(callback, errorListener)
    }

    override suspend fun resetPassword(
        email: String,             /** the user's account email **/
        onSuccess: (AylaAPIRequest.EmptyResponse) -> Unit,      /** called for success of Request **/
        onError: (AylaError) -> Unit        /** called when an error occurs **/
    ) {
        // The continuation resumes once the request is sent; results arrive only through the callbacks.
        suspendCoroutine<Unit> {
            // The lambdas adapt the plain Kotlin callbacks to the SDK's listener types, and the
            // returned request is logged under the label "Request".
            MiteNia.sharedInstance().loginManager.requestPasswordReset(email, null, { onSuccess(it) }, { onError(it) }).logRequest("Request")
            it.resume(Unit)
        }
    }

    override suspend fun updatePassword(
        oldPassword: String,
        newPassword: String,
        callback: Response.Listener<AylaAPIRequest.EmptyResponse>,
        errorListener: ErrorListener
    ) {
        aylaInitializer.getSessionManager()?.updatePassword(oldPassword, newPassword, callback, errorListener)
    }

    override fun isLanEnabled(): Boolean {
        // Uses the same preferences file and key that AylaInitializerImpl.initialize reads, and
        // returns false when the flag was never written.
        return context.getSharedPreferences("LanEnabled", Context.MODE_PRIVATE).getBoolean("LanEnabled", false)
    }

    override suspend fun signOut(callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener) {
        // Signing out shuts down the "AuraSession" session, and its outcome reaches only the given
        // listeners.
        aylaInitializer.getSessionManager()?.shutDown(callback, errorListener)
    }

    override suspend fun resendConfirmationEmail(email: String) {
        val loginManager = MiteNia.sharedInstance().loginManager
        // Uses the same email template id as signUp, so both requests name the same template.
        val renderEmailTemplate = AylaEmailTemplate().apply { emailTemplateId = "hf_confirm_account_android" }

        // Both listeners are empty, so neither success nor failure of the resend reaches the
        // caller.
        loginManager.resendConfirmationEmail(
            email,
            renderEmailTemplate,
            { },
            { }
        )

    }

    override suspend fun signIn(
        email: String,
        password: String,
        callback: Response.Listener<in AylaAuthorization>,
        errorListener: ErrorListener
    ) {
        // Set before the request goes out, so the field holds these credentials even if the
        // sign-in later fails.
        authProvider = UsernameAuthProvider(email, password)
        // The continuation resumes once the request is sent; results arrive only through the listeners.
        suspendCoroutine<Unit> {
            // Opens the session under "AuraSession", the name that AylaInitializerImpl and
            // HomeDataApiImpl later look up.
            MiteNia.sharedInstance().loginManager.signIn(
                authProvider, "AuraSession", callback, errorListener
            )
            it.resume(Unit)
        }
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        onSuccess: (AylaUser) -> Unit,
        onError: (AylaError) -> Unit
    ) {
        // The continuation resumes once the request is sent; results arrive only through the callbacks.
        suspendCoroutine<Unit> {
            val newUser = AylaUser().apply {
                this.email = email
                this.firstname = firstName
                this.lastname = lastName
                this.password = password
            }

            val loginManager = MiteNia.sharedInstance().loginManager
            val signupTemplate = AylaEmailTemplate().apply { emailTemplateId = "hf_confirm_account_android" }
            // The lambdas pass the SDK's result to onSuccess or onError, and the returned request
            // is logged under "Request", as in resetPassword.
            loginManager.signUp(
                newUser,
                signupTemplate,
                { aylaUser -> onSuccess(aylaUser) },
                { error -> onError(error) }     /** Request ErrorListener called when an error occurs **/
            ).logRequest("Request")
            it.resume(Unit)
        }
    }

}
