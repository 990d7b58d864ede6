/*
 * Drives the screens that come before Home under Robolectric: skipping onboarding, logging in with
 * good, malformed, wrong and unconfirmed credentials, resetting a forgotten password and opening
 * the privacy page. logIn goes from Landing to the login form, asserts that it arrived, then types
 * and submits the credentials. Outcomes are read from the current nav destination, the Material
 * snackbar text, the saved login preferences, and AylaCloud's record of sent mails.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.mitenia.aylasdk.AylaCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The default shared-preferences file, where the saved username, password and auto-login flag
     * are read.
     */
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", 0)

    @Before
    fun cloud() = cloudWithAnn()


    @After
    fun finish() = finishActivities()


    private fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /**
     * The destination is asserted straight after the click, so the move to the login form must
     * already have happened by then.
     */
    private fun logIn(activity: MainActivity, email: String, password: String) = with(activity) {
        click(R.id.landingLogInBtn)
        assertEquals(R.id.loginFragment, nav().currentDestination?.id)
        type(R.id.loginEmailEntry, email)
        type(R.id.loginPasswordEntry, password)
        click(R.id.loginConfirmLoginBtn)
    }

    /**
     * Null while no snackbar is on screen; the id is the text view inside Material's Snackbar.
     */
    private fun snackbarText(activity: MainActivity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun skippingOnboardingReachesLanding() {
        // Launched with launch rather than launchApp, and the onboarding toolbar's skip item is
        // fired through its menu.
        val activity = launch(MainActivity::class.java)
        activity.findViewById<MaterialToolbar>(R.id.onBoardingParentToolbar).menu.performIdentifierAction(R.id.skip_item, 0)
        idle()
        assertEquals(R.id.landingFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun goodCredentialsReachHomeAndAreSavedForTheNextLaunch() {
        val activity = launchApp()
        logIn(activity, "ann@example.com", "Secret#123")
        waitFor { activity.nav().currentDestination?.id == R.id.compatibilityWarningFragment }
        activity.click(R.id.compatibilityWarningContinueBtn)
        assertEquals(R.id.homeFragment, activity.nav().currentDestination?.id)
        // Waits until the password has been saved, then expects the flag and the username to be
        // stored as well.
        waitFor { prefs.getString("HUNTER_SIMPLE_CONNECT_LOGIN_PASSWORD", null) != null }
        assertTrue(prefs.getBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", false))
        assertEquals("ann@example.com", prefs.getString("HUNTER_SIMPLE_CONNECT_LOGIN_USERNAME", null))

        // the next launch signs in from Landing with what was saved
        val next = launchApp()
        // The second launch must reach Home by itself, with no login typed in.
        waitFor { next.nav().currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun badInputAndWrongPasswordShowTheirMessages() {
        val activity = launchApp()
        logIn(activity, "not-an-email", "Secret#123")
        // A malformed email gets the same email/password message as a wrong password.
        assertEquals(activity.getString(R.string.info_valid_email_password), snackbarText(activity))

        activity.type(R.id.loginEmailEntry, "ann@example.com")
        activity.type(R.id.loginPasswordEntry, "wrong")
        activity.click(R.id.loginConfirmLoginBtn)
        // Waits until the cloud's refusal shows while the app is still on the login form; nothing
        // must be saved under the username key.
        waitFor { activity.nav().currentDestination?.id == R.id.loginFragment && snackbarText(activity) != null }
        assertEquals(activity.getString(R.string.info_valid_email_password), snackbarText(activity))
        assertTrue(prefs.getString("HUNTER_SIMPLE_CONNECT_LOGIN_USERNAME", null) == null)
    }

    @Test
    fun unconfirmedAccountIsToldToConfirm() {
        // Creates an account whose last argument is false; signing in with it must bring up the
        // confirm-account message.
        AylaCloud.createAccount("bo@example.com", "Secret#123", "Bo", "Ng", false)
        val activity = launchApp()
        logIn(activity, "bo@example.com", "Secret#123")
        waitFor { snackbarText(activity) == activity.getString(R.string.confirm_account_error) }
    }

    @Test
    fun forgotPasswordChecksTheEmailThenSendsTheReset() {
        val activity = launchApp()
        activity.click(R.id.landingForgotPasswordBtn)
        activity.type(R.id.forgotPasswordEmailEntry, "nope")
        activity.click(R.id.forgotPasswordResetPasswordBtn)
        // The malformed address is refused on the field itself before any request is sent.
        assertEquals(activity.getString(R.string.info_valid_email),
            activity.findViewById<TextInputLayout>(R.id.forgotPasswordEmailEntryLayout).error.toString())

        activity.type(R.id.forgotPasswordEmailEntry, "ann@example.com")
        activity.click(R.id.forgotPasswordResetPasswordBtn)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(activity.findViewById<TextInputLayout>(R.id.forgotPasswordEmailEntryLayout).error)
        // The reset must leave a mail record beginning with "reset_password" and the address.
        assertTrue(AylaCloud.sentMails().any { it.startsWith("reset_password ann@example.com") })
        // android.R.id.button1 is the dialog's positive button; confirming it must lead to the
        // login form.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals(R.id.loginFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun privacyLinkOpensThePage() {
        val activity = launchApp()
        activity.click(R.id.landingPrivacyPolicyBtn)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.contains("privacy"))
    }
}
