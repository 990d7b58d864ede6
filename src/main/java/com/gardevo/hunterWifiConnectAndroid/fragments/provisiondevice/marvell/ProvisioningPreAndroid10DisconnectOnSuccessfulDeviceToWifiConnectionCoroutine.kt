/*
 * Switches a pre-Android 10 phone onto the user's saved Wi-Fi network and reports the outcome
 * through the view model. run reads the SSID from the model's provisioning template and finds the
 * matching saved network through the repository's WifiManager. It then switches to that network
 * and asks the repository to confirm the connection. Every path ends by setting a workflow state
 * on the model, and a counter kept on the repository limits repeated attempts across calls.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import kotlinx.coroutines.delay

class ProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnectionCoroutine (
    private val model: RegistrationViewModel,
    private val repository: MarvellProvisioningRepository
    ) {
    /**
     * Returns the same model it was given, after setting error, status and workflow state on it.
     */
    suspend fun run() : RegistrationViewModel {
        logStep("")
        // A missing template gives the SSID as the text "null", which is then quoted like any
        // other name.
        val provisioningData = model.provisionData.value as ProvisioningTemplate?
        val ssid = provisioningData?.wifiSSID.toString()
        // Saved configurations hold SSIDs in double quotes, so MyHome becomes "MyHome", while an
        // already quoted value is kept as is.
        val provisionNetSSID: String = if (ssid.startsWith("\"")) {
            ssid
        } else {
            "\"" + ssid + "\""
        }
        val savedNetworks = repository.wifiManager.configuredNetworks
        // Takes the first saved network whose SSID starts with the quoted name. A null list or no
        // match yields -1.
        val netId = savedNetworks?.find { it.SSID.startsWith(provisionNetSSID) }?.networkId ?: -1
        if (netId == -1) {
            logStep("couldn't find users network")
            model.setCurrentProvisioningError(R.string.error_could_not_find_user_wifi)
            model.setProvisioningMarvellWorkFlowState(
                RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING)
            return model
        }
        // Drops the current link first, and passing true to enableNetwork disables the other saved
        // networks.
        repository.wifiManager.disconnect()
        val isEnabled =  repository.wifiManager.enableNetwork(netId, true)
        if (!isEnabled) {
            // The counter lives on the repository, so it persists between runs. For values 0 to 3,
            // run waits 5 s, increments the counter and sets
            // READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS. A counter of 3 therefore allows one more
            // attempt, and the next failure, at 4, becomes an error.
            if (repository._retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection < 4 ) {
                val retryValue = repository._retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection
                logStep("_retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection : $retryValue")
                delay(5000)
                repository._retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection++
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS)
            } else {
                val retryValue = repository._retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection
                logStep("Final retry -> _retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection : $retryValue")
                model.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING)
            }
            return model
        } else {
            // Waits 5 s for the link to come up before the connected SSID is logged and checked.
            delay(5000)
            val connectionLog = StringBuilder()
            connectionLog.append("successfully connected to: ")
            connectionLog.append(netId)
            connectionLog.append(", ")
            connectionLog.append(repository.wifiManager.connectionInfo.ssid)
            logStep(connectionLog.toString())
            // The check gets the quoted form, while the status message below uses the raw SSID.
            val isConnected = repository.checkConnection(provisionNetSSID)
            if (isConnected) {
                val statusMessage = repository.context.getString(
                    R.string.dialog_registration_checking_device_wifi_connectivity,
                    ssid)
                model.setCurrentDialogStatus(statusMessage)
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_RECONNECT_TO_MARVELL_DEVICE)
            } else {
                model.setCurrentProvisioningError(R.string.error_network_error)
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING)
            }
            return model
        }
    }

    // Logs the message tagged with the current thread and this function's name
    private fun logStep(message: String) {
        timber.log.Timber.d("thread ${Thread.currentThread().name} | provisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection : $message")
    }
}
