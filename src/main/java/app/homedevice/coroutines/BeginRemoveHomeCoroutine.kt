package app.homedevice.coroutines

import app.home.cloud.removeHomeCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fire-and-forget in a new IO scope; any outcome has to reach the caller through the view model.
 */
fun beginRemoveHomeCoroutine(viewModel: HomeViewModel, homeUUID: String) {
    CoroutineScope(Dispatchers.IO).launch {
        viewModel.repository.removeHomeCoroutine(viewModel, homeUUID)
    }
}
