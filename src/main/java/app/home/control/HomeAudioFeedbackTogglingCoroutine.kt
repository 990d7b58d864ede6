/*
 * Sets the device's SET_AUDIBLE_FB_CTL property to the requested state through the repository, but
 * only when its current value differs, then logs how long run took.
 */
package app.home.control

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeAudioFeedbackTogglingCoroutine(private val viewModel: HomeViewModel, private val state: Int, private val repository: HomeDetailRepository): Runnable {

    override fun run() {
        // With no device in the view model, nothing is sent or logged.
        viewModel.device.value?.let { device ->
            val startTime = System.currentTimeMillis()
            val targetProperty: AylaProperty<*> = device.getProperty("SET_AUDIBLE_FB_CTL")
            // A null property value counts as 0, so with state 0 an unset property sends nothing.
            val currentState = targetProperty.value ?: 0
            val newState = state

            if (currentState != newState) {
                repository.sendDatapoint(targetProperty, state, AudioFeedbackSuccessListener.INSTANCE, AudioFeedbackErrorListener.INSTANCE)
            }

            val endTime = System.currentTimeMillis()
            val timeElapsed = endTime - startTime
            DebugLog.log("time : $timeElapsed", "homeAudioFeedbackToggling")
        }
    }
}
