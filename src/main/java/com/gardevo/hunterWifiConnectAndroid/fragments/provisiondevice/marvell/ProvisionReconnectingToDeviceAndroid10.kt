/*
 * Builds a Wi-Fi request pinned to both the SSID and the BSSID held in the view model's
 * provisioning data. It then hands the request to the holder in callbackHolder. The request drops
 * the internet, trusted and validated capabilities, so the device's local access point, which has
 * no internet, can satisfy it. The steps run in a fixed order: the old connection is dropped, the
 * callback is registered, and only then is the network requested.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.net.MacAddress
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel

/**
 * Joins the device's own access point by SSID and BSSID. The result arrives through
 * ReconnectNetworkCallback, so the returned model is unchanged at return time.
 */
internal suspend fun MarvellProvisioningRepository.provisionReconnectingToDeviceAndroid10Work(
    viewModel: RegistrationViewModel
): RegistrationViewModel {
    DebugLog.log("provisionReconnectingToDeviceAndroid10", "provisionReconnectingToDeviceAndroid10")

    // Variables

    val provisioningData = viewModel.provisionData.value as ProvisioningTemplate?
    val deviceSSID = provisioningData?.deviceSSID.toString()
    DebugLog.log("deviceSSID $deviceSSID", "connectAndroid10")
    // A null template or BSSID becomes the text "null" through toString, not a Kotlin null.
    val deviceBSSID = provisioningData?.deviceBSSID.toString()
    DebugLog.log("deviceBSSID $deviceBSSID", "connectAndroid10")
    // MacAddress.fromString throws IllegalArgumentException for text that is not a MAC address,
    // such as "null".
    val deviceMacAddresses = MacAddress.fromString(deviceBSSID)

    // Building specifier

    val specifier = WifiNetworkSpecifier.Builder()
        .setSsid(deviceSSID)
        .setBssid(deviceMacAddresses)
        .build()

    // Building request for specific network

    val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .setNetworkSpecifier(specifier)
        .build()

    // Disconnect previous connection

    callbackHolder.instance?.disconnect()

    // Connect

    val networkCallback = ReconnectNetworkCallback(this, deviceSSID, viewModel)
    // The callback is registered before requestNetwork, so it is in place when the request is
    // made.
    callbackHolder.instance?.addNetworkCallback(networkCallback, connectivityManager)
    DebugLog.log("connecting with Android 10", "provisionReconnectingToDeviceAndroid10")
    // If callbackHolder.instance is null, all three safe calls are skipped and no network is
    // requested.
    callbackHolder.instance?.requestNetwork(request)

    return viewModel

}
