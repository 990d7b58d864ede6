/*
 * Network callback for the Marvell reconnect. When a network becomes available, it binds the
 * process to it and, after 5 s on an IO coroutine, checks the device SSID, setting the
 * RegistrationViewModel state to confirm or to error. Losing the network unbinds and disconnects
 * through the repository's callbackHolder, and an unavailable network sets the error state.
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

class ReconnectNetworkCallback(
    private val repository: MarvellProvisioningRepository,
    private val deviceSSID: String?,
    private val model: RegistrationViewModel
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        timber.log.Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDeviceAndroid10 : onAvailable")

        // Skipped when callbackHolder has no instance. Binding happens right away, before the
        // delayed check.
        repository.callbackHolder.instance?.bindProcessToNetwork(network)

        // The coroutine runs in a new scope that nothing keeps or cancels, so the check and the
        // state change still run after this callback returns.
        CoroutineScope(Dispatchers.IO).launch {
            delay(5000)
            // For example, MyFan becomes "MyFan" with quotes, and an already quoted value is kept.
            // A null SSID makes startsWith return null, so toString passes "null" to
            // checkConnection.
            val deviceSSIDWithQuotes = if (deviceSSID?.startsWith("\"") == false) {
                "\"$deviceSSID\""
            } else {
                deviceSSID
            }
            timber.log.Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDeviceAndroid10 : onAvailable: deviceSSIDWithQuotes: $deviceSSIDWithQuotes")
            val isConnected = repository.checkConnection(deviceSSIDWithQuotes.toString())
            timber.log.Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDeviceAndroid10 : onAvailable: isConnected: $isConnected")
            if (isConnected) {
                // The dialog shows the SSID without the added quotes.
                model.setCurrentDialogStatus(repository.context.getString(
                    R.string.dialog_registration_checking_device_wifi_connectivity,
                    deviceSSID
                )
                )
                model.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION
            } else {
                model.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                model.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        timber.log.Timber.d("thread ${Thread.currentThread().name} | reRouteRequests : onLost")

        // The process is unbound before disconnect is called, and both calls are skipped when
        // callbackHolder has no instance.
        repository.callbackHolder.instance?.unbindProcessFromNetwork()
        repository.callbackHolder.instance?.disconnect()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        timber.log.Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDeviceAndroid10 : onUnavailable")
        // Android calls onUnavailable when a requested network can't be provided, such as after a
        // request timeout, so provisioning ends with the reconnect error.
        model.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
        model.provisioningMarvellWorkFlowState =
            RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
    }

}
