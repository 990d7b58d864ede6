/*
 * Releases the device's network binding on Android 10 and later, then waits for the phone to fall
 * back to the user's WiFi before moving on to registration. After a five-second pause, it polls
 * the current SSID up to 16 times and compares it with the quoted SSID from the provisioning
 * template.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import app.wifi.setup.logMessage as logWithFunctionNameAndThreadName
import kotlinx.coroutines.delay

internal suspend fun MarvellProvisioningRepository.disconnectDeviceAgainAndroid10Work(
    viewModel: RegistrationViewModel,
): RegistrationViewModel {
    "".logWithFunctionNameAndThreadName("disconnectDeviceAgainAndroid10")

    callbackHolder.getInstance()?.unbindProcessFromNetwork()
    callbackHolder.getInstance()?.disconnect()
    // wait 5 seconds for device's WiFi connection to disconnect
    delay(5000L)

    val provisioningTemplate = viewModel.provisionData.value as ProvisioningTemplate?
    var wifiSSID = provisioningTemplate?.wifiSSID.toString()
    // The SSID is quoted to match the form in which WifiManager reports a known SSID.
    if (!wifiSSID.startsWith("\"")) {
        wifiSSID = "\"${wifiSSID}\""
    }

    // poll the current SSID up to 16 times
    for (currentTry in 0 until 16) {
        val currentSSID = wifiManager.connectionInfo.ssid
        when {
            // This is the platform's placeholder while no network is known, and each such try
            // waits five seconds, so the loop can spend about 80 seconds here.
            currentSSID == "<unknown ssid>" -> {
                "$currentTry, current ssid $currentSSID, expected $wifiSSID".logWithFunctionNameAndThreadName("disconnectDeviceAgainQ")
                delay(5000L)
            }
            currentSSID != null && currentSSID == wifiSSID -> {
                "$currentTry, connected $currentSSID".logWithFunctionNameAndThreadName("disconnectDeviceAgainQ")
                viewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_registering_device))
                viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_REGISTER_MARVELL_TO_USER
                break
            }
            else -> {
                "$currentTry, current ssid manual connection : $currentSSID".logWithFunctionNameAndThreadName("disconnectDeviceAgainQ")
                // Any other SSID hands off to connectToOriginalWifiAndroid10 and stops polling.
                connectToOriginalWifiAndroid10(viewModel)
                break
            }
        }
    }
    // If all 16 tries see the unknown SSID, the workflow state is left unchanged.
    return viewModel
}
