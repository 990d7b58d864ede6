package app.login.repository

import android.content.Context
import app.analytics.EventLogger
import app.prefs.PreferenceStore
import app.user.UserManager

class LoginRepository(
        val userManager: UserManager,
        val sharedPreferences: PreferenceStore,
        val firebaseEventLogger: EventLogger,
        val context: Context
)
