/*
 * Registers the repository's manager and device listeners on behalf of the given view model.
 */
package app.homedevice.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun addDeviceListenersCoroutine(viewModel: HomeViewModel) {
    viewModel.repository.addManagerAndDeviceListeners(viewModel)
}
