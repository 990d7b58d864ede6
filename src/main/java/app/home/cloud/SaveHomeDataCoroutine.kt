/*
 * Uploads the view model's current home data as JSON through the repository's manager, and does
 * nothing when that data is null.
 */
package app.home.cloud

import app.wifi.setup.ApiConstants.json
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import timber.log.Timber

suspend fun saveHomeDataCoroutine(viewModel: HomeViewModel, repository: HomeRepository) {
    Timber.d("thread ${Thread.currentThread().name} | saveHomeData : ")

    if (viewModel.homeData.value != null) {
        val homeData = viewModel.homeData.value as HomeData
        val homeDataString = json.encodeToString(HomeData.serializer(), homeData) // Convert home data to json string
        val updateSuccessListener = SaveHomeDataSuccessListener.INSTANCE
        // Unlike the shared success instance, the error listener is built with the repository and
        // the already encoded string.
        val updateErrorListener = SaveHomeDataErrorListener(repository, homeDataString)
        repository.homeAndRoomManager.updateHomeData(homeDataString, updateSuccessListener, updateErrorListener)
    }
}
