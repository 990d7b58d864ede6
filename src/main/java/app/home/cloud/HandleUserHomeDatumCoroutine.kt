/*
 * Forwards a fetched home-data datum and the view model to the repository's success handler, which
 * processes it.
 */
package app.home.cloud

import com.mitenia.aylasdk.AylaDatum
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HandleUserHomeDatumCoroutine (
    private val repository: HomeRepository,
    private val datum: AylaDatum,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        repository.handleGetHomeDataSuccess(datum, viewModel)
    }
}
