/*
 * Declares account operations against the SDK: sign-in, sign-up, sign-out, profile, email and
 * password changes, account deletion and password reset. Results come back through listeners or
 * lambdas rather than return values.
 */
package app.user

import com.mitenia.aylasdk.AylaAPIRequest
import com.mitenia.aylasdk.AylaUser
import com.mitenia.aylasdk.auth.AylaAuthorization
import com.mitenia.aylasdk.error.AylaError
import com.mitenia.aylasdk.error.ErrorListener
import com.android.volley.Response

interface UserManager {

    suspend fun deleteAccount(callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener)
    /**
     * The suspending call returns once the request is sent; callers must rely on the callbacks
     * alone.
     */
    suspend fun resetPassword(email: String, onSuccess: (AylaAPIRequest.EmptyResponse) -> Unit,
        onError: (AylaError) -> Unit)
    /**
     * The in-projected listener also accepts a handler typed for any supertype of
     * AylaAuthorization.
     */
    suspend fun signIn(email: String, password: String, callback: Response.Listener<in AylaAuthorization>, errorListener: ErrorListener)
    suspend fun getUserProfile(callback: Response.Listener<AylaUser>, errorListener: ErrorListener)
    suspend fun signUp(
        email: String, password: String, firstName: String, lastName: String,
        onSuccess: (AylaUser) -> Unit, onError: (AylaError) -> Unit
    )
    /**
     * Takes no listeners, so callers get no result or error from this request.
     */
    suspend fun resendConfirmationEmail(email: String)
    suspend fun updatePassword(oldPassword: String, newPassword: String,
                               callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener)
    suspend fun updateUserEmail(email: String, callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener)
    /**
     * Unlike the other members, this is a plain synchronous read of a stored setting.
     */
    fun isLanEnabled() : Boolean
    suspend fun signOut(callback: Response.Listener<AylaAPIRequest.EmptyResponse>, errorListener: ErrorListener)
}
