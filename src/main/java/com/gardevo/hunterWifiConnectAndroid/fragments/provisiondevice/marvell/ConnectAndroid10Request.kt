/*
 * Asks the platform, on Android 10 and later, for a direct Wi-Fi connection to the provisioning
 * device named in provisionData. ConnectAndroid10NetworkCallback receives the result and drives
 * the workflow from there. The SSID and BSSID pin the request to one access point.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import android.net.MacAddress
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import androidx.annotation.RequiresApi
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import app.wifi.setup.DebugLog

@RequiresApi(Build.VERSION_CODES.Q)
fun RegistrationViewModel.connectAndroid10(
    repository: MarvellProvisioningRepository
) : RegistrationViewModel {
    DebugLog.log("", "connectAndroid10")
    // A missing provisionData or field becomes the text null. For the BSSID, MacAddress.fromString
    // then throws IllegalArgumentException, as it does for any malformed address.
    val deviceSSID = provisionData.value?.deviceSSID.toString()
    DebugLog.log("deviceSSID $deviceSSID", "connectAndroid10")
    val deviceBSSID = provisionData.value?.deviceBSSID.toString()
    DebugLog.log("deviceBSSID $deviceBSSID", "connectAndroid10")
    val mac = MacAddress.fromString(deviceBSSID)

    val wifiNetworkSpecifier: WifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
        .setSsid(deviceSSID)
        .setBssid(mac)
        .build()

    // INTERNET and TRUSTED are default capabilities of a new request. Removing them, and
    // VALIDATED, lets the device's local access point satisfy it without internet access.
    val request: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .setNetworkSpecifier(wifiNetworkSpecifier)
        .build()

    // disconnect a previous connection if one exists
    repository.callbackHolder.getInstance()?.disconnect()

    // handle network request with callback
    val networkCallback = ConnectAndroid10NetworkCallback(repository, deviceSSID, this@connectAndroid10)

    // The holder gets the callback and connectivity manager first, since requestNetwork takes only
    // the request. With no holder instance neither call happens, yet the receiver is still
    // returned.
    repository.callbackHolder.getInstance()?.addNetworkCallback(networkCallback, repository.connectivityManager)
    DebugLog.log("requesting connection", "connectAndroid10")
    repository.callbackHolder.getInstance()?.requestNetwork(request)
    return this@connectAndroid10
}
