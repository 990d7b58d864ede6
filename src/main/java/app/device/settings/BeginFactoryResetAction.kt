/*
 * A no-argument callback that, when invoked, starts the factory-reset coroutine in the detail
 * fragment's view model scope, so the work runs under the view model's lifetime, not the caller's.
 */
package app.device.settings

import androidx.lifecycle.viewModelScope
import app.homedevice.coroutines.beginFactoryResetDeviceCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment
import kotlinx.coroutines.launch

// Reference to HomeDetailFragment.beginFactoryResetDeviceViewModelFlow
class BeginFactoryResetAction(private val fragment: HomeDetailFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        model.viewModelScope.launch {
            beginFactoryResetDeviceCoroutine(model)
        }
    }
}
