package app.home.cloud

import app.core.util.JsonUtils.json
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import p.a.a.d

suspend fun saveHomeDataCoroutine(viewModel: HomeViewModel, repository: HomeRepository) {
    d.a("thread ${Thread.currentThread().name} | saveHomeData : ")

    // With no home data loaded, nothing is sent and no listener runs.
    if (viewModel.homeData.value != null) {
        val homeData = viewModel.homeData.value as HomeData
        val homeDataString = json.encodeToString(HomeData.serializer(), homeData) // Convert home data to json string
        val updateSuccessListener = SaveHomeDataSuccessListener
        // The error listener keeps the encoded string so a retry can send exactly the same data.
        val updateErrorListener = SaveHomeDataErrorListener(repository, homeDataString)
        repository.homeAndRoomManager.updateHomeData(homeDataString, updateSuccessListener, updateErrorListener)
    }
}
