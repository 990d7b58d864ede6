/*
 * Suspends until the phone's current Wi-Fi SSID equals the given one, with a longer pause after
 * each mismatch.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import kotlin.jvm.internal.Ref
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun waitForConnection(repository : MarvellProvisioningRepository, SSID: String, delay : Ref.LongRef){
    val time = measureTimeMillis {
        // poll until the current wifi matches, waiting 5 s longer after each miss
        while (repository.wifiManager.connectionInfo?.ssid != SSID){
            Timber.d("thread  | checkConnection : " + SSID + ": " + repository.wifiManager.connectionInfo?.ssid + ": " + delay.element)

            delay(
                delay.element
            )
            // The caller's LongRef keeps the growth: starting at 0 the waits are 0, 5000 and 10000
            // ms, and a later call resumes from the grown value.
            delay.element += 5000
        }
    }
    Timber.d("thread  | checkConnection : time $time")
}
