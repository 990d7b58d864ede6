/*
 * Mutable holder for provisioning inputs: the device's network identity and PIN, and the target
 * Wi-Fi credentials.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import app.wifi.setup.SecurityType

data class ProvisioningTemplate(
    var deviceSSID: String?,
    var deviceBSSID: String?,
    var devicePin: String?,
    var wifiSSID: String?,
    var wifiBSSID: String?,
    var wifiPassword: String?,
    var wifiSecurityType: SecurityType?
)
