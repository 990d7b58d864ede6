/*
 * Drives the three-step sign-up on a Robolectric activity against the in-process cloud: step 1
 * takes the names, step 2 the email and password and asks the cloud to create the account, and
 * step 3 sends confirmation mail. Helpers type into fields, tap buttons and read the current
 * destination, field errors and the snackbar. Each test starts from a reset cloud and ends every
 * activity it launched, so accounts and sent mail never carry over between tests.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.mitenia.aylasdk.AylaCloud
import com.mitenia.aylasdk.AylaUser
import com.mitenia.aylasdk.MiteNia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    /**
     * The entry sentMails records for one confirmation mail to the new account, compared as a
     * whole.
     */
    private val mail = "confirm_account cy@example.com hf_confirm_account_android"

    @Before
    fun cloud() = AylaCloud.reset()

    @After
    fun finish() = finishActivities()



    /**
     * The current navigation destination id, or null before the graph has one.
     */
    private fun MainActivity.at() = findViewById<View>(R.id.mainNavHostFragment).findNavController().currentDestination?.id
    private fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    private fun MainActivity.snackbar() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The progress bar after its animation has run. */
    private fun MainActivity.progress(id: Int): Int {
        // Advances the main looper two seconds so the bar's progress animation reaches its final
        // value before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return findViewById<LinearProgressIndicator>(id).progress
    }

    private fun MainActivity.names(first: String, last: String) {
        type(R.id.createAccountStep1FirstNameEntry, first)
        type(R.id.createAccountStep1LastNameEntry, last)
        click(R.id.createAccountStep1NextBtn)
    }

    private fun MainActivity.signUp(email: String, password: String) {
        type(R.id.createAccountStep2EmailEntry, email)
        type(R.id.createAccountStep2PasswordEntry, password)
        click(R.id.createAccountStep2Btn)
    }

    private fun MainActivity.logIn() {
        type(R.id.loginEmailEntry, "cy@example.com")
        type(R.id.loginPasswordEntry, "Secret#123")
        click(R.id.loginConfirmLoginBtn)
    }

    @Test
    fun threeStepsMakeAnUnconfirmedAccountThatLogsInOnceConfirmed() {
        val activity = launchApp()
        activity.click(R.id.landingCreateAccountBtn)
        assertEquals(25, activity.progress(R.id.createAccountStep1ProgressBar))
        // Padded names, and below a padded email, are accepted; the profile read at the end shows
        // the first name trimmed.
        activity.names(" Cy ", "Do")
        assertEquals(R.id.createAccountStep2Fragment, activity.at())
        assertEquals(50, activity.progress(R.id.createAccountStep2ProgressBar))
        activity.signUp(" cy@example.com ", "Secret#123")
        waitFor { activity.at() == R.id.createAccountStep3Fragment }
        assertEquals(100, activity.progress(R.id.createAccountStep3ProgressBar))

        // the sign-up's mail, then step 3's on entry and on Resend
        waitFor { AylaCloud.sentMails() == listOf(mail, mail) }
        activity.click(R.id.createAccountStep3ResendBtn)
        waitFor { AylaCloud.sentMails().size == 3 }

        activity.click(R.id.createAccountStep3LoginBtn)
        assertEquals(R.id.loginFragment, activity.at())
        activity.logIn()
        // Logging in before confirmation fails with the confirm-account snackbar.
        waitFor { activity.snackbar() == activity.getString(R.string.confirm_account_error) }

        AylaCloud.confirmAccount("cy@example.com")
        activity.logIn()
        waitFor { activity.at() == R.id.compatibilityWarningFragment }
        var user: AylaUser? = null
        // Reads the stored profile through the signed-in session and waits for the callback, to
        // check the names saved at step 1.
        MiteNia.sharedInstance().getSessionManager("AuraSession").fetchUserProfile({ user = it }, {})
        waitFor { user != null }
        assertEquals("Cy Do", "${user!!.firstname} ${user!!.lastname}")
    }

    @Test
    fun eachStepShowsItsFirstFailingRuleAndStepOneLeadsBack() = with(launchApp()) {
        click(R.id.landingCreateAccountBtn)
        val toolbar = { findViewById<MaterialToolbar>(R.id.createAccountStep1Toolbar) }
        // Step 1 leads back to Landing both through the toolbar's cancel menu item and through its
        // navigation button.
        toolbar().menu.performIdentifierAction(R.id.cancel_item, 0)
        idle()
        assertEquals(R.id.landingFragment, at())
        click(R.id.landingCreateAccountBtn)
        // The first ImageButton child of the toolbar is its navigation icon, tapped as a user
        // would.
        toolbar().run { (0 until childCount).map { getChildAt(it) }.first { it is ImageButton }.performClick() }
        idle()
        assertEquals(R.id.landingFragment, at())

        click(R.id.landingCreateAccountBtn)
        val first = R.id.createAccountStep1FirstNameEntryLayout
        val last = R.id.createAccountStep1LastNameEntryLayout
        // Only the first failing field shows an error: fixing the first name clears its error and
        // moves the error to the last name.
        names(" C ", "Do")
        assertEquals(getString(R.string.create_account_first_name_error_msg), error(first))
        names("Cy", "D ")
        assertNull(error(first))
        assertEquals(getString(R.string.create_account_last_name_error_msg), error(last))
        names("Cy", "Do")

        val email = R.id.createAccountStep2EmailEntryLayout
        val password = R.id.createAccountStep2PasswordEntryLayout
        // Each input is paired with the message it must raise; the email case checks the email
        // layout and every password case the password layout, and the step never advances.
        for ((input, message) in listOf(
            "cy@" to R.string.create_account_email_error_msg,
            "secret#123" to R.string.create_account_email_password_condition_one,
            "SecretPass" to R.string.create_account_email_password_condition_two,
            "Sec#12" to R.string.create_account_email_password_condition_three)) {
            if (input == "cy@") signUp(input, "Secret#123") else signUp("cy@example.com", input)
            // The input doubles as the assertion message, so a failure names the case.
            assertEquals(input, getString(message), error(if (input == "cy@") email else password))
        }
        assertEquals(R.id.createAccountStep2Fragment, at())
        // No mail was sent, since no sign-up got past validation.
        assertTrue(AylaCloud.sentMails().isEmpty())
    }

    @Test
    fun takenEmailShowsTheCreateAccountError() = with(launchApp()) {
        // Registers the same email beforehand, so sign-up is refused and the screen stays on step
        // 2 with the error snackbar.
        AylaCloud.createAccount("cy@example.com", "Other#123", "Cy", "Do", true)
        click(R.id.landingCreateAccountBtn)
        names("Cy", "Do")
        signUp("cy@example.com", "Secret#123")
        waitFor { snackbar() == getString(R.string.create_account_error) }
        assertEquals(R.id.createAccountStep2Fragment, at())
    }
}
