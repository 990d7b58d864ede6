/*
 * Groups a title, a subtitle and an integer image value, compared by value.
 */
package com.gardevo.hunterWifiConnectAndroid.data.model

data class OnBoardData(
    val title: String,
    val subtitle: String,
    val image: Int
)
