/*
 * Starts renaming room roomUUID to newNameForRoom in a new IO-dispatcher scope; the caller returns
 * at once and gets no result from this function.
 */
package app.homedevice.coroutines

import app.home.cloud.renameRoomCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun beginRenameRoomCoroutine(viewModel: HomeViewModel, newNameForRoom: String, roomUUID: String) {
    CoroutineScope(Dispatchers.IO).launch {
        renameRoomCoroutine(viewModel, newNameForRoom, viewModel.repository, roomUUID)
    }
}
