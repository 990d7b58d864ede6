/*
 * Sets the device's SET_FAN_DOWNDRAFT_CTL property to the given direction, sending only when the
 * current value differs, then logs the time run took; without a device nothing happens.
 */
package app.home.control

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeChangeFanDirectionCoroutine(val viewModel: HomeViewModel, private val direction: Int, val repository: HomeDetailRepository): Runnable {

    override fun run() {
        viewModel.device.value?.let { device ->
            val startTime = System.currentTimeMillis()
            val targetProperty: AylaProperty<*> = device.getProperty("SET_FAN_DOWNDRAFT_CTL")
            // There is no null default here, so a null value never equals the direction, and null
            // with direction 0 still sends 0.
            val currentDirectionState = targetProperty.value
            val newState: Int = direction

            if (currentDirectionState != newState) {
                repository.sendDatapoint(targetProperty, direction, FanDirectionSuccessListener.INSTANCE, FanDirectionErrorListener.INSTANCE)
            }

            val endTime = System.currentTimeMillis()
            val timeElapsed = endTime - startTime
            DebugLog.log("time : $timeElapsed", "homeChangeFanDirection")
        }
    }
}
