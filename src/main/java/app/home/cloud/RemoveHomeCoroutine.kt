/*
 * Deletes the home whose uuid matches homeId from a copy of the view model's home data, then
 * uploads the result with success and error listeners.
 */
package app.home.cloud

import app.wifi.setup.ApiConstants
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class RemoveHomeCoroutine (
    private val viewModel: HomeViewModel,
    private val homeId: String,
    private val repository: HomeRepository
) {
    suspend fun run() {
        // Round-tripping through JSON yields a copy to edit.
        val currentHomeDataString = ApiConstants.json.encodeToString<HomeData?>(viewModel.homeData.value)
        val currentHomeData: HomeData = ApiConstants.json.decodeFromString<HomeData>(currentHomeDataString)
        val removeHome = currentHomeData.homes.firstOrNull { it.uuid == homeId }
        // With no match, removeHome is null, the list stays as it is, and it is still uploaded.
        currentHomeData.homes.remove(removeHome)
        val homeDataString = ApiConstants.json.encodeToString(currentHomeData)
        val successListener = RemoveHomeSuccessListener(repository, viewModel, viewModel)
        val errorListener = RemoveHomeErrorListener(viewModel)
        repository.homeAndRoomManager.updateHomeData(homeDataString, successListener, errorListener)
    }

}
