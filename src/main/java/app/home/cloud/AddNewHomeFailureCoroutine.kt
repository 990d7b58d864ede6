/*
 * Sets the view model's home creation state to failed, for observers of that state.
 */
package app.home.cloud

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class AddNewHomeFailureCoroutine (
    private val viewModel: HomeViewModel
) {
    fun run() {
        viewModel.homeCreationState.value = HomeViewModel.HomeCreationState.NEW_HOME_CREATED_FAILED
        return
    }

}
