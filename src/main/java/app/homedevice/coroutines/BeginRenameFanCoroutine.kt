/*
 * Renames the currently loaded device through updateProductName, with view-model-bound listeners
 * for success and failure; when no device is loaded, nothing happens.
 */
package app.homedevice.coroutines

import app.home.control.RenameFanErrorListener
import app.home.control.RenameFanSuccessListener
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun beginRenameFanCoroutine(viewModel: HomeViewModel, newName: String) {
    // Reading the value once into a local lets the null check smart-cast it.
    val device = viewModel.device.value
    if (device != null) {
        device.updateProductName(newName, RenameFanSuccessListener(viewModel), RenameFanErrorListener(viewModel))
    }
}
