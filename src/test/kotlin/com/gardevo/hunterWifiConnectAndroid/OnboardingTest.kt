/*
 * Robolectric tests for a first launch of MainActivity with no cloud set up beforehand. They cover
 * the onboarding slides, paging forward and back, the first-run flag, and the mapping from the
 * saved theme number to AppCompat's default night mode. Preferences are read from the default
 * "<package>_preferences" file that the app writes.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.content.Context
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController
import org.robolectric.RuntimeEnvironment
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * A getter, so each access uses the application of the running test.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().let {
        it.getSharedPreferences("${it.packageName}_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Delegates to the shared launch helper with MainActivity as the class to start.
     */
    private fun launch(): MainActivity = launch(MainActivity::class.java)

    /**
     * Runs after each test.
     */
    @After
    fun finish() = finishActivities()

    @Test
    fun firstLaunchShowsSlideOneAndRecordsTheFirstRun() {
        val activity = launch()
        val nav = activity.findNavController(R.id.navHostFragment)
        // A first launch starts on the onboarding destination.
        assertEquals(R.id.onBoardFragment, nav.currentDestination?.id)
        // The counter shows the page as "current/total", starting at 1 of 3.
        assertEquals("1/3", activity.findViewById<MaterialTextView>(R.id.onBoardingParentPositionCounter).text.toString())
        // The flag defaults to false here, so a true value means the launch wrote it.
        assertTrue(prefs.getBoolean("HUNTER_SIMPLE_CONNECT_FIRST_RUN", false))
    }

    @Test
    fun nextPagesToTheLastSlideAndBackReturns() {
        val activity = launch()
        val next = activity.findViewById<MaterialButton>(R.id.onBoardingParentNextBtn)
        val counter = activity.findViewById<MaterialTextView>(R.id.onBoardingParentPositionCounter)
        // Two clicks move from slide 1 to slide 3; the main looper is idled after each click so
        // the page change completes before the next one.
        repeat(2) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("3/3", counter.text.toString())
        // On the last slide the next button shows the "done" text.
        assertEquals(activity.getString(R.string.done_), next.text.toString())

        // the back arrow is the toolbar's navigation button
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.onBoardingParentToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Idles the looper so the back navigation has updated the counter before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/3", counter.text.toString())
    }

    @Test
    fun theSavedThemeValuePicksTheNightMode() {
        // 0 means night, 1 means day, 2 means follow the system, and any other value (9 here) also
        // falls back to following the system.
        for ((saved, mode) in listOf(
            0 to AppCompatDelegate.MODE_NIGHT_YES,
            1 to AppCompatDelegate.MODE_NIGHT_NO,
            2 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            9 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )) {
            // commit() writes before the launch reads the value.
            prefs.edit().putInt("HUNTER_SIMPLE_CONNECT_APP_THEME", saved).commit()
            // Each pass launches a new activity, which applies the saved theme.
            launch()
            // The message names the saved value, so a failure shows which pass broke.
            assertEquals("saved $saved", mode, AppCompatDelegate.getDefaultNightMode())
        }
    }
}
