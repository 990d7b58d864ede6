/*
 * Carries a client public key and random signature, both nullable strings.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellSessionRequestBody (
    val client_pub_key: String?,
    val random_sig: String?
    )
