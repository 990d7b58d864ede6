package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list

import androidx.recyclerview.widget.DiffUtil

import com.gardevo.hunterWifiConnectAndroid.data.model.SimpleScanResult

/**
 * Rows are matched by bssid, so two networks sharing one ssid remain separate items.
 */
class ProvisionDiffCallback : DiffUtil.ItemCallback<SimpleScanResult>() {
    override fun areItemsTheSame(oldItem: SimpleScanResult,
                                 newItem: SimpleScanResult) = oldItem.bssid == newItem.bssid

    /**
     * Contents are compared field by field, so a row whose ssid changes under the same bssid is
     * rebound.
     */
    override fun areContentsTheSame(oldItem: SimpleScanResult,
                                    newItem: SimpleScanResult) = oldItem == newItem
}
