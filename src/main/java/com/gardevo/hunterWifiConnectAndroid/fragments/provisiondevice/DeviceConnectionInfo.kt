/*
 * Pairs two nullable, reassignable strings, ssid and bssid; data-class equality compares both.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

data class DeviceConnectionInfo(var ssid: String?, var bssid: String?) {
}
