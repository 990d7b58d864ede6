/*
 * Bundles the user manager, preference store, event logger and context that the login
 * continuations read.
 */
package app.login.repository

import android.content.Context
import app.analytics.EventLogger
import app.prefs.PreferenceStore
import app.user.UserManager

class LoginRepository(
        val userManager: UserManager,
        @JvmField
        val sharedPreferences: PreferenceStore,
        @JvmField
        val firebaseEventLogger: EventLogger,
        @JvmField val context: Context
)
