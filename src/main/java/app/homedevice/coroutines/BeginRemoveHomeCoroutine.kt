/*
 * Starts removing the home identified by homeUUID in a new IO-dispatcher scope, returning at once
 * instead of waiting for the removal to finish.
 */
package app.homedevice.coroutines

import app.home.cloud.RemoveHomeCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun beginRemoveHomeCoroutine(viewModel: HomeViewModel, homeUUID: String) {
    CoroutineScope(Dispatchers.IO).launch {
        RemoveHomeCoroutine(viewModel, homeUUID, viewModel.repository).run()
    }
}
