package app.homedevice.coroutines

import app.home.control.SelveNiaErrorListener
import app.home.control.SelveNiaSuccessListener
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun beginSelveNiaCoroutine(viewModel: HomeViewModel, newName: String) {
    val device = viewModel.device.value
    // With no current device the rename is silently skipped, and neither listener is ever called.
    if (device != null) {
        device.updateProductName(newName, SelveNiaSuccessListener(viewModel), SelveNiaErrorListener(viewModel))
    }
}
