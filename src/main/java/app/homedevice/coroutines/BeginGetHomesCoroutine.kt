/*
 * Asks the home-and-room manager to fetch home data, passing listeners bound to the repository and
 * view model that handle the response or the error.
 */
package app.homedevice.coroutines

import app.home.cloud.HomeLoadErrorListener
import app.home.cloud.HomeLoadResponseListener
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun beginGetHomesCoroutine(viewModel: HomeViewModel) {
    viewModel.repository.homeAndRoomManager.fetchHomeData(HomeLoadResponseListener(viewModel.repository, viewModel), HomeLoadErrorListener(viewModel.repository, viewModel))
}
