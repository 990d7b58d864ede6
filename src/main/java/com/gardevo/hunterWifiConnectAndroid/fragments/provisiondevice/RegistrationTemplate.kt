/*
 * Holds nullable Ayla registration data: device DSN, setup and registration tokens, LAN IP and
 * registration type.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import com.mitenia.aylasdk.AylaDevice

data class RegistrationTemplate(
    var aylaDeviceDSN: String?,
    var aylaSetupToken: String?,
    var aylaLanIp: String?,
    var aylaRegToken: String?,
    var aylaRegistrationType: AylaDevice.RegistrationType?
)
