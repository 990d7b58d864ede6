/*
 * Starts adding a home named newHomeName without waiting for it: a new IO-dispatcher scope
 * launches the add-home task, so the caller returns immediately.
 */
package app.homedevice.coroutines

import app.home.cloud.AddNewHomeCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun beginAddNewHomeCoroutine(viewModel: HomeViewModel, newHomeName: String) {
    // This scope is separate from the view model's own, so cancelling the view model does not
    // cancel this launch.
    CoroutineScope(Dispatchers.IO).launch {
        AddNewHomeCoroutine(viewModel.repository, newHomeName, viewModel).run()
    }
}
