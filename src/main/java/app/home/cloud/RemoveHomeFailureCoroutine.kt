/*
 * Sets the view model's home removal state to failed, for observers of that state.
 */
package app.home.cloud

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RemoveHomeFailureCoroutine (
    private val viewModel: HomeViewModel
) {
    fun run() {
        viewModel.homeRemoveState.value = HomeViewModel.HomeRemoveState.HOME_REMOVE_FAILED
        return
    }

}
