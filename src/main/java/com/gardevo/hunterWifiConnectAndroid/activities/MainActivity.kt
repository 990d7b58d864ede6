/*
 * Launch activity that applies the saved night-mode choice and computes an aspect-ratio flag off
 * the main thread for HomeViewModel. It also initializes and starts the Ayla SDK, then inflates
 * the navigation graph with a start screen chosen from a first-run flag. The theme is applied
 * before the layout is inflated, and the layout is set before the NavHostFragment lookup. Pause
 * and resume are forwarded to the SDK.
 */
package com.gardevo.hunterWifiConnectAndroid.activities

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment

import app.binding.FragmentContainerBinding
import app.init.AylaInitializer
import app.inject.HunterBaseActivity
import app.prefs.PreferenceStore
import app.wifi.setup.DebugLog
import app.wifi.setup.SnackbarHelper
import app.wifi.setup.logMessage as logThread

import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaSessionManager
import com.mitenia.aylasdk.auth.AylaAuthorization
import com.mitenia.aylasdk.error.AylaError
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry activity: applies the saved theme, initializes the Ayla SDK and picks the start
 * destination of the navigation graph.
 */

internal class MainActivity : HunterBaseActivity(), AylaSessionManager.SessionManagerListener {
    /**
     * Holds the inflated layout from onCreate until onDestroy clears it, so it is null before
     * onCreate and after destruction.
     */
    var binding: FragmentContainerBinding? = null

    /**
     * Must be assigned before onCreate runs, because onCreate reads it first; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreference: PreferenceStore
    private val homeViewModel: HomeViewModel by viewModels()
    // Ayla SDK initializer
    lateinit var aylaInitializer: AylaInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // logging
        "configureAppTheme".logThread("MainActivity")
        setTheme(R.style.AppTheme)
        // Stored value 0 forces dark mode and 1 forces light mode. 2 follows the system, and so
        // does a missing key (which defaults to 2) or any other number, such as 5.
        when (sharedPreference.preferences.getInt("HUNTER_SIMPLE_CONNECT_APP_THEME", 2)) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                delegate.applyDayNight()
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                delegate.applyDayNight()
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                delegate.applyDayNight()
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                delegate.applyDayNight()
            }
        }
        // Debug
        DebugLog.trace("onCreate", "MainActivity")
        // Display metrics are read and classified on a background dispatcher, and only the final
        // assignment switches back to Main.
        CoroutineScope(Dispatchers.Default).launch {
            val aspectRatioIsSixteenNineValue: Boolean
            // From API 30 the activity's own display gives the real size, including system bars.
            // Older versions fall back to the deprecated defaultDisplay, whose getMetrics reports
            // the app area only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = DisplayMetrics()
                // If display is null, metrics keep their default zero fields and are still passed
                // to the check.
                this@MainActivity.display?.getRealMetrics(metrics)
                aspectRatioIsSixteenNineValue = SnackbarHelper.aspectRatioIsSixteenNine(metrics)
            } else {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                aspectRatioIsSixteenNineValue = SnackbarHelper.aspectRatioIsSixteenNine(metrics)
            }
            // moving to UI dispatcher
            withContext(Dispatchers.Main) {
                "aspectRatioIsSixteenNineValue: $aspectRatioIsSixteenNineValue".logThread("MainActivity")
                // The flag reaches the view model some time after onCreate has returned, because
                // the coroutine completes asynchronously.
                homeViewModel.isSixteenNine.value = aspectRatioIsSixteenNineValue
            }
        }
        // Ayla Init
        aylaInitializer.initialize()
        aylaInitializer.start()
        // Kept in a field rather than a local so that onDestroy can drop the reference.
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // traversal
        "configureStartingPoint".logThread("MainActivity")
        // The flag is false on a fresh install, so the first launch goes to onboarding. Every
        // later launch starts at mainFragment.
        val onboardingDone: Boolean = sharedPreference.preferences.getBoolean("HUNTER_SIMPLE_CONNECT_FIRST_RUN", false)
        // This only works after setContentView has put the container into the hierarchy. A missing
        // or differently typed fragment makes the cast throw.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        val navController = navHostFragment.navController

        val graphInflater = navController.navInflater

        // Inflate Navigation Graphs
        val parentGraph = graphInflater.inflate(R.navigation.navigation_parent)
        // The flag is written as soon as onboarding is chosen, so leaving onboarding early still
        // skips it on the next launch.
        if (onboardingDone) {
            parentGraph.setStartDestination(R.id.mainFragment)
        } else {
            // The user is running the app for the first time.
            // mark the first run as done
            sharedPreference.putBoolean("HUNTER_SIMPLE_CONNECT_FIRST_RUN", true)
            // and redirect to the onboarding screen.
            parentGraph.setStartDestination(R.id.onBoardFragment)
        }

        // Apply graph
        navController.setGraph(parentGraph, null)
        DebugLog.trace("onCreate", "MainActivity")
    }



    /**
     * The session callbacks are empty, so refreshed authorizations and closed sessions trigger no
     * action in this activity.
     */
    override fun authorizationRefreshed(sessionName: String, authorization: AylaAuthorization) {
    }

    override fun sessionClosed(sessionName: String, error: AylaError) {}

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy so the field no longer references the destroyed view
        // tree.
        binding = null
    }

    /**
     * Notifies the Ayla SDK that the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        "onPause".logThread("MainActivity")
        // Any exception from the SDK is logged and swallowed, so a failing pause notification
        // cannot crash the lifecycle callback.
        try {
            MiteNia.sharedInstance().onPause()
        } catch (error: Exception) {
            "onPause: exception: $error".logThread("MainActivity")
        }
    }

    /**
     * Notifies the Ayla SDK that the activity is resumed.
     */
    override fun onResume() {
        super.onResume()
        "onResume".logThread("MainActivity")
        // Resume failures are handled the same way as in onPause: logged, and the activity
        // continues.
        try {
            MiteNia.sharedInstance().onResume()
        } catch (error: Exception) {
            "onResume: exception: $error".logThread("MainActivity")
        }
    }
}
