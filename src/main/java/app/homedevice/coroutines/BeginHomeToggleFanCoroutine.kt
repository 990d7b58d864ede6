/*
 * Toggles the fan through the detail repository on the Default dispatcher, suspending the caller
 * until the toggle call returns.
 */
package app.homedevice.coroutines

import app.home.control.homeToggleFanCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun beginHomeToggleFanCoroutine(viewModel: HomeViewModel) {
    withContext(Dispatchers.Default) {
        viewModel.detailRepository.homeToggleFanCoroutine(viewModel)
    }
}
