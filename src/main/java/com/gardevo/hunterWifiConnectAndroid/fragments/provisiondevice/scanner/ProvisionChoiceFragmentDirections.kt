/*
 * Builds NavDirections with no arguments for the three actions that leave the provision-choice
 * screen: list view, pin entry and intro.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.gardevo.hunterWifiConnectAndroid.R

/**
 * No instances are made, and callers reach the factories through the companion object.
 */
class ProvisionChoiceFragmentDirections private constructor() {
    companion object {
        fun actionProvisionChoiceFragmentToProvisioningListView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisionChoiceFragment_to_provisioningListView)

        /**
         * The id comes from the generated R class, so renaming this action breaks the reference at
         * compile time.
         */
        fun actionProvisionChoiceFragmentToProvisioningPinEntry(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisionChoiceFragment_to_provisioningPinEntry)

        fun actionProvisionChoiceFragmentToIntroProvisioningFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisionChoiceFragment_to_introProvisioningFragment)
    }
}
