package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.network.fan.encryption.FanCommunicationUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import timber.log.Timber
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi
import app.wifi.setup.DebugLog
import app.wifi.setup.logMessage as logThreadSignature
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_MARVELL_DEVICE
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_GENERATE_SESSION_KEYS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_REGISTER_MARVELL_TO_USER
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_ANDROID_Q_WIFI_SUCCESS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS
import app.wifi.setup.SecurityType as WifiSecurityType
import app.wifi.setup.formatPin
import kotlinx.coroutines.delay

/**
 * Holds no workflow state of its own beyond the retry counters and callbackHolder; the view model
 * carries the provisioning data, the secure session, the key material and the current workflow
 * state between steps.
 */
class MarvellProvisioningRepository(
    val marvellFanService: MarvellFanService,
    val context: Context,
    val wifiManager: WifiManager ,
    val connectivityManager: ConnectivityManager) {

    /**
     * Retry counters, one per retrying step, counted from zero. A step compares its counter with
     * its limit before incrementing it, re-queues itself while under the limit and otherwise
     * reports ERROR_MARVELL_PROVISIONING.
     */
    var _retryPreAndroid10Connection = 0
    var _retryPreAndroid10Reconnection = 0
    private var _retryWifiConnection = 0
    var _retryCountCheckConnection = 0
    var _retryFetchToken = 0
    var _retryPreAndroid10WifiConnection = 0

    /**
     * The counters named Precondition count exceptions rather than unsuccessful answers, so a step
     * can hold two separate budgets, for example 16 unsuccessful polls and 4 thrown errors.
     */
    var _retryDeviceConnectionConfirmationPrecondition = 0
    var _retryProvisionMarvellCreateSecureSessionWithDevice = 0
    var _retryRegTokenDeviceConnectionPrecondition = 0
    var _retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection = 0

    /**
     * Shared by the Android Q+ connect, reconnect and disconnect paths; each use in this class
     * goes through instance?., so those calls are skipped while instance is null.
     */
    val callbackHolder = DisconnectCallbackHolder()

    /**
     * Starts a provisioning attempt. It is not a suspend function and runs on the caller's thread,
     * then hands control to the connect step by setting READY_TO_CONNECT_TO_MARVELL_DEVICE.
     */
    fun provisioningMarvellInitialization(viewModel: RegistrationViewModel) {
        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellInitialization : ")

        // All ten counters are zeroed here; leftovers from an earlier attempt would otherwise
        // shorten the retry budget of this one.
        _retryCountCheckConnection = 0
        _retryFetchToken = 0
        _retryWifiConnection = 0
        _retryPreAndroid10WifiConnection = 0
        _retryPreAndroid10Connection  = 0
        _retryPreAndroid10Reconnection  = 0
        _retryRegTokenDeviceConnectionPrecondition = 0
        _retryDeviceConnectionConfirmationPrecondition = 0
        _retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection = 0
        _retryProvisionMarvellCreateSecureSessionWithDevice = 0

        // The placeholder in the initialize dialog string is filled with the literal device family
        // name "Marvell".
        viewModel.setCurrentDialogStatus(context.getString(
            R.string.dialog_registration_initialize,
            "Marvell"
        )
        )
        viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_MARVELL_DEVICE
    }

    /**
     * Picks the connect path by SDK level: API 29 (Q) and newer delegate to the view model, which
     * receives this repository, and older releases use the WifiManager path in
     * connectPreAndroid10Work.
     */
    suspend fun provisioningMarvellConnectToDevice(viewModel: RegistrationViewModel) {

        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellConnectToDevice : ")

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            connectAndroid10(viewModel)
        }else {
            connectPreAndroid10(viewModel)
        }

    }

    /**
     * Runs the reconnect helper on Dispatchers.IO; the token-fetch catch path calls it below
     * Android Q before the token fetch is tried again.
     */
    internal suspend fun  reconnectForRegTokenPreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        ReconnectForRegTokenPreAndroid10Coroutine(viewModel, this@MarvellProvisioningRepository).run()
    }


    /**
     * Each wrapper below moves its step onto Dispatchers.IO and returns whatever the Work method
     * returns, which is the same view model with its workflow state updated.
     */
    suspend fun provisioningMarvellFetchUsersRegistrationToken(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisioningMarvellFetchUsersRegistrationTokenWork(viewModel)
    }

    suspend fun provisioningMarvellConfirmDeviceWifiConnection(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisioningMarvellConfirmDeviceWifiConnectionWork(viewModel)
    }


    suspend fun provisionMarvellCreateSecureSessionWithDevice(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionMarvellCreateSecureSessionWithDeviceWork(viewModel)
    }

    suspend fun provisionMarvellConnectDeviceToUserWifi(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionMarvellConnectDeviceToUserWifiWork(viewModel)
    }

    /**
     * Delegates to a helper coroutine object that is given this repository so it can reach the
     * shared managers and counters.
     */
    suspend fun provisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO){
        ProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnectionCoroutine(viewModel, this@MarvellProvisioningRepository).run()
    }

    private suspend fun connectPreAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        connectPreAndroid10Work(viewModel)
    }

    private suspend fun connectAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        // The Android Q+ connect logic lives in the view model; this repository is passed along so
        // it can use the managers and callbackHolder.
        viewModel.connectAndroid10(this@MarvellProvisioningRepository)
    }

    // Waits for the launched check to finish (or time out), then compares the current SSID.
    internal suspend fun checkConnection(ssid: String) : Boolean {
        Timber.d("thread ${Thread.currentThread().name} | checkConnection : ")
        // Starting interval for waitForConnection; it is wrapped in a LongRef so the callee can
        // change it, and checkConnection does not read it back.
        var delay = 1_000L
        val timeout = 30_000L
        // The check runs in its own scope rather than as a child of the caller, so when the 30 s
        // withTimeout fires, the TimeoutCancellationException only cancels that job and is not
        // rethrown here; join returns either way.
        val job = CoroutineScope(Dispatchers.Default + Job()).launch {
            withTimeout(timeout) {
                waitForConnection(this@MarvellProvisioningRepository, ssid, Ref.LongRef().apply { element = delay })
            }
        }
        job.join()
        // The result depends only on the current SSID, not on how the job ended. WifiInfo reports
        // UTF-8 SSIDs wrapped in quotes, so callers pass the quoted form, for example "\"Fan\"". A
        // null connectionInfo gives false.
        return wifiManager.connectionInfo?.ssid == ssid;
    }

    /**
     * Same SDK split as the first connect: API 29 and newer use the Android 10 reconnect work,
     * older releases the pre-Android 10 work.
     */
    suspend fun provisionReconnectingToDevice(viewModel: RegistrationViewModel) {
        Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDevice : ")

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            provisionReconnectingToDeviceAndroid10(viewModel)
        }else {
            provisionReconnectingToDevicePreAndroid10(viewModel)
        }
    }

    private suspend fun provisionReconnectingToDeviceAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        provisionReconnectingToDeviceAndroid10Work(viewModel)
    }

    private suspend fun provisionReconnectingToDevicePreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionReconnectingToDevicePreAndroid10Work(viewModel)
    }

    /**
     * Returns the phone to the user's own network after the fan has been provisioned. On Android
     * Q+ this goes through disconnectDeviceAgainAndroid10Work; older releases reconnect directly
     * through WifiManager.
     */
    suspend fun provisioningMarvellConnectToOriginalNetwork(viewModel: RegistrationViewModel) {

        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellConnectToOriginalNetwork : user wifi choice")

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            disconnectDeviceAgainAndroid10(viewModel)
        }else {
            connectToOriginalWifiPreAndroid10(viewModel)
        }
    }

    private suspend fun connectToOriginalWifiPreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        connectToOriginalWifiPreAndroid10Work(viewModel)
    }

    /**
     * Internal, so code outside this class can start the Android Q+ request for the user's network
     * directly.
     */
    internal suspend fun  connectToOriginalWifiAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        connectToOriginalWifiAndroid10Work(viewModel)
    }

    private suspend fun disconnectDeviceAgainAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        disconnectDeviceAgainAndroid10Work(viewModel)
    }

    /**
     * Gson turns the response object back into JSON so FanCommunicationUtils can read it as a
     * JSONObject. A null payloadHolder or agreementKey makes the ByteArray cast throw; after the
     * cast succeeds, payloadHolder is known to be non-null for the next argument.
     */
    internal fun getDecryptedMarvellPayload(response: MarvellEncryptedPayload, payloadHolder: MarvellPayloadHolder?, devicePin: String?) : String {
        return FanCommunicationUtils.decryptJSONData(
            JSONObject(Gson().toJson(response)),
            payloadHolder?.agreementKey as ByteArray,
            payloadHolder.fanPublicKey.toString(),
            devicePin.formatPin());
    }


    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun connectPreAndroid10Work(viewModel: RegistrationViewModel): RegistrationViewModel = withContext(Dispatchers.IO) {
        "".logThreadSignature("connectPreAndroid10")

        // Ends up as -1 when neither the lookup nor addNetwork produced a network id, and that
        // value sends the method into the retry branch.
        var netId: Int
        // A missing provision value turns into the text "null" through toString, so the helper
        // below receives a non-null string.
        val wifiNetworkSSID = viewModel.provisionData.value?.deviceSSID.toString()
        val wifiNetworkBSSID = viewModel.provisionData.value?.deviceBSSID.toString()

        // Adds surrounding quotes unless the text already holds a quote anywhere, for example Fan
        // becomes "\"Fan\"", while "\"Fan\"" stays unchanged. WifiConfiguration and WifiInfo use
        // the quoted form.
        fun checkIfContainsQuotes(text: String?): String {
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
            // The first configured entry whose SSID contains the quoted name wins. Because the
            // search text includes both quotes, "\"Fan_1\"" does not match "\"Fan\"".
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
            // The fan's access point is added as an open network (KeyMgmt.NONE), pinned to the
            // BSSID from the provisioning data.
            DebugLog.log("netId not found : $netId", "connectPreAndroid10")

            wifiConfig.SSID  = wifiSSIDWithQuotes
            wifiConfig.BSSID =  wifiNetworkBSSID
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

            // addNetwork returns -1 when the system refuses the configuration, which leads into
            // the retry branch below.
            netId = wifiManager.addNetwork(wifiConfig)
            // marvell wifi should be ready at this point
        }

        //Disconnect so that it doesn't get switched back
        wifiManager.disconnect()

        //Enable it so that device tries to connect
        val isEnabled: Boolean = wifiManager.enableNetwork(netId, true)

        // Returning with READY_TO_CONNECT_TO_MARVELL_DEVICE makes the workflow call this step
        // again. The counter is checked before it is incremented, so attempts fail over 16 times
        // (0 to 15) and the 17th failure reports the error.
        if (netId == -1 || !isEnabled) {
            var logText = "unsuccessfully connected to: $netId, "
            // connectionInfo is read without a null check here, unlike in checkConnection.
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
                viewModel.setCurrentDialogStatus(lastDialog)
                viewModel.provisioningMarvellWorkFlowState = READY_TO_CONNECT_TO_MARVELL_DEVICE
                return@withContext viewModel
            } else {
                viewModel.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
                return@withContext viewModel
            }
        }
        // Give the connection time to settle
        delay(5000)
        // An enabled network is not yet a confirmed connection; the SSID check below decides the
        // outcome.
        var logText = "successfully connected to: $netId, "
        logText += wifiManager.connectionInfo.ssid
        logText.logThreadSignature("connectPreAndroid10")

        // Waits up to 30 s inside checkConnection, on top of the 5 s pause above, before the
        // quoted device SSID is compared.
        val isConnected = checkConnection(wifiSSIDWithQuotes)
        if (isConnected) {
            val lastDialog = context.getString(R.string.dialog_registration_create_secure_session)
            viewModel.setCurrentDialogStatus(lastDialog)
            // A confirmed connection moves the workflow on to generating session keys with the
            // fan.
            viewModel.provisioningMarvellWorkFlowState = READY_TO_GENERATE_SESSION_KEYS
        } else {
            viewModel.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
            viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
        }

        viewModel
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun connectToOriginalWifiAndroid10Work(viewModel: RegistrationViewModel): RegistrationViewModel = withContext(Dispatchers.IO) {
        // Finishing this method does not finish the step: the workflow state is set later by the
        // network callback, after the request is answered.
        DebugLog.log("provisioningMarvellConnectToOriginalNetwork", "connectToOriginalWifiAndroid10")

        // A missing SSID or password becomes the text "null" through toString.
        val wifiSSID: String =
            viewModel.provisionData.value?.wifiSSID.toString()
        DebugLog.log("wifiSSID $wifiSSID", "connectToOriginalWifiAndroid10")

        val wifiPassword: String =
            viewModel.provisionData.value?.wifiPassword.toString()

        // removeSurrounding strips a quote pair only when the text both starts and ends with one,
        // so "\"Home\"" becomes Home, while a name with one inner quote passes through unchanged.
        fun removeQuotesIfExist(ssid: String?): String {
            return if (ssid?.contains("\"") == true) {
                // Only the quotes around the name are stripped, because
                // WifiNetworkSpecifier expects the bare SSID rather than the quoted configuration
                // form.
                ssid.removeSurrounding("\"")
            } else {
                ssid!!
            }
        }

        val wifiSSIDWithoutQuotes = removeQuotesIfExist(wifiSSID)
        DebugLog.log("wifiSSIDWithoutQuotes $wifiSSIDWithoutQuotes", "connectToOriginalWifiAndroid10")


        // The specifier asks for a WPA2 network with the stored passphrase, whatever security type
        // the provisioning data names.
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(wifiSSIDWithoutQuotes)
            .setWpa2Passphrase(wifiPassword)
            .build()

        // Requiring NET_CAPABILITY_INTERNET restricts the request to a network that offers
        // internet access, not just the local link to the fan.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()
        // Any earlier connection held through the holder is dropped before the new callback is
        // registered.
        callbackHolder.instance?.disconnect()

        // Local class, so the callbacks capture viewModel and wifiSSID from this call and report
        // through them later, after the method has returned.
        class OriginalWifiNetworkCallback : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                "onAvailable".logThreadSignature("connectToOriginalWifiAndroid10")
                // Binding the process routes the app's sockets over the new network, so the calls
                // in later steps use it.
                callbackHolder.instance?.bindProcessToNetwork(network)

                // Network callbacks are not suspend functions, so the 5 s settle delay and the
                // SSID check run in a new IO coroutine whose result lands in the view model's
                // state.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000)
                    // Quotes are added back here because checkConnection compares against
                    // WifiInfo's quoted SSID, for example Home becomes "\"Home\"".
                    val wifiSSIDWithQuotes = if (wifiSSID.startsWith("\"")) wifiSSID else "\"$wifiSSID\""
                    "wifiSSIDWithQuotes $wifiSSIDWithQuotes".logThreadSignature(
                        "connectToOriginalWifiAndroid10"
                    )
                    val isConnected = checkConnection(wifiSSIDWithQuotes)
                    "isConnected $isConnected".logThreadSignature("connectToOriginalWifiAndroid10")
                    if (isConnected) {
                        val lastDialog = context.getString(
                            R.string.dialog_registration_registering_device
                        )
                        viewModel.setCurrentDialogStatus(lastDialog)
                        // Success moves on to registering the fan to the user on the restored
                        // network.
                        viewModel.provisioningMarvellWorkFlowState =
                            READY_TO_REGISTER_MARVELL_TO_USER
                    } else {
                        viewModel.setCurrentProvisioningError(
                            R.string.error_could_not_reconnect_to_wifi
                        )
                        viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
                    }
                }
            }

            // Losing the network unbinds the process and drops the holder's connection; no
            // workflow state is set here.
            override fun onLost(network: Network) {
                super.onLost(network)
                "onLost".logThreadSignature("connectToOriginalWifiAndroidQ -> onLost")
                callbackHolder.instance?.unbindProcessFromNetwork()
                callbackHolder.instance?.disconnect()
            }

            // A request that cannot be satisfied ends in the same error as a failed check.
            override fun onUnavailable() {
                super.onUnavailable()
                "AndroidQ+ could not connect to wifi".logThreadSignature(
                    "connectToOriginalWifiAndroidQ -> onUnavailable"
                )
                viewModel.setCurrentProvisioningError(
                    R.string.error_could_not_reconnect_to_wifi
                )
                viewModel.provisioningMarvellWorkFlowState = ERROR_MARVELL_PROVISIONING
            }
        }

        // The callback is handed to the holder before the request is issued, so it is in place for
        // the request's answer.
        callbackHolder.instance?.addNetworkCallback(OriginalWifiNetworkCallback(), connectivityManager)

        DebugLog.log("connecting with Android 10", "connectToOriginalWifiAndroidQ")
        callbackHolder.instance?.requestNetwork(networkRequest)

        viewModel
    }

    /**
     * Sends the user's Wi-Fi credentials to the fan as an encrypted payload over the secure
     * session, then chooses which success state follows by SDK level.
     */
    private suspend fun provisionMarvellConnectDeviceToUserWifiWork(viewModel: RegistrationViewModel) : RegistrationViewModel = withContext(Dispatchers.IO) {

        DebugLog.d(message = "", "provisionMarvellConnectDeviceToUserWifi")
        val provisioningData = viewModel.provisionData.value

        // The session id from the secure-session step becomes the text "null" if no session
        // exists.
        val localSession = viewModel.secureSession.value?.session_id.toString()

        val payloadHolder = viewModel.payloadHolder.value

        val fanPin = provisioningData?.devicePin.formatPin()
        DebugLog.d(message = "fanPin <redacted>","provisionMarvellConnectDeviceToUserWifi()")

        // A missing SSID becomes the text "null".
        val wifiName = provisioningData?.wifiSSID.toString()

        DebugLog.d(message = "wifiName $wifiName" ,"provisionMarvellConnectDeviceToUserWifi()")

        val wifiPassword = provisioningData?.wifiPassword.toString()

        DebugLog.d(message = "wifiPassword <redacted>" ,"provisionMarvellConnectDeviceToUserWifi()")

        // A missing security type falls back to WPA; its numeric code is what goes into the
        // request body.
        val wifiNetworkType : WifiSecurityType = provisioningData?.wifiSecurityType ?: WifiSecurityType.WPA

        val wifiNetworkNum : Int = wifiNetworkType.code

        DebugLog.d(message = "base: wifiSecurityType ${provisioningData?.wifiSecurityType}" ,"provisionMarvellConnectDeviceToUserWifi()")
        DebugLog.d(message = "wifiNetworkType $wifiNetworkType" ,"provisionMarvellConnectDeviceToUserWifi()")
        DebugLog.d(message = "wifiNetworkNum $wifiNetworkNum" ,"provisionMarvellConnectDeviceToUserWifi")

        // The body holds the plain name, password and type code; it is only sent after the
        // encryption below.
        val requestBody = MarvellProvisionRequestBody( wifiName, wifiPassword, wifiNetworkNum)

        DebugLog.d(message = "requestBody $requestBody" ,"provisionMarvellConnectDeviceToUserWifi()")

        // Gson serializes the body, and JSONObject gives FanCommunicationUtils the form it
        // encrypts.
        val jsonObject = JSONObject(Gson().toJson(requestBody))

        // This cast sits outside the try, so a missing payloadHolder or key throws to the caller
        // instead of setting ERROR_MARVELL_PROVISIONING.
        val agreementKey = payloadHolder?.agreementKey as ByteArray

        val provisionEncryptedPayload = FanCommunicationUtils.getEncryptedJSON(jsonObject, fanPin, agreementKey, payloadHolder.fanPublicKey.toString())

        DebugLog.d(message = "provisionEncryptedPayload $provisionEncryptedPayload", "provisionMarvellConnectDeviceToUserWifi")

        try {
            // give the device a quarter minute before posting the provisioning request
            delay(15000L)
            Timber.d("thread ${Thread.currentThread().name} | provisionMarvellConnectDeviceToUserWifi : after: TIMEOUT_QUARTER_MINUTE")

            // The session id travels with the encrypted payload so the fan can match it to the
            // keys agreed when the session was created.
            val response = marvellFanService.postProvisionFan(localSession, provisionEncryptedPayload)

            DebugLog.d(message = "response.message " + response.message(), "provisionMarvellConnectDeviceToUserWifi")

            // Success is judged by the HTTP reason phrase equalling "OK", not by the status code;
            // the response body is only logged.
            if (response.message() == "OK") {
                val result = response.body()
                DebugLog.d(message = "success " + result, "provisionMarvellConnectDeviceToUserWifi")
                delay(1000)
                // Android Q+ and older releases need different follow-up steps after the fan
                // accepts the credentials, so each gets its own next state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.provisioningMarvellWorkFlowState = READY_TO_POST_ANDROID_Q_WIFI_SUCCESS
                } else {
                    viewModel.provisioningMarvellWorkFlowState = READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS
                }
            } else {
                val result = response.body()
                DebugLog.d(message = "fail " + result, "provisionMarvellConnectDeviceToUserWifi")

                viewModel.setCurrentProvisioningError(R.string.error_could_not_connect_device_to_wifi)
                viewModel.provisioningMarvellWorkFlowState =
                    ERROR_MARVELL_PROVISIONING
            }
        } catch (e: Exception) {
            // Any exception during the delay or the request ends the step with the same error as a
            // rejected response; there is no retry here.
            viewModel.setCurrentProvisioningError(R.string.error_could_not_connect_device_to_wifi)
            viewModel.provisioningMarvellWorkFlowState =
                ERROR_MARVELL_PROVISIONING
        }
        viewModel
    }

    /**
     * Polls the fan for whether it joined the user's Wi-Fi. Each call makes a single request and
     * re-queues itself through the workflow state, so the waiting happens across repeated step
     * calls.
     */
    private suspend fun provisioningMarvellConfirmDeviceWifiConnectionWork(
        viewModel: RegistrationViewModel
    ): RegistrationViewModel {
        val methodName = "provisioningMarvellConfirmDeviceWifiConnection()"
        Timber.d("thread ${Thread.currentThread().name} | $methodName : ")
        try {
            val deviceSsid = viewModel.provisionData.value?.deviceSSID.toString()

            val sessionId = viewModel.secureSession.value?.session_id.toString()
            // The status request is tied to the secure session; a missing session id is sent as
            // the text "null".
            val providedStatusResponse = marvellFanService.getProvisionStatus(sessionId)
            // A non-OK reason phrase ends provisioning at once without using either retry counter.
            if (providedStatusResponse.raw().message != "OK") {
                val errorMessage = "fail: ${providedStatusResponse.body()}"
                Timber.d(
                    "thread ${Thread.currentThread().name} | provisioningMarvellConfirmDeviceWifiConnection : $errorMessage",
                )
                viewModel.setCurrentProvisioningError(R.string.error_network_error)
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            }
            val msg = "success: ${providedStatusResponse.body()}"
            DebugLog.log(
                msg,
                "provisioningMarvellConfirmDeviceWifiConnection"
            )
            // A null body fails this cast and goes to the catch block, which counts it like a
            // network exception.
            val providedStatusEncrypted = providedStatusResponse.body() as MarvellEncryptedPayload
            val payloadHolder =
                viewModel.payloadHolder.value

            val providedStatusDecrypted = getDecryptedMarvellPayload(
                providedStatusEncrypted,
                payloadHolder,
                viewModel.provisionData.value?.devicePin
            )
            val msg2 = "decrypted: $providedStatusDecrypted"
            DebugLog.log(
                msg2,
                "provisioningMarvellConfirmDeviceWifiConnection"
            )
            // Set only when the decrypted JSON text contains the exact substring "status":2, so
            // {"status":2} matches while {"status": 2} with a space does not.
            var deviceJoinedWifi = false
            if (providedStatusDecrypted != null) {
                if (providedStatusDecrypted.contains("\"status\":2")) {
                    deviceJoinedWifi = true
                } else if (providedStatusDecrypted.contains("\"status\":1")) {
                } else if (providedStatusDecrypted.contentEquals("\"failure\":\"network_not_found\"")) {
                }
            }
            when {
                // Success does not reset either retry counter; only
                // provisioningMarvellInitialization does that.
                deviceJoinedWifi -> {
                    viewModel.setCurrentDialogStatus(
                        context.getString(R.string.dialog_registration_fetch_registration_token)
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN
                    return viewModel
                }

                // Checked before the increment below, so counter values 0 to 15 allow 16 further
                // polls and the 17th unsuccessful answer ends provisioning, about 80 s of 5 s
                // pauses plus request time.
                _retryCountCheckConnection >= 16 -> {

                    DebugLog.log(
                        "failed to confirm device connection",
                        "provisioningMarvellConfirmDeviceWifiConnection"
                    )
                    viewModel.setCurrentProvisioningError(
                        R.string.error_could_not_confirm_device_wifi_connection
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                }

                else -> {

                    // After this 5 s wait, control falls out of the when to the increment and
                    // re-queue below.
                    DebugLog.log(
                        _retryCountCheckConnection.toString(),
                        "provisioningMarvellConfirmDeviceWifiConnection"
                    )
                    delay(5000L)
                }
            }
            _retryCountCheckConnection++
            viewModel.setCurrentDialogStatus(
                context.getString(
                    R.string.dialog_registration_checking_device_wifi_connectivity_still,
                    deviceSsid
                )
            )
            // Re-queuing the same state makes the workflow run this poll again with the raised
            // counter.
            viewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION
            return viewModel

        } catch (e: java.lang.Exception) {
            DebugLog.log(
                "error: ${e.message}",
                "provisioningMarvellConfirmDeviceWifiConnection"
            )

            // Exceptions have their own budget of 4 retries (counter 0 to 3), so the fifth
            // exception ends provisioning.
            if (_retryDeviceConnectionConfirmationPrecondition >= 4) {
                DebugLog.log(
                    "final error: ${e.message}",
                    methodName
                )
                viewModel.setCurrentProvisioningError(R.string.error_network_error)
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            } else {
                DebugLog.log(
                    _retryDeviceConnectionConfirmationPrecondition.toString(),
                    "provisioningMarvellConfirmDeviceWifiConnection"
                )
                delay(5000L)
                _retryDeviceConnectionConfirmationPrecondition++
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_RECONNECT_TO_MARVELL_DEVICE
                return viewModel
            }
        }
    }

    /**
     * Asks the fan for a registration token, with three outcomes: already registered is an error,
     * a non-empty token moves on to reconnecting to the user's Wi-Fi, and an empty token is
     * retried.
     */
    private suspend fun provisioningMarvellFetchUsersRegistrationTokenWork(
        viewModel: RegistrationViewModel
    ): RegistrationViewModel {
        val methodName = "provisioningMarvellFetchUsersRegistrationToken"
        Timber.d("thread ${Thread.currentThread().name} | $methodName : ")
        try {
            // Unlike the status poll, this request carries no session id.
            val regTokenResponse = marvellFanService.getFanRegToken()
            // A non-OK reason phrase is final and does not use the retry counters.
            if (regTokenResponse.raw().message != "OK") {
                val msg = "fail ${regTokenResponse.body()}"
                Timber.d(
                    "thread ${Thread.currentThread().name} | $methodName : $msg",
                )
                viewModel.setCurrentProvisioningError(R.string.error_network_error)
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            } else {
                val regToken = regTokenResponse.body()?.regtoken
                DebugLog.log(
                    "regtoken: $regToken",
                    methodName
                )
                val registrationStatus = regTokenResponse.body()?.registered
                DebugLog.log(
                    "registrationStatus: $registrationStatus",
                    methodName
                )
                // The registered flag is checked before the token, so a reply with registered
                // equal to 1 ends in the already-registered error even if it also carries a token.
                if (registrationStatus == 1) {
                    DebugLog.log(
                        "fail",
                        methodName
                    )
                    viewModel.setCurrentProvisioningError(
                        R.string.error_device_is_already_registered
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                } else if (!regToken.isNullOrEmpty()) {
                    // The token is kept in the view model for the later step that registers the
                    // fan to the user.
                    viewModel.setRegToken(regToken)
                    viewModel.setCurrentDialogStatus(
                        context.getString(R.string.dialog_registration_connect_to_wifi)
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_ORIGINAL_WIFI_MARVELL
                    return viewModel
                } else if (_retryFetchToken >= 16) {
                    DebugLog.log(
                        "final fail $_retryFetchToken",
                        "fetchMarvellRegistrationCandidate"
                    )
                    viewModel.setCurrentProvisioningError(
                        R.string.error_could_not_fetch_registration_token
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                } else {
                    DebugLog.log(
                        _retryFetchToken.toString(),
                        methodName
                    )
                    // Paces the token retries at 5 s, so 16 retries take about 80 s plus request
                    // time.
                    delay(5000L)

                    _retryFetchToken++
                    viewModel.setCurrentDialogStatus(
                        context.getString(R.string.dialog_registration_fetch_registration_token_again)
                    )
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN
                    return viewModel
                }
            }
        } catch (e: java.lang.Exception) {
            DebugLog.log(
                "crash ${e.message}",
                methodName
            )
            // Exception retries are capped separately at 4 (counter 0 to 3), so the fifth
            // exception reports error_network_error.
            if (_retryRegTokenDeviceConnectionPrecondition >= 4) {
                DebugLog.log(
                    "final crash ${e.message}",
                    methodName
                )
                viewModel.setCurrentProvisioningError(R.string.error_network_error)
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            } else {
                DebugLog.log(
                    _retryRegTokenDeviceConnectionPrecondition.toString(),
                    methodName
                )
                delay(5000L)
            }
            // The workflow state is set to this step again, so the caller runs it again. Only below
            // Android 10 is a reconnect attempted first (it sets the state itself).
            _retryRegTokenDeviceConnectionPrecondition++
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                reconnectForRegTokenPreAndroid10(viewModel)
            } else {
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN
            }
            return viewModel
        }
    }

}
