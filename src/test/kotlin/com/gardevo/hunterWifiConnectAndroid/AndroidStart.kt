package com.gardevo.hunterWifiConnectAndroid

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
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
    prepare(controller.get())
    launched += controller
    return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Ends the activities a test started: AppCompat acts on every live activity, so none may outlive its test. */
fun finishActivities() {
    launched.forEach { runCatching { it.pause().stop().destroy() } }
    launched.clear()
}

/** Runs what is due on the main looper, where the SDK stand-in answers. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the SDK's and the coroutines' background work go on until [done], for at most 5 s; [message] explains a time-out. */
fun waitFor(message: () -> String = { "timed out" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    org.junit.Assert.assertTrue(message(), done())
}
