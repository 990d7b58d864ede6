/*
 * Runs the home factory reset on the IO dispatcher, suspending the caller until the reset call
 * returns.
 */
package app.homedevice.coroutines

import app.home.control.homeFactoryResetCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun beginFactoryResetDeviceCoroutine(viewModel: HomeViewModel) {
    withContext(Dispatchers.IO) {
        homeFactoryResetCoroutine(viewModel)
    }
}
