/*
 * Builds the two navigation actions that leave the list screen: back to the choice screen or on to
 * PIN entry. Each one wraps only an action id and carries no arguments.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.gardevo.hunterWifiConnectAndroid.R

/**
 * The private constructor leaves the companion functions as the only way to get directions.
 */
class ProvisioningListFragmentDirections private constructor() {
  companion object {
    fun actionProvisioningListViewToProvisionChoiceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_provisioningListView_to_provisionChoiceFragment)

    fun actionProvisioningListViewToProvisioningPinEntry(): NavDirections =
        ActionOnlyNavDirections(R.id.action_provisioningListView_to_provisioningPinEntry)
  }
}
