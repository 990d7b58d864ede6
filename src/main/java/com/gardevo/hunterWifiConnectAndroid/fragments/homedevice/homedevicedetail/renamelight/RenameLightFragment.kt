/*
 * Rename-light screen. It reads the current device from an activity-scoped view model, shows the
 * light-name part of the device name as the entry hint, and wires up back, rename and rename-state
 * handling. The rename itself runs through the click listener and the view model, and this screen
 * observes the view model's state for the outcome.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import app.binding.FragmentRenameLightBinding
import app.renamelight.InjectableLightFragment
import app.renamelight.LightBackClickListener
import app.renamelight.LightRenameObserver
import app.renamelight.RenameLightClickListener

class RenameLightFragment: InjectableLightFragment(R.layout.fragment_rename_light) {
    var binding: FragmentRenameLightBinding? = null
    /**
     * Uses the activity's store and factory, so this screen gets the same view model instance as
     * anything else that requests it from that activity.
     */
    private val viewModelDelegate by createViewModelLazy(
        HomeViewModel::class,
        storeProducer = {
            this.requireActivity().viewModelStore
        },
        factoryProducer =  {
            this.requireActivity().defaultViewModelProviderFactory
        }
    )
    var device: AylaDevice? = null;

    companion object {
        const val defaultIndex: Int = 0
    }

    fun getViewModel() : HomeViewModel
    {
        return viewModelDelegate;
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed. The rename listener
        // reads binding with !!, so it must only run while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRenameLightBinding.bind(view)

        // Read once when the view is created; a later change to the device does not update this
        // field.
        device = getViewModel().device.value

        val toolbar = binding!!.toolbar
        toolbar.setNavigationOnClickListener(
            LightBackClickListener(
                view
            )
        )

        // Names holding ";" show only their last part as the hint
        binding!!.inputLayout.hint = if(device?.deviceName?.contains(";") == true)
        {
            // Example: "Fan;Kitchen" gives the hint "Kitchen". A name without ";" gets a fixed
            // default hint instead.
            device?.deviceName?.split(";")?.last();
        } else {
            "Acme Light"
        }

        binding!!.actionButton.setOnClickListener(
            RenameLightClickListener(
                binding!!,
                this
            )
        );

        val vModel = getViewModel()
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        vModel.lightRenameState.observe(
            viewLifecycleOwner,
            LightRenameObserver(
                vModel,
                view,
                this
            )
        )
    }
}
