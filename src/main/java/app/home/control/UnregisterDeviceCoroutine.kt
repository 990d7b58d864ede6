/*
 * Starts unregistering the view model's device, with a success listener holding the view model and
 * a shared error listener. It does nothing when no device is set and returns the same view model
 * right away.
 */
package app.home.control

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class UnregisterDeviceCoroutine(private val viewModel: HomeViewModel
){

    fun execute(): HomeViewModel {
        viewModel.device.value?.unregister(
            UnregisterSuccessListener(
                viewModel
            ),
            SilentUnregisterErrorListener.INSTANCE
        )


        return viewModel
    }
}

/** Unregisters the view model's device (BeginUnRegisterDeviceCoroutine). */
fun unregisterDeviceCoroutine(viewModel: HomeViewModel) = UnregisterDeviceCoroutine(viewModel).execute()
