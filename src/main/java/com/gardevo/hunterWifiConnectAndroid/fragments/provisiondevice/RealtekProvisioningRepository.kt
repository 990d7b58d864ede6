/*
 * Runs a step-by-step Wi-Fi provisioning flow for a device through an AylaSetup object, with one
 * suspend method per step. Each method switches to the IO dispatcher and calls one AylaSetup
 * operation. Its success or error callback then writes dialog text, collected data and the next
 * ProvisionRealTekWorkflowState into the RegistrationViewModel it was given, and the method
 * returns that same view model. The states set on success run in this order: initialization,
 * connect to device, connect device to Wi-Fi, disconnect, reconnect to the original network,
 * confirm connection and then registration. Values pass between steps through the view model: the
 * DSN from the connect step and the setup token from the Wi-Fi step are both read by the confirm
 * step. provisioningRealtekInitialization must run first because it alone assigns setup.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import android.content.Context
import app.init.AylaInitializer
import app.wifi.setup.DebugLog
import app.wifi.setup.logMessage as logWithThreadName
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaSessionManager
import com.mitenia.aylasdk.setup.AylaSetup
import com.mitenia.aylasdk.util.ObjectUtils
import com.gardevo.hunterWifiConnectAndroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the AylaSetup instance and a retry counter across calls, so one instance serves one
 * provisioning run from initialization to confirmation.
 */
class RealtekProvisioningRepository(
    private val aylaInitializer: AylaInitializer,
    private val context: Context
    ) {

    /**
     * Assigned only by provisioningRealtekInitialization. Every other step calls through it with
     * ?., so while it is null their AylaSetup call is skipped, no callback runs and the workflow
     * state is left unchanged.
     */
    private var setup: AylaSetup? = null
    /**
     * Kept only to pass to the AylaSetup constructor during initialization.
     */
    private var sessionManager: AylaSessionManager? = null

    /**
     * Last step before registration. It asks AylaSetup to confirm the device, identified by the
     * DSN stored by provisioningConnectToDevice, using the token stored by
     * provisioningConnectDeviceToWifi.
     */
    suspend fun provisioningConfirmDeviceConnected(registrationViewModel : RegistrationViewModel): RegistrationViewModel  {
        return withContext(Dispatchers.IO) {

            "".logWithThreadName("provisioningConfirmDeviceConnected")

            // Fixed 15 second pause before anything else runs, so each attempt, retries included,
            // takes at least this long.
            delay(15_000) // wait on device

            // If provisionData or its deviceSSID is null, toString() yields the text "null", which
            // then appears in logs and dialog text.
            val deviceSSID = registrationViewModel.provisionData.value?.deviceSSID.toString()
            DebugLog.log("deviceSSID ".plus(deviceSSID),"provisioningConnectToDevice")

            val aylaSetupDeviceDsn = registrationViewModel.currentRealtekDSN.value
            DebugLog.log("aylaSetupDeviceDsn ".plus(aylaSetupDeviceDsn),"provisioningConnectToDevice")

            // Set only when the Wi-Fi step succeeds or hits one of its accepted errors.
            val setupToken = registrationViewModel.currentSetupToken.value
            DebugLog.log("setupToken ".plus(setupToken),"provisioningConnectToDevice")

            val connectTimeoutSeconds = 60 // 60

            setup?.confirmDeviceConnected(
                connectTimeoutSeconds,
                aylaSetupDeviceDsn,
                setupToken,
                { device ->
                    DebugLog.log("success : ".plus(device),"provisioningConfirmDeviceConnected")
                    DebugLog.log("success : regToken : ".plus(device.regToken),"provisioningConfirmDeviceConnected")

                    // Registration data combines values returned with the device with the setup
                    // token this app generated.
                    registrationViewModel.setRegistrationData(RegistrationTemplate(
                        device.dsn,
                        setupToken,
                        device.lanIp,
                        device.regToken,
                        device.registrationType
                    )
                    )

                    registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_registering_device))
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_REGISTER_REALTEK_DEVICE_TO_USER
                },
                { error ->
                    DebugLog.log("error: ".plus(error.message),"provisioningConfirmDeviceConnected")

                    // The counter is shared with initialization, which resets it to 0. Errors seen
                    // at counts 0, 1, 2 and 3 schedule a retry, so the fifth error since the last
                    // initialization takes the else branch.
                    if (_retryCountCheckConnection < 4) {

                        DebugLog.log("_retryCountCheckConnection : ".plus(_retryCountCheckConnection),"provisioningConfirmDeviceConnected")

                        _retryCountCheckConnection += 1

                        // Runs in a new scope not tied to the caller, so the 5 second wait does
                        // not block the callback. When it ends, it sets the same state that
                        // reconnect success sets before the first confirm attempt.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(5_000)

                            registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_checking_device_wifi_connectivity_again, deviceSSID))
                            registrationViewModel.provisioningRealtekWorkFlowState =
                                RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONFIRM_REALTEK_DEVICE_WIFI_CONNECTION
                        }

                    } else {

                        // Retries are used up, so the run ends in the provisioning error state.
                        DebugLog.log( "final fail: error: ".plus(error.message),"provisioningConfirmDeviceConnected")

                        registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_confirm_device_wifi_connection)
                        registrationViewModel.provisioningRealtekWorkFlowState =
                            RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING

                    }
                }
            )

            registrationViewModel
        }
    }

    /**
     * Sends the home network credentials and a fresh setup token to the device. The token is kept
     * only if this step succeeds or fails with an accepted error.
     */
    suspend fun provisioningConnectDeviceToWifi(registrationViewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            DebugLog.log("","provisioningConnectDeviceToWifi")

            // Info: Set token to generate a new one
            val setupToken = ObjectUtils.generateRandomToken(8)
            // The token is logged in full, unlike the password below.
            DebugLog.log("setupToken: ".plus(setupToken),"provisioningConnectDeviceToWifi")

            // Fixed 15 second pause before the provisioning data is read.
            delay(15_000) // wait on device

            val deviceSSID = registrationViewModel.provisionData.value?.deviceSSID
            DebugLog.log("deviceSSID: ".plus(deviceSSID),"provisioningConnectDeviceToWifi")

            val wifiSSID = registrationViewModel.provisionData.value?.wifiSSID
            DebugLog.log("wifiSSID: ".plus(wifiSSID),"provisioningConnectDeviceToWifi")

            // When the SSID starts with a quote, every quote character is removed. For example,
            // "\"Home\"" becomes Home, while My"Net has no leading quote and is left as it is. A
            // null SSID becomes the text "null".
            val wifiSSIDWithoutQuotes = (if (wifiSSID != null && wifiSSID.startsWith("\"")) wifiSSID.replace("\"","") else wifiSSID).toString()
            DebugLog.log("wifiSSIDWithoutQuotes: ".plus(wifiSSIDWithoutQuotes),"provisioningConnectDeviceToWifi")

            // A null password becomes the text "null", not an empty string.
            val wifiPassword = registrationViewModel.provisionData.value?.wifiPassword.toString()
            DebugLog.log("wifiPassword: ****","provisioningConnectDeviceToWifi")

            val timeoutSeconds = 60 // 60

            setup?.connectDeviceToService(
                wifiSSIDWithoutQuotes,
                wifiPassword,
                setupToken,
                null,
                null,
                timeoutSeconds,
                {
                    // Stores the token so the confirm step can send the same value.
                    registrationViewModel.setCurrentSetupToken(setupToken)

                    registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_disconnect_from_device, deviceSSID))
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_DISCONNECT_FROM_REALTEK_DEVICE
                },
                { error ->
                    DebugLog.log("error: ".plus(error.message),"provisioningConnectDeviceToWifi")

                    // Exact string equality. A message with any other wording, such as a different
                    // timeout value or address, does not match and falls through to the error
                    // branch. A matching error is handled exactly like the success callback.
                    if ((error.message == "java.net.SocketException: socket failed: ENONET (Machine is not on the network)") ||
                        (error.message == "java.net.SocketException: Software caused connection abort") ||
                        (error.message == "java.net.ConnectException: Failed to connect to /192.168.1.1:80") ||
                        (error.message == "java.net.ConnectException: failed to connect to /192.168.1.1 (port 80) after 30000ms: connect failed: ENETUNREACH (Network is unreachable)") ||
                        (error.message == "Network state changed while polling WiFi connect status on the setup device. Unable to determine if the device has joined the WiFi network")) {

                        DebugLog.log("accepted error: ".plus(error.message),"provisioningConnectDeviceToWifi")

                        // move on
                        registrationViewModel.setCurrentSetupToken(setupToken)

                        registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_disconnect_from_device, deviceSSID))
                        registrationViewModel.provisioningRealtekWorkFlowState =
                            RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_DISCONNECT_FROM_REALTEK_DEVICE

                    } else {

                        // Any other error ends the run; no retry is made for this step.
                        DebugLog.log("unaccepted error: ".plus(error.message),"provisioningConnectDeviceToWifi")

                        registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                        registrationViewModel.provisioningRealtekWorkFlowState =
                            RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING

                    }
                }
            )

            registrationViewModel
        }
    }

    /**
     * Shared between provisioningConfirmDeviceConnected, which increments it, and
     * provisioningRealtekInitialization, which resets it. It persists across calls for as long as
     * this repository lives.
     */
    private var _retryCountCheckConnection = 0

    /**
     * Connects to the device's network named by deviceSSID as an open network, passing a null
     * password and WifiSecurityType.NONE. No initial delay is used here, unlike the other network
     * steps.
     */
    suspend fun provisioningConnectToDevice(registrationViewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            DebugLog.log("","provisioningConnectToDevice")

            val deviceSSID = registrationViewModel.provisionData.value?.deviceSSID.toString()
            DebugLog.log("deviceSSID ".plus(deviceSSID),"provisioningConnectToDevice")

            val wifiPassword: String? = null

            // timeoutSeconds wait 60 seconds at device
            val timeoutSeconds = 60

            setup?.connectToNewDevice(
                deviceSSID,
                wifiPassword,
                AylaSetup.WifiSecurityType.NONE,
                timeoutSeconds,
                { device ->
                    val aylaSetupDeviceDsn = device.dsn
                    "dsn: ".plus(aylaSetupDeviceDsn).logWithThreadName("provisioningConnectToDevice")
                    // The DSN stored here is what the confirm step later passes to
                    // confirmDeviceConnected.
                    registrationViewModel.setCurrentRealtekDSN(aylaSetupDeviceDsn)

                    registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_connect_device_to_wifi, deviceSSID))
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONNECT_REALTEK_DEVICE_TO_WIFI
                },
                { error ->
                    "error : ".plus(error.message).logWithThreadName("provisioningConnectToDevice")

                    // A failure here has no accepted-error list, so every error ends the run.
                    registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_connect_to_device)
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING
                })

            registrationViewModel
        }
    }

    /**
     * Leaves the device's access point mode after the device has been given the home network
     * credentials.
     */
    suspend fun provisioningDisconnectFromDevice(registrationViewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            "".logWithThreadName("provisioningDisconnectFromDevice")

            // Fixed 15 second pause before the disconnect request.
            delay(15_000)

            setup?.disconnectAPMode(
                {
                    "success".logWithThreadName("provisioningDisconnectFromDevice")

                    registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_reconnect_to_wifi))
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONNECT_TO_ORIGINAL_WIFI_REALTEK
                },
                { error ->
                    DebugLog.log("error: ".plus(error.message),"provisioningDisconnectFromDevice")

                    // Only this exact message is tolerated, and it leads to the same next state
                    // and dialog text as success. Any other message ends the run.
                    if (error.message == "Device does not support AP/STA Feature") {

                        DebugLog.log("accepted error: ".plus(error.message),"provisioningDisconnectFromDevice")

                        // keep going, ignore faulty error
                        registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_reconnect_to_wifi))
                        registrationViewModel.provisioningRealtekWorkFlowState =
                            RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONNECT_TO_ORIGINAL_WIFI_REALTEK

                    } else {
                        DebugLog.log("unaccepted error: ".plus(error.message),"provisioningDisconnectFromDevice")

                        registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_disconnect_from_device)
                        registrationViewModel.provisioningRealtekWorkFlowState =
                            RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING
                    }
                }
            )

            registrationViewModel
        }
    }

    /**
     * Builds a new AylaSetup from the session manager, resets the retry counter and moves the flow
     * to the device-connection step.
     */
    suspend fun provisioningRealtekInitialization(registrationViewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            "".logWithThreadName("provisioningRealtekInitialization")

            // Fetched fresh on every initialization, replacing any earlier manager.
            sessionManager = aylaInitializer.getSessionManager()

            val manager = sessionManager
            // Construction failure is caught and setup is left null; the run then ends in the
            // provisioning error instead of going on.
            setup = if (manager != null) {
                try {
                    // Construction uses the SDK's shared context rather than the context passed to
                    // this repository.
                    AylaSetup(MiteNia.sharedInstance().context, manager)
                }  catch (error: Exception) {
                    "likely needs Location data".logWithThreadName("getSetup")
                    registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_connect_to_device)
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING
                    // Returning here skips the assignment, so setup keeps the value it held before
                    // this call (null on a first run). The retry counter is also not reset.
                    return@withContext registrationViewModel
                }
            } else {
                // With no session manager, setup becomes null, yet the flow still advances below;
                // later steps then skip their AylaSetup calls.
                null
            }

            // Gives each new run its full number of confirm retries.
            _retryCountCheckConnection = 0

            // The text "Realtek" is passed as the format argument for the dialog string.
            registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_initialize, "Realtek" ))
            registrationViewModel.provisioningRealtekWorkFlowState =
                RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONNECT_TO_REALTEK_DEVICE

            registrationViewModel
        }
    }

    /**
     * Moves the phone back from the device's access point to the network it used before.
     */
    suspend fun provisioningReconnectToOriginalNetwork(registrationViewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            DebugLog.log("","provisioningReconnectToOriginalNetwork")

            val deviceSSID = registrationViewModel.provisionData.value?.deviceSSID.toString()
            DebugLog.log("deviceSSID ".plus(deviceSSID),"provisioningReconnectToOriginalNetwork")

            val timeoutSeconds = 60

            // Fixed 15 second pause before the reconnect request.
            delay(15_000) // wait on device

            setup?.reconnectToOriginalNetwork(
                timeoutSeconds,
                {
                    "success".logWithThreadName("provisioningReconnectToOriginalNetwork")

                    // On success the flow moves to the confirm step, which then checks whether the
                    // device reached the Wi-Fi network.
                    registrationViewModel.setCurrentDialogStatus(context.getString(R.string.dialog_registration_checking_device_wifi_connectivity, deviceSSID))
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_CONFIRM_REALTEK_DEVICE_WIFI_CONNECTION
                },
                { error ->
                    "error : ".plus(error.message).logWithThreadName("provisioningReconnectToOriginalNetwork")

                    // Any reconnect error ends the run; this step has no retries or accepted
                    // errors.
                    registrationViewModel.setCurrentProvisioningError(R.string.error_could_not_reconnect_to_wifi)
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        RegistrationViewModel.ProvisionRealTekWorkflowState.ERROR_REALTEK_PROVISIONING
                }
            )

            registrationViewModel
        }
    }

}
