/*
 * Holds one intro slide's subtitle text and drawable resource id.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.model

import androidx.annotation.DrawableRes

data class IntroData(
    val subtitle: String,
    @DrawableRes val image: Int
)
