/*
 * Pairs an SSID and a BSSID with an optional platform Wi-Fi ScanResult, and only ssid can be
 * reassigned.
 */
package com.gardevo.hunterWifiConnectAndroid.data.model

import android.net.wifi.ScanResult

data class SimpleScanResult(var ssid: String, val bssid: String, val scanResult: ScanResult?)
