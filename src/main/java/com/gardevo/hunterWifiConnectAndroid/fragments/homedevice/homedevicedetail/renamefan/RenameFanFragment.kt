/*
 * Shows a rename screen for the device held in an activity-scoped HomeViewModel. When the view is
 * created, it binds the layout, reads the current device once and sets the input hint from the
 * device name. It then wires the back button, the rename button and a rename-state observer to
 * that binding and view model. The binding is only valid between onViewCreated and onDestroyView.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import app.binding.FragmentRenameFanBinding
import app.device.settings.rename.FanBackClickListener
import app.device.settings.rename.FanRenameObserver
import app.device.settings.rename.InjectableFanFragment
import app.device.settings.rename.RenameFanClickListener

class RenameFanFragment : InjectableFanFragment(R.layout.fragment_rename_fan) {
    var binding: FragmentRenameFanBinding? = null
    /**
     * Uses the activity's store, so this fragment shares one HomeViewModel instance with the other
     * fragments of the same activity.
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
    var device: AylaDevice? = null

    companion object {
        const val defaultIndex: Int = 0
    }

    fun getViewModel() : HomeViewModel
    {
        return viewModelDelegate;
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRenameFanBinding.bind(view)

        // This reads the value once, so later changes to device are not reflected on this screen.
        device = getViewModel().device.value

        val toolbar = binding!!.toolbar
        toolbar.setNavigationOnClickListener(FanBackClickListener(view))

        // Names holding ";" show only their first part as the hint
        binding!!.inputLayout.hint = if(device?.deviceName?.contains(";") == true)
        {
            // For example, "Fan;x" gives the hint "Fan".
            device?.deviceName?.split(";")?.first();
        }
        else
            device?.deviceName

        binding!!.actionButton.setOnClickListener(RenameFanClickListener(binding!!, this));

        val vModel = getViewModel()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, and it
        // is attached again when the view is recreated.
        vModel.fanRenameState.observe(
            viewLifecycleOwner,
            FanRenameObserver(vModel, view, this)
        )
    }
}
