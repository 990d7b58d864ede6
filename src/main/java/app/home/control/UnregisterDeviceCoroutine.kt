package app.home.control

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class UnregisterDeviceCoroutine(private val viewModel: HomeViewModel
){

    fun execute(): HomeViewModel {
        // With no device loaded, nothing is unregistered and no listener runs.
        viewModel.device.value?.unregister(
            UnregisterSuccessListener(
                viewModel = viewModel
            ),
            NoOpErrorListenerAlt
        )


        return viewModel
    }
}
