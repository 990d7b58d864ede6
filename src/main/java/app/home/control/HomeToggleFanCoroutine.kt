/*
 * Flips the fan between on and off by reading SET_FAN_ON_CTL on the view model's device and
 * sending the opposite value, then logs how long run took; without a device nothing happens.
 */
package app.home.control

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeToggleFanCoroutine(private val viewModel: HomeViewModel, private val repository: HomeDetailRepository): Runnable {

    override fun run() {
        viewModel.device.value?.let { device ->
            val startTime = System.currentTimeMillis()
            val targetProperty: AylaProperty<*> = device.getProperty("SET_FAN_ON_CTL")
            DebugLog.log("targetProperty : $targetProperty", "homeToggleFan")
            // A null value is treated as 0, so an unset property sends 1.
            val currentState = targetProperty.value ?: 0
            if (currentState == 0) {
                repository.sendDatapoint(targetProperty, 1, FanOnSuccessListener(repository, viewModel), FanOnFailureListener(repository))
            } else if (currentState == 1) {
                repository.sendDatapoint(targetProperty, 0, FanOffSuccessListener(repository, viewModel), FanOffFailureListener(repository))
            }
            val endTime = System.currentTimeMillis()
            val timeElapsed = endTime - startTime
            DebugLog.log("time : $timeElapsed", "homeToggleFan")
        }
    }
}

/** Runs the fan toggle for the view model's device (BeginHomeToggleFanCoroutine). */
fun HomeDetailRepository.homeToggleFanCoroutine(viewModel: HomeViewModel) = HomeToggleFanCoroutine(viewModel, this).run()
