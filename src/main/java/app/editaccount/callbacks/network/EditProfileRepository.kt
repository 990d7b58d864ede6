package app.editaccount.callbacks.network

import app.prefs.PreferenceStore
import app.user.UserManager

class EditProfileRepository(
    val userManager: UserManager,
    val sharedPreferences: PreferenceStore
) {

}
