/*
 * Toggles a light's on state. It reads the current value of the light-on property and sends the
 * opposite value through the repository. Each direction gets its own success and failure
 * listeners. The result arrives through those listeners, so the returned view model is the same
 * instance, returned right away.
 */
package app.home.control

import com.mitenia.aylasdk.AylaProperty
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import app.wifi.setup.DebugLog

class ToggleLightCoroutine(private val viewModel: HomeViewModel,
                           private val repository: HomeDetailRepository
){
    fun execute(): HomeViewModel {
        viewModel.device.value?.let { device ->
            val t = System.currentTimeMillis()
            val targetProperty : AylaProperty<*>? =  device.getProperty("SET_LIGHT0_ON_CTL")
            var value : Any?  = targetProperty?.value
            // A missing property or a null value is treated as 0, so an unknown state turns the
            // light on.
            value?: run { value = 0 }
            DebugLog.log("targetProperty : $targetProperty","homeToggleLight")
            DebugLog.log("targetProperty | device : $device","homeToggleLight")
            // Matching uses equals against Int literals, so only an Int 0 or 1 triggers a send.
            // Any other value sends nothing.
            when(value) {
                0 -> repository.sendDatapoint(
                    targetProperty, 1,
                    ToggleOnSuccessListener(
                        viewModel,
                        repository,
                    ),
                    LightOnFailureListener(repository)
                )
                1 -> repository.sendDatapoint(
                    targetProperty, 0,
                    ToggleOffSuccessListener(
                        viewModel,
                        repository,
                    ),
                    LightOffFailureListener(repository)
                )
            }
            DebugLog.log("time : ${System.currentTimeMillis() - t}","homeToggleLight")
        }

        // If no device is set, nothing is sent and the view model is still returned.
        return viewModel
    }
}

/** Runs the light toggle for the view model's device (BeginHomeToggleLightCoroutine). */
fun HomeDetailRepository.toggleLightCoroutine(viewModel: HomeViewModel) = ToggleLightCoroutine(viewModel, this).execute()
