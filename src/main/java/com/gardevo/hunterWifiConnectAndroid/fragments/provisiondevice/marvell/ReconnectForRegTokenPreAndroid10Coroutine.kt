/*
 * Puts a pre-Android 10 phone onto the device's own Wi-Fi network before the registration token is
 * fetched. run quotes the device SSID from the template and reuses a saved network with that name.
 * If none exists, it adds an open network pinned to the device BSSID, then enables it and
 * reconnects. A confirmed connection sets READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN, and a failed
 * connection check sets an error state.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.net.wifi.WifiConfiguration

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import app.wifi.setup.DebugLog
import kotlinx.coroutines.delay

class ReconnectForRegTokenPreAndroid10Coroutine(
    private val model: RegistrationViewModel,
    private val repository: MarvellProvisioningRepository,
) {
    /**
     * Returns the same model it was given, after setting its workflow state.
     */
    suspend fun run() : RegistrationViewModel {
        logStep("")
        val provisioningData = model.provisionData.value as ProvisioningTemplate?
        val deviceSSID = provisioningData?.deviceSSID.toString()
        // A null template makes both values the text "null".
        val devBSSID = provisioningData?.deviceBSSID.toString()
        // A device SSID of Dev-1 becomes "Dev-1" to match the quoted form that saved
        // configurations use.
        val provisionNetSSID: String = if (!deviceSSID.startsWith("\"")) {
            "\"" + deviceSSID + "\""
        } else {
            deviceSSID
        }

        val savedNetworks = repository.wifiManager.configuredNetworks
        // Takes the first saved network whose SSID starts with the quoted name. A null list or no
        // match yields -1.
        val netId = savedNetworks?.find { it.SSID.startsWith(provisionNetSSID) }?.networkId ?: -1

        DebugLog.log("netId $netId", "reconnectForRegTokenPreAndroid10")

        val connectParameters = WifiConfiguration()
        // Starts as the saved id and is replaced by the id from addNetwork when no saved network
        // matched.
        var finalNetID = netId

        if (finalNetID == -1) {
            DebugLog.log("netId not found : $finalNetID", "reconnectForRegTokenPreAndroid10")
            connectParameters.SSID = provisionNetSSID
            // Pinning the BSSID ties the new entry to the access point recorded in the template.
            connectParameters.BSSID = devBSSID
            // KeyMgmt.NONE makes the entry an open network with no password. addNetwork returns -1
            // if the system rejects it.
            connectParameters.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            // Register an open network entry for the device
            finalNetID = repository.wifiManager.addNetwork(connectParameters)

        }
        // Runs disconnect, enable and reconnect even when finalNetID is still -1. The condition
        // below then sends that case to the failure branch.
        repository.wifiManager.disconnect()
        val isEnabled: Boolean = repository.wifiManager.enableNetwork(finalNetID, true)
        repository.wifiManager.reconnect()
        // A -1 id or a refused enable skips the 5 s wait and the connection check.
        if (finalNetID != -1 && isEnabled) {
            delay(5000)
            val connectionLog = StringBuilder()
            connectionLog.append("successfully connected to: ")
            connectionLog.append(finalNetID)
            connectionLog.append(", ")
            connectionLog.append(repository.wifiManager.connectionInfo.ssid)
            logStep(connectionLog.toString())
            // Checks against the quoted SSID, the same form used for the lookup.
            val passed = repository.checkConnection(provisionNetSSID)
            if (passed) {
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN)
            } else {
                model.setCurrentProvisioningError(R.string.error_network_error)
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING)
            }

        } else {
            // On failure the token fetch runs again; its own retry limit ends in an error.
            val connectionLog = StringBuilder()
            connectionLog.append("unsuccessfully connected to: ")
            connectionLog.append(finalNetID)
            connectionLog.append(", ")
            connectionLog.append(repository.wifiManager.connectionInfo.ssid)
            // Logged under the connectPreAndroid10 tag rather than this class's own tag.
            DebugLog.log(connectionLog.toString(), "connectPreAndroid10")
            model.setProvisioningMarvellWorkFlowState(
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN)
        }

        return model
    }

    // Logs the message tagged with the current thread and this function's name
    private fun logStep(message: String) {
        timber.log.Timber.d("thread ${Thread.currentThread().name} | reconnectForRegTokenPreAndroid10 : $message")
    }
}
