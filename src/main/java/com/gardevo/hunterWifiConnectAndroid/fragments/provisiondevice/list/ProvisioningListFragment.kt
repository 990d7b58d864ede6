/*
 * Shows the access points from the shared view model as a list, but only once fine location
 * permission is granted. Each onResume checks that permission: if it is granted, showThisUI runs
 * at once; if not, a request goes out and onRequestPermissionsResult either runs showThisUI or
 * shows a snackbar. showThisUI sets the swipe-refresh flag to true, and its observer then shows
 * the spinner and starts a scan. The observer of accessPointList passes each list it receives to
 * the adapter. The binding and adapter are set in onViewCreated, which runs before any onResume.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.gardevo.hunterWifiConnectAndroid.R
import app.binding.FragmentProvisioningNetworkListBinding
import app.ui.provision.refresh.ProvisioningRefreshListener
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import app.analytics.EventLogger
import app.wifi.setup.ApiConstants
import app.wifi.setup.go
import app.wifi.setup.logMessage as log
import app.wifi.setup.showSnackbar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ProvisioningListFragment
    : Hilt_ProvisioningListFragment(R.layout.fragment_provisioning_network_list) {
    // Scoped to the activity, so the list, the refresh flag and the chosen network live outside
    // this fragment and are shared with the other screens of the flow.
    private val provisioningViewModel: ProvisioningSharedViewModel by activityViewModels()

    private var _binding: FragmentProvisioningNetworkListBinding? = null

    // This property is only valid between onViewCreated and
    // onDestroyView.
    private val viewBinding get() = _binding!!

    // Kept so the accessPointList observer can submit lists to it; a new one is built for each
    // view.
    private var _adapter: ProvisioningListViewAdapter? = null

    @Inject
    lateinit var firebaseEventLogger: EventLogger

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProvisioningNetworkListBinding.bind(view)
        _adapter = ProvisioningListViewAdapter(provisioningViewModel)

        // Back navigation returns to the choice screen through a fixed action id.
        viewBinding.toolbar.setNavigationOnClickListener { view.go(R.id.action_provisioningListView_to_provisionChoiceFragment) }

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            adapter = _adapter
            // The RecyclerView is told that changes to the adapter's contents do not change its
            // own size.
            setHasFixedSize(true)
        }
    }

    private fun requestNetworkPermission() {
        // When a rationale is due, the permission is asked for again all the same.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            "requestCameraPermission -> should show rationale".log("requestNetworkPermission")
            // Code 555 must match the branch in onRequestPermissionsResult, or the answer is
            // ignored; it asks for everything in ApiConstants.permissions, not just fine location.
            requestPermissions(ApiConstants.permissions, 555)

        } else {
            "requestCameraPermission -> no rationale needed".log("requestNetworkPermission")
            requestPermissions(ApiConstants.permissions, 555)
        }
    }

    // Each call runs on a resume and replaces the observers of the last one; they share
    // viewLifecycleOwner and go away with the view.
    private fun showThisUI() {
        viewBinding.apply {
            // The flag is set to true on every showing, so the observer below gets true and starts
            // a new scan.
            provisioningViewModel.setSwipeRefreshEnabledValue(true)
            val infoValue = "swipeRefreshEnabled.value ${provisioningViewModel.swipeRefreshEnabled.value}"
            infoValue.log("showThisUI")

            provisioningViewModel.swipeRefreshEnabled.removeObservers(viewLifecycleOwner)
            provisioningViewModel.swipeRefreshEnabled.observe(viewLifecycleOwner) {
                // The value is nullable: true shows the spinner and scans; false and null (the
                // else branch) both hide the spinner.
                when (it) {
                    true -> {
                        refreshLayout.isRefreshing = true
                        provisioningViewModel.beginAccessPointScanning()

                    }
                    false -> refreshLayout.isRefreshing = false
                    else -> refreshLayout.isRefreshing = false
                }
            }

            provisioningViewModel.accessPointList.removeObservers(viewLifecycleOwner)
            provisioningViewModel.accessPointList.observe(viewLifecycleOwner) {
                // This logs SUCCESS for every list the LiveData delivers, including the one it
                // replays when the observer attaches and each list after a rescan.
                firebaseEventLogger.logProvisioningList("SUCCESS")
                // submitList diffs against the current rows using ProvisionDiffCallback, so rows
                // are matched by bssid.
                _adapter?.submitList(it)
            }

            // The button takes the same path as a swipe or a resume: setting the flag to true
            // makes the observer rescan.
            button.setOnClickListener {
                provisioningViewModel.setSwipeRefreshEnabledValue(true)
            }

            // A swipe calls a listener that holds only the view model.
            refreshLayout.setOnRefreshListener(ProvisioningRefreshListener(provisioningViewModel))
        }
    }

    private fun shouldShowUI() {

        // When the fragment has no context, let yields null, and null falls through to the else
        // branch.
        when (context?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        }) {

            PackageManager.PERMISSION_GRANTED -> {
                "showUI -> granted".log("showUI")
                showThisUI()
            }
            else -> {
                requestNetworkPermission()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Only request code 555 is handled; any other code is ignored.
    override fun onRequestPermissionsResult(request: Int,
                                            permissions: Array<out String>,
                                            results: IntArray) {

        fun grantedLocationPermission() {
            // The user granted us permission.
            showThisUI()
        }

        fun noPermission() {
            showSnackbar(view, getString(R.string.info_unavailable_feature))
        }

        when (request) {
            555 -> {
                // An interrupted request delivers no results
                when (results.firstOrNull()) {
                    PackageManager.PERMISSION_GRANTED -> {
                        grantedLocationPermission()
                    }
                    else -> {
                        // Both a denial and an empty results array end here, so the scan UI is
                        // never set up.
                        noPermission()
                    }
                }
            }
        }
    }

    // This runs every time the fragment comes back to the foreground, including after the
    // permission dialog closes. showThisUI can then run both from here and from the permission
    // result, and the removeObservers calls keep one observer on each LiveData.
    override fun onResume() {
        super.onResume()
        shouldShowUI()
    }
}
