/*
 * Screen for renaming or removing one home. The name and id come from the activity-scoped view
 * model's current home. The rename and remove buttons get listeners that carry those values, and
 * two observers react to the rename and remove states. Leaving the screen resets the rename state
 * to ready.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentHomeModifyDetailBinding
import app.homedetail.listeners.HomeRemoveClickListener
import app.homedetail.listeners.HomeRemovedObserver
import app.homedetail.listeners.HomeRenameClickListener
import app.homedetail.listeners.HomeRenamedObserver
import app.homedetail.listeners.NavigateBackClickListener
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeModifyDetailFragment : Fragment(R.layout.fragment_home_modify_detail) {

    @JvmField
    var binding: FragmentHomeModifyDetailBinding? = null
    private val viewModelDelegate: Lazy<HomeViewModel> = activityViewModels()
    val viewModel: HomeViewModel get() = viewModelDelegate.value

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its current value to each new observer immediately, so without this reset
        // the next view's rename observer would start with the last rename's state.
        viewModel.homeRenameState.value = HomeViewModel.HomeRenameState.READY_TO_RENAME_HOME
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeModifyDetailBinding.bind(view)
        binding!!.toolbar.setNavigationOnClickListener(NavigateBackClickListener(view))

        // Get Home UUID and name from current state.
        val homeName = viewModel.home.value?.name ?: ""
        // Both fall back to an empty string when no home is set, and the listeners then receive
        // empty values.
        val homeUUID = viewModel.home.value?.uuid ?: ""

        binding!!.textView.text = homeName
        // The current name serves as both the title and the input's hint.
        binding!!.inputLayout.hint = homeName

        binding!!.button.setOnClickListener(
            HomeRenameClickListener(binding!!, this, homeName, homeUUID)
        )
        binding!!.materialButton.setOnClickListener(
            HomeRemoveClickListener(homeName, this, homeUUID)
        )

        val viewModel = viewModel
        viewModel.homeRenameState.observe(
            viewLifecycleOwner,
            HomeRenamedObserver(view)
        )
        viewModel.homeRemoveState.observe(
            viewLifecycleOwner,
            HomeRemovedObserver(view, viewModel)
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
