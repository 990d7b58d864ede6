package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.network.fan.encryption.FanCommunicationUtils
import f.e.a.v.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import timber.log.Timber

class MarvellProvisioningRepository(
    val marvellFanService: MarvellFanService,
    val context: Context,
    val wifiManager: WifiManager ,
    val connectivityManager: ConnectivityManager) {

    var _retryPreAndroid10Connection = 0
    var _retryPreAndroid10Reconnection = 0
    /**
     * This counter is private, unlike the others, so only this class can change it. It is reset
     * only at initialization.
     */
    private var _retryWifiConnection = 0
    var _retryCountCheckConnection = 0
    var _retryFetchToken = 0
    var _retryPreAndroid10WifiConnection = 0

    var _retryDeviceConnectionConfirmationPrecondition = 0
    var _retryProvisionMarvellCreateSecureSessionWithDevice = 0
    var _retryRegTokenDeviceConnectionPrecondition = 0
    var _retryProvisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection = 0

    /**
     * A single holder is kept for the repository's lifetime, so every step that registers a
     * disconnect callback shares it.
     */
    val callbackUtil = DisconnectCallbackHolder()

    fun provisioningMarvellInitialization(viewModel: RegistrationViewModel) {
        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellInitialization : ")

        // Every retry counter is reset here so that each new provisioning run starts with its full
        // retry budget. A counter added to the class must also be reset in this block.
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

        viewModel.currentDialogStatus = context.getString(
            R.string.dialog_registration_initialize,
            "Marvell"
        )
        // Setting this state lets the workflow move on to the device connection step. It is set
        // last, after the counters and the dialog text are ready.
        viewModel.provisioningMarvellWorkFlowState = RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_MARVELL_DEVICE
    }

    suspend fun provisioningMarvellConnectToDevice(viewModel: RegistrationViewModel) {

        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellConnectToDevice : ")

        // From API 29 (Q) onward a separate connection path is used; older versions take the
        // pre-Android 10 path.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            connectAndroid10(viewModel)
        }else {
            connectPreAndroid10(viewModel)
        }

    }

    /**
     * Each public step switches to Dispatchers.IO and hands this repository to its worker, so the
     * workers share these retry counters and managers.
     */
    internal suspend fun  reconnectForRegTokenPreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        reconnectForRegTokenPreAndroid10Work(viewModel, this@MarvellProvisioningRepository)
    }


    suspend fun provisioningMarvellFetchUsersRegistrationToken(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisioningMarvellFetchUsersRegistrationTokenWork(viewModel, this@MarvellProvisioningRepository)
    }

    suspend fun provisioningMarvellConfirmDeviceWifiConnection(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisioningMarvellConfirmDeviceWifiConnectionWork(viewModel, this@MarvellProvisioningRepository)
    }


    suspend fun provisionMarvellCreateSecureSessionWithDevice(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionMarvellCreateSecureSessionWithDeviceWork(viewModel, this@MarvellProvisioningRepository)
    }

    suspend fun provisionMarvellConnectDeviceToUserWifi(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionMarvellConnectDeviceToUserWifiWork(viewModel, this@MarvellProvisioningRepository)
    }

    suspend fun provisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO){
        provisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnectionWork(viewModel, this@MarvellProvisioningRepository)
    }

    private suspend fun connectPreAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        connectPreAndroid10Work(viewModel, this@MarvellProvisioningRepository)
    }

    private suspend fun connectAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        connectAndroid10Work(viewModel, this@MarvellProvisioningRepository)
    }

    // Waits for the launched check to finish (or time out), then compares the current SSID.
    internal suspend fun checkConnection(ssid: String) : Boolean {
        Timber.d("thread ${Thread.currentThread().name} | checkConnection : ")
        // Polling interval: with a 30_000 ms timeout and 1_000 ms between checks, there are about
        // 30 checks at most.
        var delay = 1_000L
        val timeout = 30_000L
        // The check runs in its own scope rather than the caller's. When the 30 second timeout
        // expires it only cancels this job, so join() returns normally instead of throwing into
        // the caller.
        val job = CoroutineScope(Dispatchers.Default + Job()).launch {
            withTimeout(timeout) {
                checkConnectionWithDelay(ssid, delay)
            }
        }
        // Suspends until the polling loop finishes or the timeout cancels it, whichever comes
        // first.
        job.join()
        // The result comes only from this SSID comparison, so a timeout still ends with a check.
        // WifiManager reports the SSID wrapped in double quotes, so `ssid` must be passed in that
        // quoted form to match.
        return wifiManager.connectionInfo?.ssid == ssid;
    }

    suspend fun provisionReconnectingToDevice(viewModel: RegistrationViewModel) {
        Timber.d("thread ${Thread.currentThread().name} | provisionReconnectingToDevice : ")

        // The same API 29 split as the initial connection, so reconnection follows the same path
        // that was used to connect.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            provisionReconnectingToDeviceAndroid10(viewModel)
        }else {
            provisionReconnectingToDevicePreAndroid10(viewModel)
        }
    }

    private suspend fun provisionReconnectingToDeviceAndroid10(viewModel: RegistrationViewModel) = withContext(
        Dispatchers.IO) {
        provisionReconnectingToDeviceAndroid10Work(viewModel, this@MarvellProvisioningRepository)
    }

    private suspend fun provisionReconnectingToDevicePreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        provisionReconnectingToDevicePreAndroid10Work(viewModel, this@MarvellProvisioningRepository)
    }

    suspend fun provisioningMarvellConnectToOriginalNetwork(viewModel: RegistrationViewModel) {

        Timber.d("thread ${Thread.currentThread().name} | provisioningMarvellConnectToOriginalNetwork : user wifi choice")

        // On API 29 and above this step disconnects from the device. Below that it reconnects to
        // the original Wi-Fi explicitly.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            disconnectDeviceAgainAndroid10(viewModel)
        }else {
            connectToOriginalWifiPreAndroid10(viewModel)
        }
    }

    private suspend fun connectToOriginalWifiPreAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        connectToOriginalWifiPreAndroid10Work(viewModel,this@MarvellProvisioningRepository)
    }

    internal suspend fun  connectToOriginalWifiAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        connectToOriginalWifiAndroid10Work(viewModel,this@MarvellProvisioningRepository)
    }

    private suspend fun disconnectDeviceAgainAndroid10(viewModel: RegistrationViewModel) = withContext(Dispatchers.IO) {
        disconnectDeviceAgainAndroid10Work(viewModel,this@MarvellProvisioningRepository)
    }

    /**
     * The encrypted response is turned back into JSON through Gson before decryption. The holder
     * supplies the agreement key and the fan public key, and the device PIN supplies the last
     * argument.
     */
    internal fun getDecryptedMarvellPayload(response: MarvellEncryptedPayload, payloadHolder: MarvellPayloadHolder?, devicePin: String) : String {
        return FanCommunicationUtils.decryptJSONData(
            JSONObject(Gson().toJson(response)),
            payloadHolder?.agreementKey as ByteArray,
            payloadHolder.fanPublicKey.toString(),
            e_2.d(devicePin));
    }

}
