/*
 * Renames a room inside the selected home, following the same copy, edit and upload path as the
 * home rename. Each intermediate value is logged through DebugLog under the renameRoom context.
 * The copy is made by encoding the view model's home data and decoding it again, so the edits
 * never touch the live view model value. The edited copy is re-encoded in full and handed to the
 * repository's manager with room-rename listeners.
 */
package app.home.cloud

import app.wifi.setup.DebugLog
import app.wifi.setup.ApiConstants.json
import app.wifi.setup.currentTimeSeconds
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import kotlinx.serialization.builtins.nullable

suspend fun renameRoomCoroutine(viewModel: HomeViewModel, newName: String, repository: HomeRepository, roomId: String) {
    val methodContext = "renameRoom"
    val updated = currentTimeSeconds()
    val updatedTime = updated.toString().toIntOrNull() ?: 0
    DebugLog.log ("updatedTime: $updatedTime", methodContext)
    val currentHomeDataString =
        json.encodeToString(HomeData.serializer().nullable, viewModel.homeData.value)
    DebugLog.log ("currentHomeDataString: $currentHomeDataString", methodContext)
    // Decoding gives a copy of the home data that can be altered without affecting the original
    val newHomeData = json.decodeFromString(HomeData.serializer(), currentHomeDataString)
    DebugLog.log ("currentHomeData: $newHomeData", methodContext)
    // The home is found by the view model's selected home uuid, not by a parameter. If no home is
    // selected or no room matches roomId, nothing changes and the unchanged data is still sent.
    val roomBeingRenamed = newHomeData.homes.firstOrNull { it.uuid == viewModel.selectedHome.value?.uuid }?.rooms?.firstOrNull { it.uuid == roomId }
    DebugLog.log ("roomBeingRenamed: $roomBeingRenamed", methodContext)
    roomBeingRenamed
        ?.also{
            it.name = newName
        }
    DebugLog.log ("roomBeingRenamed.name: ${roomBeingRenamed?.name}", methodContext)
        roomBeingRenamed
        ?.also{
            it.updated = updatedTime
        }
    DebugLog.log ("roomBeingRenamed.updated: ${roomBeingRenamed?.updated}", methodContext)
    val aylaString = json.encodeToString(HomeData.serializer(), newHomeData)
    DebugLog.log ("aylaString: $aylaString", methodContext)
    val updateSuccessListener = RenameRoomSuccessListener(repository, viewModel, viewModel)
    val updateErrorListener = RenameRoomErrorListener(viewModel)
    repository.homeAndRoomManager.updateHomeData(aylaString, updateSuccessListener, updateErrorListener)
}
