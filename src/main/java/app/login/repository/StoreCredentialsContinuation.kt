/*
 * After a one-second suspend, saves the auto-login flag, username and password to the login
 * repository's preference store, logging before and after.
 */
package app.login.repository

import kotlinx.coroutines.delay
import timber.log.Timber

class StoreCredentialsContinuation(
        private val repository: LoginRepository,
        private val username: String,
        private val password: String
)
{
    suspend fun storeCredentials()
    {
        Timber.d("thread ${Thread.currentThread().name}"+" | "+"loginRequest"+" : "+"loginCacheStoreRequest")

        // Suspends for 1000 ms without blocking the thread; cancelling the coroutine here skips
        // all the writes below.
        delay(1000L)
        // store the auto-login flag and the credentials
        val preferences = repository.sharedPreferences
        preferences.editor.putBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", true)
        preferences.editor.apply()
        preferences.editor.putString("HUNTER_SIMPLE_CONNECT_LOGIN_USERNAME", username)
        preferences.editor.apply()
        preferences.editor.putString("HUNTER_SIMPLE_CONNECT_LOGIN_PASSWORD", password)
        preferences.editor.apply()
        // Logged once all three values have been handed to the editor.
        Timber.d("thread ${Thread.currentThread().name}"+" | "+"loginRequest"+" : "+"loginCacheStoreRequest: NotifyUI")
    }
}
