/*
 * Joins the device's open access point on Android versions before 10 through WifiManager's
 * saved-network API, then chooses the next Marvell workflow state. A failed attempt either sets
 * the state back to reconnect or, once _retryPreAndroid10Reconnection reaches 16, sets an error.
 * That counter lives on the repository and is shared across calls. A successful attempt waits 5
 * seconds and uses checkConnection to choose between the confirm state and an error.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.net.wifi.WifiConfiguration
import app.wifi.setup.DebugLog
import app.wifi.setup.logMessage as logFunc
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import kotlinx.coroutines.delay

/**
 * WifiConfiguration, configuredNetworks, addNetwork, enableNetwork and connectionInfo are
 * deprecated from API 29, hence the suppression.
 */
@Suppress("DEPRECATION")
internal suspend fun MarvellProvisioningRepository.provisionReconnectingToDevicePreAndroid10Work(
    viewModel: RegistrationViewModel
): RegistrationViewModel {
    "".logFunc("provisionReconnectingToDevicePreAndroid10")

    // Variables

    val provisioningData = viewModel.provisionData.value as ProvisioningTemplate?
    val deviceSSID = provisioningData?.deviceSSID.toString()
    val deviceBSSID = provisioningData?.deviceBSSID.toString()
    // WifiConfiguration stores UTF-8 SSIDs in double quotes. For example, MyDevice becomes
    // "MyDevice", while an already quoted name is kept as it is.
    val deviceSSIDWithQuotes =
        if (deviceSSID.startsWith("\"")) deviceSSID else "\"" + deviceSSID + "\""

    // Connection start

    val alreadyConfiguredList: List<WifiConfiguration>? = wifiManager.configuredNetworks
    // The match uses contains rather than equality, and the first match wins. A null list or no
    // match gives -1.
    var networkIdToConnect: Int = alreadyConfiguredList?.firstOrNull {
        it.SSID.contains(deviceSSIDWithQuotes)
    }?.networkId ?: -1
    DebugLog.log(
        "netId $networkIdToConnect", "provisionReconnectingToDevicePreAndroid10"
    )

    val conf = WifiConfiguration()
    if (networkIdToConnect == -1) {

        DebugLog.log(
            "netId not found : $networkIdToConnect", "provisionReconnectingToDevicePreAndroid10"
        )
        conf.SSID = deviceSSIDWithQuotes
        conf.BSSID = deviceBSSID
        // KeyMgmt.NONE makes this an open network with no password.
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        // addNetwork returns -1 when it fails, and the check below catches that.
        networkIdToConnect = wifiManager.addNetwork(conf)

    }

    wifiManager.disconnect()
    // Passing true disables the other saved networks, so the device prefers this one when
    // reconnect runs.
    val result = wifiManager.enableNetwork(networkIdToConnect, true)
    wifiManager.reconnect()

    if (networkIdToConnect == -1 || !result) {
        DebugLog.log(
            "unsuccessfully connected to : " + networkIdToConnect + ", " + wifiManager.connectionInfo.ssid,
            "provisionReconnectingToDevicePreAndroid10"
        )

        // A retry is allowed while the counter is below 16, and each retry waits 5 seconds before
        // setting the status.
        if (_retryPreAndroid10Reconnection < 16) {
            delay(5000)
            _retryPreAndroid10Reconnection++
            viewModel.setCurrentDialogStatus(
                context.getString(R.string.dialog_registration_connect_to_device_retry, deviceSSID)
            )
            // Sets the state back to reconnect so the workflow can run this step again, and
            // returns without an error.
            viewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_RECONNECT_TO_MARVELL_DEVICE
            return viewModel
        }
        viewModel.setCurrentProvisioningError(
            (R.string.error_could_not_reconnect_to_wifi)
        )
        viewModel.provisioningMarvellWorkFlowState =
            RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        return viewModel
    }

    // Gives the link 5 seconds to settle before it is checked.
    delay(5000)

    ("successfully connected to : " + networkIdToConnect + ", " + wifiManager.connectionInfo.ssid)
        .logFunc("provisionReconnectingToDevicePreAndroid10")

    // Connection validation

    val connected = checkConnection(deviceSSIDWithQuotes)
    // The device is connected only when checkConnection confirms the quoted SSID.
    if (connected) {
        viewModel.setCurrentDialogStatus(
            context.getString(R.string.dialog_registration_checking_device_wifi_connectivity, deviceSSID)
        )
        viewModel.provisioningMarvellWorkFlowState =
            RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION
        return viewModel
    } else {
        viewModel.setCurrentProvisioningError(
            (R.string.error_network_error)
        )
        viewModel.provisioningMarvellWorkFlowState =
            RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        return viewModel
    }

}
