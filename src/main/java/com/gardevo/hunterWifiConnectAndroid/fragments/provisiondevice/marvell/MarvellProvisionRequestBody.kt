/*
 * Carries an SSID, its key and a numeric security value.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellProvisionRequestBody constructor(
    val ssid: String,
    val key: String,
    val security: Int
)
