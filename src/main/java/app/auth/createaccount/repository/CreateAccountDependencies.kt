/*
 * Bundles the user manager and event logger that CreateAccountRequest uses.
 */
package app.auth.createaccount.repository

import app.analytics.EventLogger
import app.user.UserManager

class CreateAccountDependencies(
        val userManager: UserManager,
        val firebaseEventLogger: EventLogger
)
