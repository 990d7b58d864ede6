/*
 * Reacts to the outcome of a Wi-Fi request for the provisioning device and moves the registration
 * view model's Marvell workflow forward or into an error state. When the device network appears,
 * the process is bound to it. After a 5 s pause the connection is checked before session keys may
 * be generated. When the network is later lost, the workflow state read at that moment decides
 * whether the loss was the expected return to home Wi-Fi or a failure.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.net.ConnectivityManager
import android.net.Network

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectAndroid10NetworkCallback(
    private val repository: MarvellProvisioningRepository,
    private val deviceSSID : String?,
    private val model: RegistrationViewModel): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Timber.d("thread  | connectAndroid10 : onAvailable")

        // Hands the network to the holder's bindProcessToNetwork; nothing happens when getInstance
        // returns null.
        repository.callbackHolder.getInstance()?.bindProcessToNetwork(network)

        CoroutineScope(Dispatchers.Main).launch {
            // checkConnection runs only after a fixed 5000 ms pause, and this coroutine is not
            // tied to any lifecycle.
            delay(5000)
            // SSIDs are compared in quoted form: Hunter-01 becomes "Hunter-01" and an already
            // quoted name is kept. A null name stays null, which toString below turns into the
            // text null.
            val deviceSSIDWithQuotes = deviceSSID?.let {
                if (!it.startsWith("\"")) "\"" + deviceSSID + "\"" else deviceSSID
            } ?: null
            Timber.d("thread  | connectAndroid10: onAvailable : deviceSSIDWithQuotes $deviceSSIDWithQuotes")
            val isConnected = repository.checkConnection(deviceSSIDWithQuotes.toString())
            Timber.d("thread  | connectAndroid10: onAvailable : isConnected $isConnected")
            // Success moves to READY_TO_GENERATE_SESSION_KEYS with the secure-session dialog text.
            // Failure records the reconnect error and ends in ERROR_MARVELL_PROVISIONING.
            if (isConnected){
                val message = repository.context.getString(R.string.dialog_registration_create_secure_session)
                model.setCurrentDialogStatus(message)
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_GENERATE_SESSION_KEYS
                )
            } else {
                model.setCurrentProvisioningError(
                    R.string.error_could_not_reconnect_to_wifi
                )
                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                )
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Timber.d("thread  | connectAndroid10 : onLost")

        // The holder drops the process binding and disconnects before the lost network is judged.
        repository.callbackHolder.getInstance()?.unbindProcessFromNetwork()
        repository.callbackHolder.getInstance()?.disconnect()

        // This is read before the coroutine starts, so the decision uses the state current when
        // the loss was reported. Only READY_TO_POST_ANDROID_Q_WIFI_SUCCESS counts as an expected
        // loss.
        val isSessionGenerated = model.provisionMarvellWorkflowState.value ==
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_ANDROID_Q_WIFI_SUCCESS

        CoroutineScope(Dispatchers.IO).launch {
            if (isSessionGenerated){
                delay(5000)
                // A missing provisionData or wifiSSID becomes the text null, quoted as "null", and
                // checkConnection compares against that.
                val ssidWithQuotes = model.provisionData.value?.wifiSSID.toString().let {
                    if (!it.startsWith("\"")) "\"" + it + "\"" else it
                }

                // Back on the home network, the dialog shows the checking text for deviceSSID and
                // the workflow moves to READY_TO_RECONNECT_TO_MARVELL_DEVICE.
                if (repository.checkConnection(ssidWithQuotes)){
                    val status = repository.context.getString(
                        R.string.dialog_registration_checking_device_wifi_connectivity, deviceSSID
                    )
                    model.setCurrentDialogStatus(status)
                    model.setProvisioningMarvellWorkFlowState(
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_RECONNECT_TO_MARVELL_DEVICE
                    )
                } else {
                    model.setCurrentProvisioningError(
                        R.string.error_could_not_reconnect_to_wifi
                    )

                    model.setProvisioningMarvellWorkFlowState(
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    )
                }

            } else {
                // Losing the device network in any other state is reported as unconfirmed device
                // Wi-Fi.
                model.setCurrentProvisioningError(
                    R.string.error_could_not_confirm_device_wifi_connection
                )

                model.setProvisioningMarvellWorkFlowState(
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                )
            }
        }
    }

    /**
     * Runs when the request cannot be met, so the error is set at once with no retry.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        Timber.d("thread  | connectAndroid10: onUnavailable : AndroidQ+ could not connect to wifi")

        model.setCurrentProvisioningError(
            R.string.error_could_not_reconnect_to_wifi
        )
        model.setProvisioningMarvellWorkFlowState(
            RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        )
    }
}
