/*
 * Starts renaming home homeUUID to newNameForHome in a new IO-dispatcher scope; the caller returns
 * at once and gets no result from this function.
 */
package app.homedevice.coroutines

import app.home.cloud.renameHomeCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun beginRenameHomeCoroutine(viewModel: HomeViewModel, newNameForHome: String, homeUUID: String) {
    CoroutineScope(Dispatchers.IO).launch {
        renameHomeCoroutine(viewModel, newNameForHome, homeUUID, viewModel.repository)
    }
}
