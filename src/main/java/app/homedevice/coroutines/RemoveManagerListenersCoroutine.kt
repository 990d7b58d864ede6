/*
 * A suspending wrapper that asks the view model's repository to remove its manager listeners.
 */
package app.homedevice.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RemoveManagerListenersCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.removeManagerListeners()
    }
}
