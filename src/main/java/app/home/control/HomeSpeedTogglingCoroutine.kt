/*
 * Sends the fan speed to the SET_FAN_SPEED_CTL property of the device passed in, without checking
 * the current value, and logs how long run took.
 */
package app.home.control

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

/**
 * The device comes from the constructor rather than the view model, which is used only by the
 * success listener.
 */
class HomeSpeedTogglingCoroutine(private val device: AylaDevice, private val repository: HomeDetailRepository, private val speed: Int, private val viewModel: HomeViewModel): Runnable {

    override fun run() {
        val startTime = System.currentTimeMillis()
        val targetProperty: AylaProperty<*> = device.getProperty("SET_FAN_SPEED_CTL")
        DebugLog.log("targetProperty : $targetProperty", "homeSpeedToggling")
        repository.sendDatapoint(targetProperty, speed, SpeedToggleSuccessListener(viewModel), SilentSpeedErrorListener.INSTANCE)
        val endTime = System.currentTimeMillis()
        val timeElapsed = endTime - startTime
        DebugLog.log("time : $timeElapsed", "homeSpeedToggling")
    }
}
