/*
 * Wraps each navigation action that leaves the pin-entry screen in a NavDirections that carries no
 * arguments, ready to pass to a NavController. The four targets are the choice, list view, intro
 * and password-entry screens.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.gardevo.hunterWifiConnectAndroid.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class ProvisioningPinEntryDirections private constructor() {
    companion object {
        fun actionProvisioningPinEntryToProvisionChoiceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningPinEntry_to_provisionChoiceFragment)

        fun actionProvisioningPinEntryToProvisioningListView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningPinEntry_to_provisioningListView)

        fun actionProvisioningPinEntryToIntroProvisioningFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningPinEntry_to_introProvisioningFragment)

        /**
         * Each call builds a fresh ActionOnlyNavDirections.
         */
        fun actionProvisioningPinEntryToProvisioningPasswordEntry(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningPinEntry_to_provisioningPasswordEntry)
    }
}
