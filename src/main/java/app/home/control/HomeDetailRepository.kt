/*
 * Sends property writes for the home screen's device. sendDatapoint chooses a LAN or cloud write
 * from the user manager's setting. The illumination path calls sendDatapoint directly, while the
 * other methods pass this repository to helper classes. The two suspend methods read the device
 * from the view model, turn a UI step into a percentage, and move to the IO dispatcher before
 * sending. When the view model holds no device, neither suspend method sends anything.
 */
package app.home.control

import android.content.Context
import app.analytics.EventLogger
import app.wifi.setup.DebugLog
import app.user.UserManager
import com.android.volley.Response
import com.mitenia.aylasdk.AylaDatapoint
import com.mitenia.aylasdk.AylaProperty
import com.mitenia.aylasdk.error.ErrorListener
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeDetailRepository(
    private val userManager: UserManager,
    @JvmField val context: Context,
    @JvmField val firebaseEventLogger: EventLogger
) {

    // Sends the value over LAN when the user manager allows it, otherwise through the cloud
    fun sendDatapoint(
        property: AylaProperty<*>?,
        value: Any?,
        successListener: Response.Listener<in AylaDatapoint>?,
        errorListener: ErrorListener?
    ) {
        // The LAN setting is read on every call, so a change takes effect on the next write. The
        // safe calls below mean a null property sends nothing and neither listener is called.
        if (userManager.isLanEnabled()) {
            property?.createDatapoint(value, null, successListener, errorListener)
        } else {
            property?.createDatapointCloud(value, null, successListener, errorListener)
        }
    }

    /** Fetches the device's properties into the view model (GetDeviceConfigurationsCoroutine). */
    fun getDeviceConfigurations(viewModel: HomeViewModel) = GetDeviceConfigurationsCoroutine(viewModel, this).run()

    /** Sends the audio feedback state when it changed (HomeAudioFeedbackTogglingCoroutine). */
    fun toggleAudioFeedback(state: Int, viewModel: HomeViewModel) = HomeAudioFeedbackTogglingCoroutine(viewModel, state, this).run()

    /** Sends the fan direction when it changed (HomeChangeFanDirectionCoroutine). */
    fun changeFanDirection(direction: Int, viewModel: HomeViewModel) = HomeChangeFanDirectionCoroutine(viewModel, direction, this).run()

    /** Sends the light dimmable flag when it changed (HomeSetDimmingCoroutine). */
    fun setDimming(dimming: Int, viewModel: HomeViewModel) = HomeSetDimmingCoroutine(viewModel, dimming, this).run()

    suspend fun homeToggleIllumination(level: Int, viewModel: HomeViewModel){
        // With no device loaded, the whole method is skipped silently.
        viewModel.device.value?.let { device ->
            val value = level.times(10)

            // The property lookup and the send run on the IO dispatcher, off the caller's thread.
            withContext(Dispatchers.IO){
                val t = System.currentTimeMillis()
                val targetProperty : AylaProperty<*>? =  device.getProperty("SET_LIGHT0_ILLUMINATION_CTL")
                DebugLog.log("targetProperty : $targetProperty","homeIlluminationToggling")

                // Errors go to one shared listener instance, while each call gets a new success
                // listener that holds the view model.
                val errorListener : ErrorListener = SilentIlluminationErrorListener.INSTANCE
                val listener : Response.Listener<in AylaDatapoint> = IlluminationToggleListener(viewModel)

                // The UI level is scaled by ten before sending, so level 5 sends 50; no range
                // check is done.
                sendDatapoint(targetProperty,value,listener,errorListener)

                // The logged time runs from before the lookup until sendDatapoint returns.
                DebugLog.log("time : ${System.currentTimeMillis() - t}","homeIlluminationToggling")
            }
        }
    }

    // Maps a speed step to a percentage, depending on how many speeds the fan has
    suspend fun homeToggleSpeed(level: Int, viewModel: HomeViewModel){
        viewModel.device.value?.let { device ->
            val speedCount = viewModel.deviceStatus.value?.fanSpeedType

            // Step n is mapped to a percentage that depends on the fan's speed count, and the top
            // step is always 100. For 6 speeds, step n gives 16n up to step 5 (80), then step 6
            // jumps to 100. An unlisted speed count, or a step outside the range, gives null.
            val convertedLevel: Int? = when (speedCount) {
                3 -> {
                    when (level) {
                        0 -> 0
                        1 -> 33  // 1/3
                        2 -> 66  // 2/3
                        3 -> 100 // 3/3
                        else -> null
                    }
                }
                4 -> {
                    when (level) {
                        0 -> 0
                        1 -> 25  // 1/4
                        2 -> 50  // 2/4
                        3 -> 75  // 3/4
                        4 -> 100 // 4/4
                        else -> null
                    }
                }
                6 -> {
                    when (level) {
                        0 -> 0
                        1 -> 16  // 1/6
                        2 -> 32  // 2/6
                        3 -> 48  // 3/6
                        4 -> 64  // 4/6
                        5 -> 80  // 5/6
                        6 -> 100 // 6/6
                        else -> null
                    }
                }
                else -> null
            }
            DebugLog.log("convertedSpeed : $convertedLevel","homeToggleSpeed")
            DebugLog.log("isControl.value?.fanSpeed : ${viewModel.deviceStatus.value?.fanSpeedType}","homeToggleSpeed")

            // A null conversion sends nothing and only logs failure. The helper gets the device
            // captured above rather than reading it again.
            convertedLevel?.let { convertedLevel ->
                withContext(Dispatchers.IO){
                    HomeSpeedTogglingCoroutine(device, this@HomeDetailRepository, convertedLevel, viewModel).run()
                }
            }
                ?: DebugLog.log("failure","homeToggleSpeed")

        }
    }

}
