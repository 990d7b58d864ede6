/*
 * Builds argument-free navigation actions for the three exits of the password entry screen. Each
 * function wraps one action id from the navigation graph.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.gardevo.hunterWifiConnectAndroid.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class ProvisioningPasswordEntryDirections private constructor() {
    companion object {
        fun actionProvisioningPasswordEntryToProvisioningRegistration(): NavDirections = ActionOnlyNavDirections(R.id.action_provisioningPasswordEntry_to_provisioningRegistration)
        fun actionProvisioningPasswordEntryToIntroProvisioningFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_provisioningPasswordEntry_to_introProvisioningFragment)
        fun actionProvisioningPasswordEntryToProvisioningPinEntry(): NavDirections = ActionOnlyNavDirections(R.id.action_provisioningPasswordEntry_to_provisioningPinEntry)
    }
}
