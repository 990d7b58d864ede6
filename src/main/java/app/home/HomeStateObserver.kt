/*
 * Binds the split-device controls once the view model reports READY_TO_SET_UP_DETAIL_DEVICE. It
 * reads the current DeviceTogglingData, then sets both seek bars and the fan and light images from
 * it. It also attaches the seek and combine listeners and starts observing the saving and dimming
 * flags. Finally it resets the state to null so the same setup does not run again.
 */
package app.home

import androidx.lifecycle.Observer
import app.binding.FragmentHomeBinding
import app.device.settings.DeviceTogglingData
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment
import app.wifi.setup.mapToLevel
import app.wifi.setup.roundToTens

class HomeStateObserver(
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment,
    private val binding: FragmentHomeBinding
) : Observer<HomeViewModel.DetailDeviceSetupState?> {

    /**
     * A null state is ignored. READY_TO_SET_UP_DETAIL_DEVICE (the split device's properties are in)
     * binds the split controls.
     */
    override fun onChanged(state: HomeViewModel.DetailDeviceSetupState?) {
        when (state ?: return) {
            HomeViewModel.DetailDeviceSetupState.READY_TO_SET_UP_DETAIL_DEVICE -> {

                val fanImageObserver = FanImageObserver(binding)
                // Both observers use the view lifecycle owner, so they stop with the view. Each
                // ready state adds another pair.
                viewModel.isSaving.observe(fragment.viewLifecycleOwner, fanImageObserver)

                val lightImageObserver = LightImageObserver(binding)
                viewModel.isDimming.observe(fragment.viewLifecycleOwner, lightImageObserver)

                // The cast throws if deviceStatus holds null or any type other than
                // DeviceTogglingData.
                val splitDevice =
                    viewModel.deviceStatus.value as DeviceTogglingData
                val fanSpeedMax = splitDevice.fanSpeedType
                val fanSpeed = splitDevice.fanSpeed
                val lightBrightness = splitDevice.lightIllumination

                // A null rounded brightness falls back to 0.
                binding.secondSeekBar.progress = lightBrightness.roundToTens() ?: 0

                if (splitDevice.lightPowerState != true) binding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe_off)
                else binding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe)

                binding.imageThree.setOnClickListener(CombineDevicesClickListener(fragment))

                binding.secondSeekBar.setOnSeekBarChangeListener(LightSeekListener(viewModel))
                // The max is set before the progress because SeekBar clamps progress to the
                // current max.
                if (fanSpeedMax != null) binding.firstSeekBar.max = fanSpeedMax
                binding.firstSeekBar.progress = mapToLevel(fanSpeed, fanSpeedMax) ?: 0

                if (splitDevice.fanPowerState != true) binding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe_off)
                else binding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe)

                binding.firstSeekBar.setOnSeekBarChangeListener(FanSeekListener(viewModel))

                // Clearing the state makes later emissions skip this branch until the view model
                // sets it ready again.
                viewModel.detailDeviceState.value = null
            }

            else -> { }
        }
    }
}
