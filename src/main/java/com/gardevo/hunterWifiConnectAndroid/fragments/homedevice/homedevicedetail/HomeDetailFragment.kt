/*
 * Shows the detail screen for a home device held by the activity-scoped HomeViewModel.
 * onViewCreated binds both layouts to the same root view and wires back navigation. It then starts
 * the view model's detail initialization and attaches device-state and removal-state observers
 * tied to the view lifecycle, passing this fragment and its binding to the device-state observer.
 * handleAdvancedMenuItem toggles an advanced section between a hidden, non-scrollable state and a
 * shown, scrollable one. The device listener callbacks only log, and onDestroyView detaches the
 * fragment from the current device and drops both bindings.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.activityViewModels

import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.change.Change
import com.mitenia.aylasdk.error.AylaError
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

import app.binding.FanLightDetailBinding as HunterDetailBinding
import app.binding.FragmentHomeDetailBinding
import app.device.settings.DeviceStateObserver
import app.device.settings.HomeDetailFragmentBase
import app.device.settings.NavigateBackClickListener
import app.device.settings.RemovalStateObserver
import app.prefs.PreferenceStore
import timber.log.Timber

public class HomeDetailFragment : HomeDetailFragmentBase(R.layout.fragment_home_detail),
    AylaDevice.DeviceChangeListener {

    companion object {
        /**
         * Used as both the x and the y offset, so hiding the section scrolls back to the top-left
         * corner.
         */
        const val SCROLL_ORIGIN = 0
    }

    lateinit var sharedPreferences: PreferenceStore
    /**
     * Scoped to the activity, so other fragments of the same activity see the same device and
     * states.
     */
    val viewModel by activityViewModels<HomeViewModel>()

    /** Set in onViewCreated, cleared in onDestroyView; the observers read them as fields. */
    @JvmField var binding: FragmentHomeDetailBinding? = null
    @JvmField var toolbarBinding: HunterDetailBinding? = null

    /** handleAdvancedMenuItem - Shows or hides the advanced options on menu press. */
    fun handleAdvancedMenuItem(
        binding: FragmentHomeDetailBinding,
        item: MenuItem
    ): Boolean {
        return when (item.itemId) {
            R.id.menu_advancedButton -> {
                binding.apply {
                    // Any visibility other than VISIBLE, including GONE, counts as hidden, so a
                    // press from that state shows the section.
                    if (contentLayout.visibility == View.VISIBLE) {
                        // Scrolls to the top before scrolling is disabled, so the view is not left
                        // partway down once the section is hidden.
                        scrollView.smoothScrollTo(SCROLL_ORIGIN, SCROLL_ORIGIN)
                        scrollView.setScrollingEnabled(false)
                        contentLayout.visibility = View.INVISIBLE
                    } else {
                        // Scrolls until the section's top edge sits at the top of the scroll view.
                        scrollView.smoothScrollTo(SCROLL_ORIGIN, contentLayout.top)
                        scrollView.setScrollingEnabled(true)
                        contentLayout.visibility = View.VISIBLE
                    }
                }
                // Consumes the press, while other item ids fall through to the default handling.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun deviceChanged(device: AylaDevice?, change: Change?) {
        Timber.d("${"thread ${Thread.currentThread().name} | " +
                "deviceChanged | DetailFragment"} : device: $device | change: $change")
    }

    override fun deviceError(device: AylaDevice?, error: AylaError?) {
        Timber.d("${"thread ${Thread.currentThread().name} | " +
                "deviceError | DetailFragment"} : device: $device | error: $error")
    }

    override fun deviceLanStateChanged(device: AylaDevice?, boolean: Boolean, error: AylaError?) {
        Timber.d("${"thread ${Thread.currentThread().name} | " +
                "deviceLanStateChanged | DetailFragment"} : device: $device | boolean: $boolean |error: $error")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the view model holds no device at this point, nothing is removed.
        viewModel.device.value?.removeListener(this)
        toolbarBinding = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeDetailBinding.bind(view)
        toolbarBinding = HunterDetailBinding.bind(view)

        binding!!.apply {

            val model = viewModel

            toolbar.setNavigationOnClickListener(
                NavigateBackClickListener(view)
            )

            // Scrolling starts disabled, which is the same state the menu toggle leaves when the
            // section is hidden.
            scrollView.setScrollingEnabled(false)

            model.beginDetailHomeInitialization()

            // Begin listening to the device state from the viewModel.
            model.detailDeviceState.observe(viewLifecycleOwner, DeviceStateObserver(model, this@HomeDetailFragment, this))

            model.deviceRemovalState.observe(viewLifecycleOwner, RemovalStateObserver(model, view))
        }
    }

}
