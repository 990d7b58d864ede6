package app.home.control

import app.wifi.setup.ApiConstants
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

/**
 * Fetches the cloud values of every name in ApiConstants.COMMANDS; without a device it does
 * nothing.
 */
class GetDeviceConfigurationsCoroutine(private val viewModel: HomeViewModel, private val repository: HomeDetailRepository): Runnable {

    override fun run() {
        val device = viewModel.device.value
        device?.fetchPropertiesCloud(ApiConstants.COMMANDS, ConfigurationsSuccessListener(repository, viewModel), ConfigurationsErrorListener(repository))
    }
}
