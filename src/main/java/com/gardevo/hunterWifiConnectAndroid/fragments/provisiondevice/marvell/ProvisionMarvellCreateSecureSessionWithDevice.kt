/*
 * Runs the secure-session step of Marvell provisioning. It makes a fresh key pair and a random
 * nonce, posts them to the device's session endpoint, and records the outcome on the shared
 * RegistrationViewModel, which it then returns. A reply of "OK" stores the session data and
 * payload holder. Any other reply ends in ERROR_MARVELL_PROVISIONING. An exception either resets
 * the state for another attempt or, after enough retries, ends in the error state.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import app.core.util.Base64Util
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.network.fan.encryption.Curve25519
import java.security.SecureRandom
import kotlinx.coroutines.delay

suspend fun MarvellProvisioningRepository.provisionMarvellCreateSecureSessionWithDeviceWork(
    registrationViewModel: RegistrationViewModel
): RegistrationViewModel {
    DebugLog.debug("", "provisionMarvellCreateSecureSessionWithDevice")

    // generate ecdh key to encrypt session data to device
    val myPrivate = ByteArray(32)
    val myPublic = ByteArray(32)
    val randomBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
    Curve25519.keygen(myPublic, myPrivate, randomBytes)

    // convert to base 64
    val pubKey: String = Base64Util.encode(myPublic)
    // The nonce is built from 64 random bytes, twice the key length, and is sent Base64-encoded
    // alongside pubKey.
    val nonce: String = Base64Util.encode(ByteArray(64).also { SecureRandom().nextBytes(it) })
    val sessionRequestBody = MarvellSessionRequestBody(pubKey, nonce)

    DebugLog.debug(sessionRequestBody.toString(), "sessionRequest(): requestBody")

    try {
        // post to session API
        delay(15000)
        timber.log.Timber.d("thread ${Thread.currentThread().name} | sessionRequest(): pre-post : ")
        val response = marvellFanService.postSecureSession(sessionRequestBody)
        DebugLog.debug("response.message ${response.message()}", "sessionRequest(): post")
        // Success depends on the reply's message being exactly "OK", not on the status code. Any
        // other message goes to the error branch with no retry.
        if (response.message() == "OK") {
            DebugLog.debug("success ${response.body()}", "sessionRequest()")
            val responseBody = response.body()
            // A null body still takes this branch and gives session data whose key and id are both
            // null.
            val sessionKeys = MarvellSessionData(
                responseBody?.device_pub_key,
                responseBody?.session_id
            )
            val payloadHolder =
                MarvellPayloadHolder(randomBytes, responseBody?.device_pub_key)

            delay(1000)

            // If provisionData holds no template, or its SSID is null, toString puts the text
            // "null" into the dialog.
            val deviceSsid = (registrationViewModel.provisionData.value as ProvisioningTemplate?)?.deviceSSID
                .toString()
            registrationViewModel.setCurrentDialogStatus(
                context.getString(R.string.dialog_registration_connect_device_to_wifi, deviceSsid)
            )

            registrationViewModel.setSecureSessionData(sessionKeys)
            registrationViewModel.setPayloadHolder(payloadHolder)
            registrationViewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_CONNECT_MARVELL_DEVICE_TO_WIFI

        } else {
            DebugLog.debug("${response.body()}", "sessionRequest(): fail")
            registrationViewModel.setCurrentProvisioningError(
                R.string.error_could_not_connect_to_device
            )
            registrationViewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        }
    } catch (e: Exception) {
        // Only exceptions are retried. While the repository's counter is below 4, the failure is
        // counted and the state is reset. If the counter starts at 0, the fifth exception ends in
        // error.
        if (_retryProvisionMarvellCreateSecureSessionWithDevice >= 4) {
            timber.log.Timber.d("thread ${Thread.currentThread().name} | provisionMarvellCreateSecureSessionWithDevice : final error: ${e.message}")
            registrationViewModel.setCurrentProvisioningError(
                R.string.error_could_not_reconnect_to_wifi
            )
            registrationViewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
        } else {
            DebugLog.debug("_retryProvisionMarvellCreateSecureSessionWithDevice : $_retryProvisionMarvellCreateSecureSessionWithDevice", "provisionMarvellCreateSecureSessionWithDevice")
            DebugLog.debug("error: ${e.message}", "provisionMarvellCreateSecureSessionWithDevice")
            delay(15000)
            _retryProvisionMarvellCreateSecureSessionWithDevice += 1
            // Resetting the state to READY_TO_GENERATE_SESSION_KEYS, rather than an error state,
            // leaves the workflow at this step.
            registrationViewModel.provisioningMarvellWorkFlowState =
                RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_GENERATE_SESSION_KEYS
        }
    }
    return registrationViewModel

}
