/*
 * Drives the app under Robolectric from a fresh launch into Settings and its edit-profile page,
 * and checks what each control does: links and assistant rows start VIEW intents, the theme choice
 * is stored and applied again on the next launch, and email, password, sign-out and deletion reach
 * the cloud SDK. Every test starts from settings() or editProfile(), which sign in through the
 * real login screens, wait for the auto-login flag, pass the compatibility warning and open
 * Settings from Home's speed dial. Changes in the cloud are checked with signsIn, which asks the
 * SDK directly under the session name "check" rather than going through the app's screens.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.mitenia.aylasdk.AylaCloud
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.auth.UsernameAuthProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings and edit profile, entered from Home's speed dial after signing in through the screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The default shared-preferences file (package name plus "_preferences", mode 0), where the
     * tests read the auto-login flag and the stored theme.
     */
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", 0)

    @Before
    fun cloud() = cloudWithAnn()

    @After
    fun finish() = finishActivities()



    /**
     * Compares the nav controller's current destination id; with no current destination the null
     * never equals an id, so this is false.
     */
    private fun MainActivity.at(id: Int) = nav().currentDestination?.id == id
    private fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    /**
     * Null when the layout shows no error, so comparing it with a string resource fails until the
     * app has set that message.
     */
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    /**
     * The cast throws when no dialog was shown or the latest one isn't an AlertDialog, so a
     * missing dialog fails the test at that point.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Clicks a button of the latest dialog (a DialogInterface.BUTTON_* constant), then idles so
     * the navigation or intent its handler posts has run before the next assertion.
     */
    private fun press(button: Int) { dialog().getButton(button).performClick(); idle() }

    /** Whether the cloud accepts these credentials (asked through the SDK, in a session of its own). */
    private fun signsIn(email: String, password: String): Boolean {
        // Null means the SDK hasn't answered yet; the success callback sets true and the failure
        // callback sets false.
        var result: Boolean? = null
        MiteNia.sharedInstance().loginManager.signIn(UsernameAuthProvider(email, password), "check", { result = true }, { result = false })
        waitFor { result != null }
        // The !! depends on waitFor having seen one of the two callbacks fire.
        return result!!
    }

    /** Signs in through the screens, reaches Home and opens Settings from Home's speed dial. */
    private fun settings(): MainActivity = launchApp().apply {
        click(R.id.landingLogInBtn)
        type(R.id.loginEmailEntry, "ann@example.com")
        type(R.id.loginPasswordEntry, "Secret#123")
        click(R.id.loginConfirmLoginBtn)
        waitFor { at(R.id.compatibilityWarningFragment) }
        // the sign-in saves the auto-login a second later; a user takes longer to get here
        waitFor { prefs.getBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", false) }
        click(R.id.compatibilityWarningContinueBtn)
        waitFor { at(R.id.homeFragment) }
        // The speed dial's actions only appear once it is opened; the settings action is clicked
        // through the inner fab of its FabWithLabelView.
        findViewById<SpeedDialView>(R.id.homeFab).open()
        idle()
        findViewById<FabWithLabelView>(R.id.action_settings).fab.performClick()
        idle()
    }

    /** Clicks the Settings row at position (0 profile, 1 smart-home app, 2 voice assistant, 3 theme). */
    private fun MainActivity.row(position: Int) {
        // Rows are looked up by adapter position in the preference list; the !! fails the test if
        // that row has no view holder.
        findViewById<RecyclerView>(androidx.preference.R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun editProfile(): MainActivity = settings().apply {
        row(0)
        assertTrue(at(R.id.editProfileFragment))
        // The email field's hint gets the signed-in address once the profile has loaded, so the
        // tests below start with the account's data on screen.
        waitFor { findViewById<TextInputLayout>(R.id.editProfileEmailEntryLayout).hint?.toString() == "ann@example.com" }
    }

    @Test
    fun settingsShowsVersionLinksAndAssistantsAndGoesBackHome() {
        val activity = settings()
        assertEquals("v2.6.0", activity.findViewById<TextView>(R.id.settingsAppVersion).text.toString())
        activity.click(R.id.settingsPrivacyAndTerms)
        // nextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // later call sees the next one.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("privacy"))

        // Rows 1 and 2 each ask in a dialog before leaving the app; confirming it must start a
        // VIEW intent for an https page.
        for (position in listOf(1, 2)) {
            activity.row(position)
            press(DialogInterface.BUTTON_POSITIVE)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertTrue(started.dataString!!.startsWith("https://"))
        }

        // The first ImageButton child of the toolbar is taken as its up button; pressing it must
        // lead back to Home.
        activity.findViewById<MaterialToolbar>(R.id.settingsToolbar).children.first { it is ImageButton }.performClick()
        idle()
        assertTrue(activity.at(R.id.homeFragment))
    }

    @Test
    fun themeChoiceAppliesAtOnceAndOnTheNextLaunch() {
        val activity = settings()
        activity.row(3)
        // Item 0 of the theme list is expected to mean dark mode, stored as 0; the 2 passed to
        // getInt is only the default for a missing key.
        dialog().listView.performItemClick(null, 0, 0)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0, prefs.getInt("HUNTER_SIMPLE_CONNECT_APP_THEME", 2))

        // Resetting the process-wide night mode before the relaunch shows that the launch itself
        // applies the stored theme; the reset afterwards keeps later tests from starting in dark
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        launchApp()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun editProfileSendsAnExpiredSessionBackToLanding() {
        val activity = settings()
        // Expired sessions make the profile load fail; the app must return to Landing with the
        // unknown-email snackbar.
        AylaCloud.expireSessions()
        activity.row(0)
        waitFor { activity.at(R.id.landingFragment) }
        assertEquals(activity.getString(R.string.info_error_unknown_email),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
        // The default is true, so this passes only if the flag was actually written as false, not
        // merely left unset.
        assertFalse(prefs.getBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", true))
    }

    @Test
    fun editProfileRefusesAnInvalidEmailAndChangesItInTheCloud() {
        val activity = editProfile()
        activity.type(R.id.editProfileEmailEntry, "nope")
        activity.click(R.id.editProfileEmailUpdateButton)
        // Checked straight after the click with no wait, so an email like "nope" is refused before
        // anything is sent to the cloud.
        assertEquals(activity.getString(R.string.create_account_email_error_msg), activity.error(R.id.editProfileEmailEntryLayout))

        activity.type(R.id.editProfileEmailEntry, "ann.lee@example.com")
        activity.click(R.id.editProfileEmailUpdateButton)
        waitFor { activity.at(R.id.landingFragment) }
        assertEquals(activity.getString(R.string.info_success_email_update), ShadowToast.getTextOfLatestToast())
        // The same password must no longer work with the old address and must work with the new
        // one.
        assertFalse(signsIn("ann@example.com", "Secret#123"))
        assertTrue(signsIn("ann.lee@example.com", "Secret#123"))
    }

    @Test
    fun changePasswordChecksTheRulesAndTheCurrentPassword() {
        val activity = editProfile()
        fun change(current: String, new: String) {
            activity.type(R.id.editProfilePasswordCurrentEntry, current)
            activity.type(R.id.editProfilePasswordNewEntry, new)
            activity.click(R.id.editProfilePasswordUpdateButton)
        }
        // Each new password differs from a valid one in a single way (it equals the current one,
        // it has no capital letter, it has no digit or symbol, or it has only four characters) and
        // expects its own message on the new-password field.
        for ((new, message) in listOf("Secret#123" to R.string.info_valid_password_1, "lower#123" to R.string.info_valid_password_2,
                "UpperCase" to R.string.info_valid_password_3, "Up#1" to R.string.info_valid_password_4)) {
            change("Secret#123", new)
            assertEquals(activity.getString(message), activity.error(R.id.editProfilePasswordNewEntryLayout))
        }
        // A wrong current password passes the local rules, so the refusal comes back from the
        // cloud and is waited for; it still shows on the new-password field.
        change("Wrong#123", "Better#456")
        waitFor { activity.error(R.id.editProfilePasswordNewEntryLayout) == activity.getString(R.string.info_error_password_update_new) }

        change("Secret#123", "Better#456")
        waitFor { activity.at(R.id.landingFragment) }
        assertEquals(activity.getString(R.string.info_success_password_update_new), ShadowToast.getTextOfLatestToast())
        assertFalse(signsIn("ann@example.com", "Secret#123"))
        assertTrue(signsIn("ann@example.com", "Better#456"))
    }

    @Test
    fun signOutEndsTheSessionAndLandingStays() {
        val activity = editProfile()
        activity.click(R.id.editProfileSignOutButton)
        press(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.at(R.id.landingFragment) }
        // After signing out, the SDK must have no "AuraSession" manager left.
        assertNull(MiteNia.sharedInstance().getSessionManager("AuraSession"))
        assertFalse(prefs.getBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", true))

        // The relaunch gets a moment of real time and an idle pass, which gives any automatic
        // sign-in a chance to move it off Landing; it must stay there and open no session.
        val next = launchApp()
        Thread.sleep(200)
        idle()
        assertTrue(next.at(R.id.landingFragment))
        assertNull(MiteNia.sharedInstance().getSessionManager("AuraSession"))
    }

    @Test
    fun deleteAccountRemovesItFromTheCloud() {
        val activity = editProfile()
        activity.click(R.id.editProfileDeleteAccountButton)
        press(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.at(R.id.landingFragment) }
        assertEquals(activity.getString(R.string.info_success_account_deletion), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", true))
        // Signing in with the deleted account's old credentials must now fail in the cloud.
        assertFalse(signsIn("ann@example.com", "Secret#123"))
    }
}
