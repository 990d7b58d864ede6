/*
 * Wraps one private SharedPreferences file, named after the app package plus a fixed suffix, for
 * reading and writing a few settings. A single editor is created at construction and reused by
 * every write, each of which calls apply, so writes are saved asynchronously.
 */
package app.prefs

import android.content.Context

class PreferenceStore(context: Context) {
    val preferences = context.getSharedPreferences(
            "${context.packageName}_$NAME",
            Context.MODE_PRIVATE
    )
    val editor = preferences.edit()

    init {
        // Built but never used.
        val stringKey = { key: String ->
            preferences.getString(key, "")
        }
    }
    
    /**
     * True while a sign-in that Landing started is under way; the sign-in's listeners read and clear it.
     */
    var isFromLanding = false

    fun isLoginAutomatically() =
            preferences.getBoolean(KEY_AUTOMATIC_LOGIN, false)
    val splitDevice get() = preferences.getString(KEY_SPLIT_DEVICE, "")

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Needed because the key is private, so callers can't clear the flag through putBoolean.
     */
    fun clearAutoLogin() {
        editor.putBoolean(KEY_AUTOMATIC_LOGIN, false)
        editor.apply()
    }

    companion object {
        private const val NAME = "preferences"
        private const val KEY_AUTOMATIC_LOGIN = "HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY"
        private const val KEY_SPLIT_DEVICE = "HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE"    
    }
}
