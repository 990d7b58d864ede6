/*
 * Sets up the screen for adding a home: it binds the layout, sends toolbar back navigation and the
 * action button to listeners, and observes the home creation state of a HomeViewModel shared with
 * the host activity.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FragmentHomeAddBinding
import app.home.homeedit.BackButtonClickListener
import app.home.homeedit.HomeAddFragmentHiltBase
import app.home.homeedit.HomeAddSaveClickListener
import app.home.homeedit.HomeCreatedObserver
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeAddFragment : HomeAddFragmentHiltBase(R.layout.fragment_home_add) {

    @JvmField
    var binding: FragmentHomeAddBinding? = null
    @JvmField
    val viewModelDelegate: Lazy<HomeViewModel> = activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so the fragment does not keep destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned here before the non-null uses below.
        binding = FragmentHomeAddBinding.bind(view)

        binding!!.toolbar.setNavigationOnClickListener(BackButtonClickListener(view))
        binding!!.actionButton.setOnClickListener(HomeAddSaveClickListener(this, binding!!))
        val viewModel = viewModelDelegate.value
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, the same
        // point at which the binding is cleared.
        viewModel.homeCreationState.observe(
            viewLifecycleOwner,
            HomeCreatedObserver(view, viewModel)
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
