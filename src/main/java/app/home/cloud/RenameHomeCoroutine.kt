/*
 * Renames one home by encoding the view model's home data, decoding it back into a separate
 * object, and setting that home's name and update time. The edited data is re-encoded in full and
 * passed to the repository's manager along with rename listeners.
 */
package app.home.cloud

import app.wifi.setup.ApiConstants.json
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import kotlinx.serialization.builtins.nullable

suspend fun renameHomeCoroutine(viewModel: HomeViewModel, newName: String, homeId: String, repository: HomeRepository) {
    val updated = System.currentTimeMillis().div(1000)
    // Seconds that don't fit an Int fall back to 0; for example, 1700000000 fits below the Int
    // limit of 2147483647.
    val updatedTime = updated.toString().toIntOrNull() ?: 0
    val currentHomeDataString = json.encodeToString(HomeData.serializer().nullable, viewModel.homeData.value)
    // Decoding gives a copy of the home data that can be altered without affecting the original
    val newHomeData = json.decodeFromString(HomeData.serializer(), currentHomeDataString)
    // Only the first home whose uuid matches is changed; with no match, the data is sent
    // unchanged.
    newHomeData.homes.firstOrNull { it.uuid == homeId }?.also{
        it.name = newName
        it.updated = updatedTime
    }
    val aylaString = json.encodeToString(HomeData.serializer(), newHomeData)
    val updateSuccessListener = RenameHomeSuccessListener(repository, viewModel, viewModel)
    val updateErrorListener = RenameHomeErrorListener(viewModel)
    repository.homeAndRoomManager.updateHomeData(aylaString, updateSuccessListener, updateErrorListener)
}
