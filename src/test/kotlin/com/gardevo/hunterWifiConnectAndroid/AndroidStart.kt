package com.gardevo.hunterWifiConnectAndroid

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.mitenia.aylasdk.AylaCloud
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What Android does between creating the application and starting its first activity, and Robolectric leaves out:
 * it starts the content providers that the manifest declares (Firebase's start-up among them).
 */
fun startManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    // providers is null when the manifest declares none; nothing is started then.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

private val launched = mutableListOf<ActivityController<*>>()

/** Starts an activity as Android does, after the manifest's providers; [prepare] sees it before onCreate. */
fun <T : Activity> launch(activityClass: Class<T>, prepare: (T) -> Unit = {}): T {
    startManifestProviders()
    val controller = Robolectric.buildActivity(activityClass)
    // get() before setup() gives the created but not yet started activity, so prepare runs ahead
    // of onCreate.
    prepare(controller.get())
    // Recorded before setup(), so an activity whose start-up throws is still finished afterwards.
    launched += controller
    return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Ends the activities a test started: AppCompat acts on every live activity, so none may outlive its test. */
fun finishActivities() {
    // runCatching: an activity that already finished, or never got through setup, must not stop
    // the others from being torn down.
    launched.forEach { runCatching { it.pause().stop().destroy() } }
    launched.clear()
}

/** The user leaves the app for a moment and comes back to the same screen (screen off and on). */
fun pauseAndResume() { launched.last().pause().resume(); idle() }

/** Runs what is due on the main looper, where the SDK stand-in answers. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the SDK's and the coroutines' background work go on until [done], for at most 5 s; [message] explains a time-out. */
fun waitFor(message: () -> String = { "timed out" }, done: () -> Boolean) {
    // Wall-clock limit, polled every 20 ms, with the main looper run each time round.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    // done() is asked once more after the limit, so work that finishes at the last moment still
    // passes.
    org.junit.Assert.assertTrue(message(), done())
}

/** A fresh cloud with one confirmed account: ann@example.com, password Secret#123. */
fun cloudWithAnn() {
    AylaCloud.reset()
    AylaCloud.createAccount("ann@example.com", "Secret#123", "Ann", "Lee", true)
}

/**
 * Starts the app after onboarding ran once, on Landing; [signedIn]: with Ann's credentials saved, so Landing signs her
 * in and goes on to Home. [prepare] sees the activity before onCreate.
 */
internal fun launchApp(signedIn: Boolean = false, prepare: (MainActivity) -> Unit = {}): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // This file name is the one the default shared preferences use; 0 is MODE_PRIVATE.
    val prefs = app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putBoolean("HUNTER_SIMPLE_CONNECT_FIRST_RUN", true)
    if (signedIn) prefs.putBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", true)
        .putString("HUNTER_SIMPLE_CONNECT_LOGIN_USERNAME", "ann@example.com")
        .putString("HUNTER_SIMPLE_CONNECT_LOGIN_PASSWORD", "Secret#123")
    // commit() writes synchronously, so the values are stored before the activity reads them.
    prefs.commit()
    return launch(MainActivity::class.java, prepare)
}

internal fun MainActivity.nav(): NavController = findViewById<View>(R.id.mainNavHostFragment).findNavController()

/** Taps a view as a finger does and lets what it starts run. */
internal fun MainActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
