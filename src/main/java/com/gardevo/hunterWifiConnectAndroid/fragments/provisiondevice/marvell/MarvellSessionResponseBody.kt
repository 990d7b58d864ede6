/*
 * Carries a session reply as five strings, with no parsing or checks here.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellSessionResponseBody(
    val session_id: String,
    val device_pub_key: String,
    val iv: String,
    val data: String,
    val checksum: String)
