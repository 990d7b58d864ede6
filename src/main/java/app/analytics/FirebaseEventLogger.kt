/*
 * Sends the analytics interface's events to Firebase Analytics. Each public method forwards its
 * final-state text, together with its own fixed event name, to one private helper. The helper
 * builds a parameter bundle with a timestamp and the state, then logs it under that name.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Locale

class FirebaseEventLogger(context: Context) : EventLogger {

    private val analytics: FirebaseAnalytics

    init {
        analytics = Firebase.analytics
    }

    override fun logAccountCreation(finalState: String) {
        logEvent(finalState, "accountCreationEvent")
    }

    override fun logMarvellRegistration(finalState: String) {
        logEvent(finalState, "registrationWithMarvellEvent")
    }

    override fun logMarvellProvisioning(finalState: String) {
        logEvent(finalState, "provisioningWithMarvellEvent")
    }

    override fun logRealtekProvisioning(finalState: String) {
        logEvent(finalState, "provisioningWithRealtekEvent")
    }

    override fun logAccountLogin(finalState: String) {
        logEvent(finalState, "accountLoginEvent")
    }

    override fun logRealtekRegistration(finalState: String) {
        logEvent(finalState, "registrationWithRealtekEvent")
    }

    override fun logDeviceIntentToControl(finalState: String) {
        logEvent(finalState, "deviceIntentToControlEvent")
    }

    override fun logDeviceLightToggle(finalState: String) {
        logEvent(finalState, "deviceLightToggleEvent")
    }

    override fun logProvisioningList(finalState: String) {
        logEvent(finalState, "provisioningListEvent")
    }

    override fun logDeviceFanToggle(finalState: String) {
        logEvent(finalState, "deviceFanToggleEvent")
    }

    override fun logProvisioningScanner(finalState: String) {
        logEvent(finalState, "provisioningScannerEvent")
    }


    /**
     * Every event carries exactly two string parameters, the formatted time and the caller's
     * state, so dashboards can filter on these two keys alone.
     */
    private fun logEvent(finalState: String, eventName: String) {
        val bundle = Bundle()
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. The
        // pattern uses the device's default locale and time zone, not UTC.
        val ts =
            SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
        // The stored value is the literal prefix "Date: " followed by the formatted timestamp, not
        // a raw epoch number.
        val occurredAt = String.format("Date: %s", ts)
        bundle.putString("android_occurred_at", occurredAt)
        // The caller's final-state text goes under the event-type key, so one event name can carry
        // several distinct states.
        bundle.putString("android_event_type", finalState)
        analytics.logEvent(eventName, bundle)
    }

}
