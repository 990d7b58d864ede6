package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.content.Context
import android.os.Build
import app.core.util.DebugLog
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import kotlinx.coroutines.delay
import p.a.a.d

/**
 * Drives the Marvell provisioning steps. Each call does one step and returns the same view model
 * with its workflow state set to the next step. Retry counters live on this instance, so one
 * instance serves one provisioning run.
 */
class MarvellProvisioningRepository(
    private val context: Context,
    private val marvellFanService: MarvellFanService
) {

    /**
     * None of these counters is reset here, so their counts carry over between calls on this
     * instance.
     */
    private var _retryDeviceConnectionConfirmationPrecondition = 0

    private var _retryCountCheckConnection = 0

    private var _retryFetchToken = 0

    private var _retryRegTokenDeviceConnectionPrecondition = 0

    /**
     * Polls the device once for its Wi-Fi join status. It either advances to token fetch, asks to
     * be called again, asks for a reconnect, or ends in error.
     */
    suspend fun provisioningMarvellConfirmDeviceWifiConnection(
        viewModel: RegistrationViewModel
    ): RegistrationViewModel {
        val methodName = "provisioningMarvellConfirmDeviceWifiConnection()"
        d.a("thread ${Thread.currentThread().name} | $methodName : ")
        try {
            // Kotlin's toString on null gives the text "null", so a missing SSID never throws
            // here.
            val deviceSsid = viewModel.provisionData.value?.deviceSSID.toString()

            val sessionId = viewModel.secureSession.value?.session_id.toString()
            val providedStatusResponse = marvellFanService.getProvisionStatus(sessionId)
            // This checks the HTTP reason phrase, not the status code.
            if (providedStatusResponse.raw().message != "OK") {
                val errorMessage = "fail: ${providedStatusResponse.body()}"
                d.a(
                    "thread ${Thread.currentThread().name} | provisioningMarvellConfirmDeviceWifiConnection : $errorMessage",
                )
                viewModel.currentProvisioningError = R.string.error_network_error
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            }
            val msg = "success: ${providedStatusResponse.body()}"
            DebugLog.log(
                msg,
                "provisioningMarvellConfirmDeviceWifiConnection"
            )
            // If the body is null, this cast throws. The catch block then counts it as a
            // connection retry, not a status poll.
            val providedStatusEncrypted = providedStatusResponse.body() as MarvellEncryptedPayload
            val payloadHolder =
                viewModel.payloadHolder.value as MarvellPayloadHolder?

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
            var registrationWifiSsid = false
            if (providedStatusDecrypted != null) {
                // The decrypted text is matched by substring. Only status 2 advances; every other
                // result falls through to the retry or limit branches below.
                if (providedStatusDecrypted.contains("\"status\":2")) {
                    registrationWifiSsid = true
                } else if (providedStatusDecrypted.contains("\"status\":1")) {
                } else if (providedStatusDecrypted.contentEquals("\"failure\":\"network_not_found\"")) {
                }
            }
            when {
                registrationWifiSsid -> {
                    viewModel.currentDialogStatus =
                        context.getString(R.string.dialog_registration_fetch_registration_token)
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN
                    return viewModel
                }

                // With 16 polls at 5 seconds each, the wait is about 80 seconds before the device
                // connection counts as failed.
                _retryCountCheckConnection >= 16 -> {

                    DebugLog.log(
                        "failed to confirm device connection",
                        "provisioningMarvellConfirmDeviceWifiConnection"
                    )
                    viewModel.currentProvisioningError =
                        R.string.error_could_not_confirm_device_wifi_connection
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                }

                else -> {

                    DebugLog.log(
                        _retryCountCheckConnection.toString(),
                        "provisioningMarvellConfirmDeviceWifiConnection"
                    )
                    delay(5000L)
                }
            }
            // This is reached only by the waiting branch, because both other branches return
            // first.
            _retryCountCheckConnection++
            viewModel.currentDialogStatus =
                context.getString(
                    R.string.dialog_registration_checking_device_wifi_connectivity_still,
                    deviceSsid
                )
            viewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION
            return viewModel

        } catch (e: java.lang.Exception) {
            DebugLog.log(
                "error: ${e.message}",
                "provisioningMarvellConfirmDeviceWifiConnection"
            )

            // Exceptions use their own counter with a limit of 4. They send the flow back to
            // reconnecting to the device instead of polling again.
            if (_retryDeviceConnectionConfirmationPrecondition >= 4) {
                DebugLog.log(
                    "final error: ${e.message}",
                    methodName
                )
                viewModel.currentProvisioningError = R.string.error_network_error
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                return viewModel
            } else {
                DebugLog.log(
                    _retryDeviceConnectionConfirmationPrecondition.toString(),
                    "provisioningMarvellConfirmDeviceWifiConnection"
                )
                // The delay comes before the counter increment, so a cancelled coroutine leaves
                // the count unchanged.
                delay(5000L)
                _retryDeviceConnectionConfirmationPrecondition++
                viewModel.provisioningMarvellWorkFlowState =
                    RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_RECONNECT_TO_MARVELL_DEVICE
                return viewModel
            }
        }
    }

    /**
     * Fetches the registration token from the device once. It advances on a non-empty token,
     * retries on an empty one, and ends in error when the device reports it is already registered.
     */
    suspend fun provisioningMarvellFetchUsersRegistrationToken(
        viewModel: RegistrationViewModel
    ): RegistrationViewModel {
        val methodName = "provisioningMarvellFetchUsersRegistrationToken"
        d.a("thread ${Thread.currentThread().name} | $methodName : ")
        try {
            val regTokenResponse = marvellFanService.getFanRegToken()
            if (regTokenResponse.raw().message != "OK") {
                val msg = "fail ${regTokenResponse.body()}"
                d.a(
                    "thread ${Thread.currentThread().name} | $methodName : $msg",
                )
                viewModel.currentProvisioningError = R.string.error_network_error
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
                // The registered flag is checked before the token, so an already registered device
                // fails even when a token is present.
                if (registrationStatus == 1) {
                    DebugLog.log(
                        "fail",
                        methodName
                    )
                    viewModel.currentProvisioningError =
                        R.string.error_device_is_already_registered
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                } else if (!regToken.isNullOrEmpty()) {
                    viewModel.regToken = regToken
                    viewModel.currentDialogStatus =
                        context.getString(R.string.dialog_registration_connect_to_wifi)
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_TO_ORIGINAL_WIFI_MARVELL
                    return viewModel
                } else if (_retryFetchToken >= 16) {
                    DebugLog.log(
                        "final fail $_retryFetchToken",
                        "fetchMarvellRegistrationCandidate"
                    )
                    viewModel.currentProvisioningError =
                        R.string.error_could_not_fetch_registration_token
                    viewModel.provisioningMarvellWorkFlowState =
                        RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
                    return viewModel
                } else {
                    DebugLog.log(
                        _retryFetchToken.toString(),
                        methodName
                    )
                    delay(5000L)

                    _retryFetchToken++
                    viewModel.currentDialogStatus =
                        context.getString(R.string.dialog_registration_fetch_registration_token_again)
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
            // This counter is separate from the empty-token counter. Each has its own limit.
            if (_retryRegTokenDeviceConnectionPrecondition >= 4) {
                DebugLog.log(
                    "final crash ${e.message}",
                    methodName
                )
                viewModel.currentProvisioningError = R.string.error_network_error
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
            // The workflow state is left as it was on entry, so the caller runs this same step
            // again. Only below Android 10 is a reconnect attempted first.
            _retryRegTokenDeviceConnectionPrecondition++
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                reconnectForRegTokenPreAndroid10(viewModel)
            }
            return viewModel
        }
    }

}
