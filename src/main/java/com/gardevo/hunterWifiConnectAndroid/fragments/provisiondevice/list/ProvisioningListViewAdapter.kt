/*
 * Shows each scanned access point as a row labelled with its ssid, using ProvisionDiffCallback to
 * diff new lists. Each holder gets the shared view model when it is created. When a row is tapped,
 * its ssid and bssid are packed into a DeviceConnectionInfo and stored in that view model, and
 * only then does the app navigate to PIN entry. The tapped network reaches the next screen through
 * that shared state, not through navigation arguments.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.data.model.SimpleScanResult
import app.binding.RecyclerProvisionListViewBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeviceConnectionInfo
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import app.wifi.setup.go
import app.wifi.setup.logMessage as log

class ProvisioningListViewAdapter(private val viewModel: ProvisioningSharedViewModel)
    : ListAdapter<SimpleScanResult, ProvisioningListViewAdapter.ProvisionPointViewHolder>(
        ProvisionDiffCallback()) {

    override fun onBindViewHolder(holder: ProvisionPointViewHolder,
                                  position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * There is only one row type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int) = ProvisionPointViewHolder.from(parent, viewModel)

    class ProvisionPointViewHolder(private val binding: RecyclerProvisionListViewBinding,
                                   private val viewModel: ProvisioningSharedViewModel)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(accessPoint: SimpleScanResult) {
            binding.label.apply {

                text = accessPoint.ssid

                // The listener is replaced on every bind, so a recycled holder acts on the item it
                // now shows and not the one it showed first.
                setOnClickListener { view ->

                    val packagedData = DeviceConnectionInfo(accessPoint.ssid, accessPoint.bssid)

                    "packagedData -> list : $packagedData".log("ProvisioningListViewAdapter")
                    with(viewModel) {
                        // This is stored before navigating, so the chosen network is set in the
                        // shared view model before the destination opens.
                        setDeviceWifiInfoValue(packagedData)

                        view?.go(R.id.action_provisioningListView_to_provisioningPinEntry)

                    }

                }
            }
        }

        companion object {
            fun from(parent: ViewGroup,
                     _viewModel: ProvisioningSharedViewModel): ProvisionPointViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                // The row is inflated with attachToRoot false, because RecyclerView attaches the
                // holder's view itself.
                val binding = RecyclerProvisionListViewBinding.bind((layoutInflater
                    .inflate(R.layout.recycler_provision_list_view, parent, false)))

                return ProvisionPointViewHolder(binding, _viewModel)
            }
        }
    }
}
