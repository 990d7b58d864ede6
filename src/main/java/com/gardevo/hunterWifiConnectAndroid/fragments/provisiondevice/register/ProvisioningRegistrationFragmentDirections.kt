/*
 * Supplies NavDirections with no arguments for the two actions that leave the registration screen,
 * to the intro screen or home.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.gardevo.hunterWifiConnectAndroid.R

class ProvisioningRegistrationFragmentDirections private constructor() {
    companion object {
        /**
         * Only the action id travels, so the target screen receives no data.
         */
        fun actionProvisioningRegistrationToIntroProvisioningFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningRegistration_to_introProvisioningFragment)

        fun actionProvisioningRegistrationToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_provisioningRegistration_to_homeFragment)
    }
}
