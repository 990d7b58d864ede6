/*
 * Holds an encrypted message body as three optional string fields.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellEncryptedPayload(
    val iv: String?,
    val data: String?,
    val checksum: String?
)
