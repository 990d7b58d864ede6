/*
 * Reconnects the phone to the user's saved WiFi network on Android versions before 10 and records
 * the next provisioning workflow step on the view model. The SSID from the view model's
 * provisioning template is quoted and matched against the WifiManager's saved configurations, and
 * the matched network id is enabled with all other networks disabled. The workflow state then
 * becomes an error when nothing matches, a retry or an error when enabling fails, or the
 * registration step after a five-second wait on success.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import app.wifi.setup.DebugLog
import app.wifi.setup.logMessage as logWithFunctionNameAndThreadName
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import kotlinx.coroutines.delay

internal suspend fun MarvellProvisioningRepository.connectToOriginalWifiPreAndroid10Work(
    viewModel: RegistrationViewModel,
): RegistrationViewModel {
    DebugLog.log("", "connectToOriginalWifiPreAndroid10")

    // get the users saved WiFi SSID
    val provisioningTemplate = viewModel.provisionData.value as ProvisioningTemplate?
    val wifiSSID = provisioningTemplate?.wifiSSID.toString()

    DebugLog.log("wifiSSID $wifiSSID", "connectToOriginalWifiPreAndroid10")

    // Saved WifiConfiguration SSIDs are stored in double quotes, so an unquoted name like MyHome
    // becomes "MyHome" before matching, while a value already starting with a quote is used as is.
    var wifiSSIDWithQuotes = wifiSSID
    if (!wifiSSID.startsWith("\"")) {
        wifiSSIDWithQuotes = "\"${wifiSSID}\""
    }

    DebugLog.log("wifiSSIDWithQuotes $wifiSSIDWithQuotes", "connectToOriginalWifiPreAndroid10")

    // get the first saved WifiConfiguration whose SSID contains the quoted SSID
    val configuredNetworks = wifiManager.configuredNetworks
    // Matching uses contains, so the first saved entry whose SSID includes the quoted name wins,
    // and a null list from the WifiManager gives no match.
    val searchNetwork = configuredNetworks?.firstOrNull { it.SSID.contains(wifiSSIDWithQuotes) }

    DebugLog.log("searchNetwork $searchNetwork", "connectToOriginalWifiPreAndroid10")

    // get its id
    val wifiNetId = searchNetwork?.networkId ?: -1

    DebugLog.log("wifiNetId $wifiNetId", "connectToOriginalWifiPreAndroid10")

    // With no saved network to enable, provisioning ends with the could-not-find error.
    return if (searchNetwork == null) {
        DebugLog.log("connection unsuccessful", "connectToOriginalWifiPreAndroid10")

        viewModel.setCurrentProvisioningError(R.string.error_could_not_find_user_wifi)
        viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        viewModel
    } else {
        // connect to the original Wifi, disabling the other networks
        val wifiEnabled = wifiManager.enableNetwork(wifiNetId, true)

        if (!wifiEnabled) {
            // if not connected, ask to try again, at most 16 times
            if (_retryPreAndroid10WifiConnection < 16) {
                DebugLog.log("_retryPreAndroid10WifiConnection : $_retryPreAndroid10WifiConnection", "connectToOriginalWifiPreAndroid10")

                // The counter lives on the repository and is not reset here, so values 0 to 15
                // each allow one more attempt by sending the workflow back to the ready-to-connect
                // state, and a failure once it reaches 16 becomes an error.
                _retryPreAndroid10WifiConnection++
                viewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_connect_to_wifi_again))
                viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_ORIGINAL_WIFI_MARVELL
            } else {
                DebugLog.log("_retryPreAndroid10WifiConnection : $_retryPreAndroid10WifiConnection, connection filed attempts", "connectToOriginalWifiPreAndroid10")

                viewModel.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
            }
            viewModel
        } else {
            // wait 5 seconds for user's WiFi connection to finish
            delay(5000L)

            "wifiEnabled : $wifiEnabled".logWithFunctionNameAndThreadName("connectToOriginalWifiPreAndroid10")
            viewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_registering_device))
            viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_REGISTER_MARVELL_TO_USER
            viewModel
        }
    }
}
