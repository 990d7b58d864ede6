/*
 * Carries a device public key and session id, both nullable strings.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellSessionData (
        val device_pub_key: String?,
        val session_id: String?
    )
