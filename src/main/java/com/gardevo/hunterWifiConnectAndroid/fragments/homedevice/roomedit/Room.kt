/*
 * Serializable room record: a name, created and updated numbers, a uuid and an optional device
 * list.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit

import kotlinx.serialization.Serializable

@Serializable
data class Room(
    val created: Int,
    var name: String,
    var devices: List<String>? = null,
    var updated: Int,
    val uuid: String
)
