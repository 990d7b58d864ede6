/*
 * Maps the registration-token JSON; only regtoken is nullable.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellFetchTokenResponse constructor(
    val regtoken: String?,
    val registered: Int,
    val registration_type: String,
    val host_symname: String
)
