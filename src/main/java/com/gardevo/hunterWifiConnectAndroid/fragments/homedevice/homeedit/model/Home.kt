/*
 * Holds one home and its rooms as a kotlinx.serialization model.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room
import kotlinx.serialization.Serializable

/**
 * Only name, rooms and updated can be reassigned; created and uuid are fixed once built.
 */
@Serializable
data class Home(
    val created: Int,
    var name:String,
    var rooms: MutableList<Room>,
    var updated: Int,
    val uuid: String
)
