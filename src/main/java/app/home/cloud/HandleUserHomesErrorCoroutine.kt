/*
 * Hands a home-data fetch error and the view model to the repository's error handler, called
 * inside the repository's receiver scope.
 */
package app.home.cloud

import com.mitenia.aylasdk.error.AylaError
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HandleUserHomesErrorCoroutine (
    private val repository: HomeRepository,
    private val error: AylaError,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        with(repository) { error.handleGetHomeDataError(viewModel) }
    }
}
