/*
 * Unregisters the device on the IO dispatcher, suspending the caller until the unregister call
 * returns.
 */
package app.homedevice.coroutines

import app.home.control.unregisterDeviceCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun beginUnRegisterDeviceCoroutine(viewModel: HomeViewModel) {
    withContext(Dispatchers.IO) {
        unregisterDeviceCoroutine(viewModel)
    }
}
