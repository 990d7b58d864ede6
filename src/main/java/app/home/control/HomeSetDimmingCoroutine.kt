/*
 * Sets SET_LIGHT_DIMMABLE_CTL on the view model's device to the given dimming level, logging the
 * level and the property first; a send happens only when the stored value differs.
 */
package app.home.control

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeSetDimmingCoroutine(private val viewModel: HomeViewModel, private val dimming: Int, private val repository: HomeDetailRepository): Runnable {

    override fun run() {
        viewModel.device.value?.let { device ->
            val startTime = System.currentTimeMillis()
            val targetProperty: AylaProperty<*> = device.getProperty("SET_LIGHT_DIMMABLE_CTL")
            val newDimmingState: Int = dimming
            DebugLog.log("newDimmingState : $newDimmingState", "homeSetDimming")
            DebugLog.log("targetProperty : $targetProperty", "homeSetDimming")
            // The success listener gets both the new level and the property; a null stored value
            // never equals the level, so it sends.
            if (targetProperty.value != newDimmingState) repository.sendDatapoint(targetProperty, newDimmingState, DimmingSuccessListener(newDimmingState, targetProperty), DimmingErrorListener.INSTANCE)
            val endTime = System.currentTimeMillis()
            val timeElapsed = endTime - startTime
            DebugLog.log("time : $timeElapsed", "homeSetDimming")
        }
    }
}
