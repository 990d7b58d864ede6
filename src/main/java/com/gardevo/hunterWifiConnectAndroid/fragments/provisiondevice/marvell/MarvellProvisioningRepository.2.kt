package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.os.Build

import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.ERROR_MARVELL_PROVISIONING
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_ANDROID_Q_WIFI_SUCCESS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS
import com.gardevo.hunterWifiConnectAndroid.network.fan.encryption.FanCommunicationUtils

import app.core.utils.DebugLog
import app.core.utils.WifiSecurity.WifiSecurityType
import app.core.utils.WifiSecurity.formatPin
import app.core.utils.WifiSecurity.hexStringToString

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

import org.json.JSONObject

/**
 * Sends the user's Wi-Fi credentials, encrypted, to the fan and records the outcome as a workflow
 * state on the view model it is given.
 */
class MarvellProvisioningRepository(private val marvellFanService: MarvellFanService) {

    /**
     * Runs on the IO dispatcher and returns the same view model instance it received, after
     * changing it.
     */
    suspend fun provisionMarvellConnectDeviceToUserWifi(viewModel: RegistrationViewModel) : RegistrationViewModel = withContext(Dispatchers.IO) {

        DebugLog.d(message = "", "provisionMarvellConnectDeviceToUserWifi")
        val provisioningData = viewModel.provisionData.value

        // A missing session id turns into the text "null" here, not into an empty value.
        val localSession = viewModel.secureSession.value?.session_id.toString()

        val payloadHolder = viewModel.payloadHolder.value

        val fanPin = provisioningData?.devicePin.formatPin()
        DebugLog.d(message = "fanPin <redacted>","provisionMarvellConnectDeviceToUserWifi()")

        // The SSID is held as hex and decoded to text here. A missing SSID becomes the text
        // "null".
        val wifiName = provisioningData?.wifiSSID?.hexStringToString().toString()

        DebugLog.d(message = "wifiName $wifiName" ,"provisionMarvellConnectDeviceToUserWifi()")

        val wifiPassword = provisioningData?.wifiPassword.toString()

        DebugLog.d(message = "wifiPassword <redacted>" ,"provisionMarvellConnectDeviceToUserWifi()")

        // Falls back to WPA when no security type was chosen.
        val wifiNetworkType : WifiSecurityType = provisioningData?.wifiSecurityType ?: WifiSecurityType.WPA

        val wifiNetworkNum : Int = wifiNetworkType.num

        DebugLog.d(message = "base: wifiSecurityType ${provisioningData?.wifiSecurityType}" ,"provisionMarvellConnectDeviceToUserWifi()")
        DebugLog.d(message = "wifiNetworkType $wifiNetworkType" ,"provisionMarvellConnectDeviceToUserWifi()")
        DebugLog.d(message = "wifiNetworkNum $wifiNetworkNum" ,"provisionMarvellConnectDeviceToUserWifi")

        val requestBody = MarvellProvisionRequestBody( wifiName, wifiPassword, wifiNetworkNum)

        DebugLog.d(message = "requestBody $requestBody" ,"provisionMarvellConnectDeviceToUserWifi()")

        val jsonObject = JSONObject(Gson().toJson(requestBody))

        // This cast throws if there is no agreement key. It sits outside the try, so the error
        // reaches the caller without setting the error state.
        val agreementKey = payloadHolder?.agreementKey as ByteArray

        val provisionEncryptedPayload = FanCommunicationUtils.getEncryptedJSON(jsonObject, fanPin, agreementKey, payloadHolder.fanPublicKey.toString())

        DebugLog.d(message = "provisionEncryptedPayload $provisionEncryptedPayload", "provisionMarvellConnectDeviceToUserWifi")

        try {
            // give the device a quarter minute before posting the provisioning request
            delay(15000L)
            Timber.d("thread ${Thread.currentThread().name} | provisionMarvellConnectDeviceToUserWifi : after: TIMEOUT_QUARTER_MINUTE")

            val response = marvellFanService.postProvisionFan(localSession, provisionEncryptedPayload)

            DebugLog.d(message = "response.message " + response.message(), "provisionMarvellConnectDeviceToUserWifi")

            // Success is judged by the HTTP reason phrase being exactly "OK", not by the status
            // code.
            if (response.message() == "OK") {
                val result = response.body()
                DebugLog.d(message = "success " + result, "provisionMarvellConnectDeviceToUserWifi")
                delay(1000)
                // Q is API 29. Android 10 and later take a separate path after Wi-Fi success.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewModel.provisioningMarvellWorkFlowState = READY_TO_POST_ANDROID_Q_WIFI_SUCCESS
                } else {
                    viewModel.provisioningMarvellWorkFlowState = READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS
                }
            } else {
                val result = response.body()
                DebugLog.d(message = "fail " + result, "provisionMarvellConnectDeviceToUserWifi")

                viewModel.currentProvisioningError = R.string.error_could_not_connect_device_to_wifi
                viewModel.provisioningMarvellWorkFlowState =
                    ERROR_MARVELL_PROVISIONING
            }
        } catch (e: Exception) {
            viewModel.currentProvisioningError = R.string.error_could_not_connect_device_to_wifi
            viewModel.provisioningMarvellWorkFlowState =
                ERROR_MARVELL_PROVISIONING
        }
        viewModel
    }

}
