package app.home.control

import app.core.util.ApiConstants
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

/**
 * Fetches the cloud values of every name in ApiConstants.propertyNames; without a device it does
 * nothing.
 */
class GetDeviceConfigurationsCoroutine(private val viewModel: HomeViewModel, private val repository: HomeDetailRepository): Runnable {

    override fun run() {
        val device = viewModel.device.value
        device?.fetchPropertiesCloud(ApiConstants.propertyNames, ConfigurationsSuccessListener(repository, viewModel), ConfigurationsErrorListener(repository))
    }
}
