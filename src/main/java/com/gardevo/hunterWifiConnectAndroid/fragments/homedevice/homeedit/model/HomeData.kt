/*
 * Serializable wrapper that groups a list of Home values under its own created, updated and uuid
 * values.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeData(
    val created: Int,
    var homes: MutableList<Home>,
    var updated: Int,
    val uuid: String
)
