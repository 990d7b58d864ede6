/*
 * Suspends while the view model's repository removes both its manager and device listeners.
 */
package app.homedevice.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RemoveAllListenersCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.removeManagerAndDeviceListeners()
    }
}
