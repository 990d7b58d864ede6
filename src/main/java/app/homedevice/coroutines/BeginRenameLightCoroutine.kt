/*
 * Renames the light held by the view model, if one is loaded, and reports the outcome back to the
 * view model through the success and error listeners.
 */
package app.homedevice.coroutines

import app.home.control.RenameLightErrorListener
import app.home.control.RenameLightSuccessListener
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun beginRenameLightCoroutine(viewModel: HomeViewModel, newName: String) {
    val device = viewModel.device.value
    if (device != null) {
        device.updateProductName(newName, RenameLightSuccessListener(viewModel), RenameLightErrorListener(viewModel))
    }
}
