/*
 * Adds a new default home at the front of the home list and uploads the whole updated home data,
 * with listeners that report success or failure through the view model.
 */
package app.home.cloud

import app.wifi.setup.ApiConstants
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class AddNewHomeCoroutine (
    private val repository: HomeRepository,
    private val homeName: String,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        DebugLog.log("", "addNewHome")
        val newHome = repository.createDefaultHome(homeName)
        DebugLog.log("newHome : $newHome", "addNewHome")

        // Encoding and then decoding the current value yields a separate copy, so the view model's
        // own home data is not edited here before the upload.
        val currentHomeDataString = ApiConstants.json.encodeToString<HomeData?>(viewModel.homeData.value)
        DebugLog.log("currentHomeDataString : $currentHomeDataString", "addNewHome")

        val currentHomeData: HomeData = ApiConstants.json.decodeFromString<HomeData>(currentHomeDataString)
        DebugLog.log("currentHomeData : $currentHomeData", "addNewHome")

        // Index 0 puts the new home first in the list.
        currentHomeData.homes.add(0, newHome)
        DebugLog.log("currentHomeData : $currentHomeData", "addNewHome")

        val homeDataString = ApiConstants.json.encodeToString(currentHomeData)
        val successListener = AddHomeSuccessListener(repository, viewModel, viewModel)
        val errorListener = AddHomeErrorListener(viewModel)
        repository.homeAndRoomManager.updateHomeData(homeDataString, successListener, errorListener)

    }

}
