/*
 * Undoes a device split: it clears the saved split-device key, hides the root layout, then
 * re-filters the view model's current device list through the fragment.
 */
package app.home

import android.view.View
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment

class CombineDeviceAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // The binding is force-unwrapped, so this throws if the fragment's view is already gone.
        val binding = fragment.binding!!
        val model = fragment.viewModel
        val sharedPreferences = fragment.sharedPreferences

        sharedPreferences.editor.putString("HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE", "")
        sharedPreferences.editor.apply()

        binding.rootLayout.visibility = View.GONE
        fragment.filterDevices(model.deviceList.value)
    }
}
