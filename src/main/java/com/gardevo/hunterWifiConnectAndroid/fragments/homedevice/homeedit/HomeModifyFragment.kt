/*
 * Home-edit list screen. It builds an adapter over the activity-scoped view model, fills the list
 * with the homes already loaded, and keeps the list current through an observer that reads the
 * public adapter field. The back and done buttons each get their own listener.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentHomeModifyBinding
import app.home.homeedit.HomeModifyFragmentHiltBase
import app.home.homeedit.HomeModifyListObserver
import app.home.homeedit.ModifyBackButtonClickListener
import app.home.homeedit.ModifyDoneButtonClickListener
import app.homemodify.listeners.HomeAdapter
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeModifyFragment : HomeModifyFragmentHiltBase(R.layout.fragment_home_modify) {

    private var binding: FragmentHomeModifyBinding? = null
    private val viewModelDelegate: Lazy<HomeViewModel> = activityViewModels()
    @JvmField
    var adapter: HomeAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeModifyBinding.bind(view)
        adapter = HomeAdapter(viewModelDelegate.value)
        binding!!.toolbar.setNavigationOnClickListener(ModifyBackButtonClickListener(view))

        // Set up RecyclerView
        val rv = binding!!.recyclerView
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        // Declares that the list's own size does not depend on its contents, so content changes do
        // not relayout the list itself.
        rv.setHasFixedSize(true)
        binding!!.button.setOnClickListener(ModifyDoneButtonClickListener(view))

        val viewModel = viewModelDelegate.value
        // Shows the homes already loaded straight away; the observer then delivers later changes.
        adapter?.submitList(viewModel.homeList.value)
        viewModel.homeList.observe(
            viewLifecycleOwner,
            HomeModifyListObserver(this)
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
