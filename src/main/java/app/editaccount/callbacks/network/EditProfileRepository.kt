package app.editaccount.callbacks.network

import app.prefs.PreferenceStore
import app.user.UserManager

class EditProfileRepository(
    val userManager: UserManager,
    val sharedPreferences: PreferenceStore
) {
    /** The saved sign-in that Landing uses: session.clear() turns its auto-login off. */
    val session = Session()

    /**
     * Inner, so clear() can reach the outer repository's preference store.
     */
    inner class Session { fun clear() = sharedPreferences.clearAutoLogin() }
}
