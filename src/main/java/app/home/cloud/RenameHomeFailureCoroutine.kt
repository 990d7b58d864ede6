/*
 * Sets the view model's home rename state to failed, for observers of that state.
 */
package app.home.cloud

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RenameHomeFailureCoroutine (
    private val viewModel: HomeViewModel
) {
    fun run() {
        viewModel.homeRenameState.value = HomeViewModel.HomeRenameState.HOME_RENAME_FAILED
        return
    }
}
