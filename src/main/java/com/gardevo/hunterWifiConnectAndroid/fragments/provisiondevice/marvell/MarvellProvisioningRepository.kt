package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi
import app.core.debug.log.DebugLog
import com.gardevo.hunterWifiConnectAndroid.framework.HunterApplication as HunterWifiConnectAndroid
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_MARVELL_DEVICE
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_GENERATE_SESSION_KEYS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_REGISTER_MARVELL_TO_USER
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarvellProvisioningRepository {

    private val context: Context = HunterWifiConnectAndroid.instance.applicationContext
    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private var _retryPreAndroid10Connection = 0
    private val connectivityManager: ConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callbackUtil = DisconnectCallbackHolder

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun connectPreAndroid10(viewModel: RegistrationViewModel): RegistrationViewModel = withContext(Dispatchers.IO) {
        "".logThreadSignature("connectPreAndroid10")

        var netId: Int
        // If provisionData holds no template, toString() turns the null SSID into the literal
        // "null" rather than failing here.
        val wifiNetworkSSID = (viewModel.provisionData.value as ProvisioningTemplate?)?.deviceSSID.toString()
        val wifiNetworkBSSID = (viewModel.provisionData.value as ProvisioningTemplate?)?.deviceBSSID.toString()

        fun checkIfContainsQuotes(text: String?): String {
            // The non-null assertion is safe only because the caller passes the result of
            // toString(), which never returns null; a missing template yields the text "null",
            // which is then quoted.
            return if (text!!.contains("\"")) {
                text
            } else {
                "\"$text\""
            }
        }

        val wifiSSIDWithQuotes = checkIfContainsQuotes(wifiNetworkSSID)


        // Step 1: First check if Marvell wifi is already a configured remembered network
        val configuredNetworks = wifiManager.configuredNetworks // Get the list of configured networks
        var foundNetwork: WifiConfiguration? = null

        // Check if a network with the specified SSID is already configured, if it isn't, fix the issue at step 2 and onwards
        configuredNetworks?.let {
            for (network in configuredNetworks) {
                // Compare SSID, for WPA2 this is likely enough
                if (network.SSID.contains(wifiSSIDWithQuotes)) { // important to use contains
                    foundNetwork = network
                    break
                }
            }
        }
        // If the network is found, retrieve its networkId
        netId = foundNetwork?.networkId ?: -1
        DebugLog.log("netId $netId", "connectPreAndroid10")

        val wifiConfig = WifiConfiguration()


        // Step 2: if the network is not found in step 1, create the wifi config then add it
        if(netId == -1) {
            DebugLog.log("netId not found : $netId", "connectPreAndroid10")

            wifiConfig.SSID  = wifiSSIDWithQuotes
            wifiConfig.BSSID =  wifiNetworkBSSID
            // KeyMgmt.NONE configures an open network with no passphrase, so this only works
            // against an unsecured device access point.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

            netId = wifiManager.addNetwork(wifiConfig)
            // marvell wifi should be ready at this point
        }

        //Disconnect so that it doesn't get switched back
        wifiManager.disconnect()

        //Enable it so that device tries to connect
        val bool: Boolean = wifiManager.enableNetwork(netId, true)

        // enableNetwork is called even when addNetwork returned -1, so this branch covers both a
        // failed add and a failed enable.
        if (netId == -1 || !bool) {
            var logText = "unsuccessfully connected to: $netId, "
            logText += wifiManager.connectionInfo.ssid
            DebugLog.log(logText, "connectPreAndroid10")
            // Step -1: if passed wifi cannot connect, retry 16 times MAX_TIME 80s before reporting an error
            if (_retryPreAndroid10Connection < 16) {
                delay(5000)
                _retryPreAndroid10Connection += 1

                val lastDialog = context.getString(
                    R.string.dialog_registration_connect_to_device_retry,
                    wifiNetworkSSID
                )
                viewModel.currentDialogStatus = lastDialog
                // Returning READY_TO_CONNECT_TO_MARVELL_DEVICE hands control back to the workflow,
                // which is expected to call this method again for the next retry.
                viewModel.provisioningMarvellWorkFlowState = READY_TO_CONNECT_TO_MARVELL_DEVICE
                return@withContext viewModel
            } else {
                viewModel.currentProvisioningError = R.string.error_could_not_reconnect_to_wifi
                viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
                return@withContext viewModel
            }
        }
        // Give the connection time to settle
        delay(5000)
        var logText = "successfully connected to: $netId, "
        logText += wifiManager.connectionInfo.ssid
        logText.logThreadSignature("connectPreAndroid10")

        val isConnected = checkConnection(wifiSSIDWithQuotes)
        if (isConnected) {
            val lastDialog = context.getString(R.string.dialog_registration_create_secure_session)
            viewModel.currentDialogStatus = lastDialog
            viewModel.provisioningMarvellWorkFlowState = READY_TO_GENERATE_SESSION_KEYS
        } else {
            viewModel.currentProvisioningError = R.string.error_could_not_reconnect_to_wifi
            viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
        }

        viewModel
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun connectToOriginalWifiAndroid10(viewModel: RegistrationViewModel): RegistrationViewModel = withContext(Dispatchers.IO) {
        DebugLog.log("provisioningMarvellConnectToOriginalNetwork", "connectToOriginalWifiAndroid10")

        val wifiSSID: String =
            (viewModel.provisionData.value as ProvisioningTemplate?)?.wifiSSID.toString()
        DebugLog.log("wifiSSID $wifiSSID", "connectToOriginalWifiAndroid10")

        val wifiPassword: String =
            (viewModel.provisionData.value as ProvisioningTemplate?)?.wifiPassword.toString()

        fun removeQuotesIfExist(ssid: String?): String {
            return if (ssid?.contains("\"") == true) {
                // Every quote character is stripped, including any inside the name, because
                // WifiNetworkSpecifier expects the bare SSID rather than the quoted configuration
                // form.
                ssid.replace("\"", "")
            } else {
                ssid!!
            }
        }

        val wifiSSIDWithoutQuotes = removeQuotesIfExist(wifiSSID)
        DebugLog.log("wifiSSIDWithoutQuotes $wifiSSIDWithoutQuotes", "connectToOriginalWifiAndroid10")


        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(wifiSSIDWithoutQuotes)
            .setWpa2Passphrase(wifiPassword)
            .build()

        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()
        // Any earlier request held by the shared holder is released first, so only one network
        // request and callback are active at a time.
        callbackUtil.instance?.disconnect()

        class NetworkCallbackUtil : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                "onAvailable".logThreadSignature("connectToOriginalWifiAndroid10")
                // Binding the process routes this app's sockets over the requested Wi-Fi network
                // even if the system default network differs.
                callbackUtil.instance?.bindProcessToNetwork(network)

                // The callback runs outside the suspending caller, so the state change lands on
                // the view model asynchronously, about 5 s after onAvailable, well after this
                // method has already returned.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000)
                    // Quotes are added back here because checkConnection is given the same quoted
                    // form used in connectPreAndroid10.
                    val wifiSSIDWithQuotes = if (wifiSSID.contains("\"")) wifiSSID else "\"$wifiSSID\""
                    "wifiSSIDWithQuotes $wifiSSIDWithQuotes".logThreadSignature(
                        "connectToOriginalWifiAndroid10"
                    )
                    val isConnected = checkConnection(wifiSSIDWithQuotes)
                    "isConnected $isConnected".logThreadSignature("connectToOriginalWifiAndroid10")
                    if (isConnected) {
                        val lastDialog = context.getString(
                            R.string.dialog_registration_registering_device
                        )
                        viewModel.currentDialogStatus = lastDialog
                        viewModel.provisioningMarvellWorkFlowState =
                            READY_TO_REGISTER_MARVELL_TO_USER
                    } else {
                        viewModel.currentProvisioningError =
                            R.string.error_could_not_reconnect_to_wifi
                        viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
                    }
                }
            }

            // Losing the network undoes the process binding and releases the request, so a later
            // onAvailable needs a fresh requestNetwork.
            override fun onLost(network: Network) {
                super.onLost(network)
                "onLost".logThreadSignature("connectToOriginalWifiAndroidQ -> onLost")
                callbackUtil.instance?.unbindProcessFromNetwork()
                callbackUtil.instance?.disconnect()
            }

            // Only a log entry is written here; the workflow state is left unchanged when the
            // request cannot be satisfied.
            override fun onUnavailable() {
                super.onUnavailable()
                "AndroidQ+ could not connect to wifi".logThreadSignature(
                    "connectToOriginalWifiAndroidQ -> onUnavailable"
                )
            }
        }

        callbackUtil.instance?.addNetworkCallback(NetworkCallbackUtil(), connectivityManager)

        DebugLog.log("connecting with Android 10", "connectToOriginalWifiAndroidQ")
        callbackUtil.instance?.requestNetwork(networkRequest)

        // The view model is returned unchanged at this point; any result is applied later from the
        // network callback.
        viewModel
    }
}
