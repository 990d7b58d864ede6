/*
 * Runs access point scans through a setup object built from the initializer's session manager, and
 * reports the outcome by calling setters on the view model passed in rather than through the
 * return value. Both methods switch to the IO dispatcher, start a scan with 120 and null, reduce
 * the results to one per SSID and then filter them. The first keeps names containing
 * "simpleconnect" and publishes that list; the second matches one exact name, derives its security
 * type and publishes a workflow state. Each returns the same view model it received.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import app.wifi.setup.AylaSetupProvider as AylaSetupFactory
import app.wifi.setup.DebugLog
import app.wifi.setup.SecurityType
import app.init.AylaInitializer
import com.gardevo.hunterWifiConnectAndroid.data.model.SimpleScanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProvisioningSharedRepository(private val aylaInitializer: AylaInitializer) {

    suspend fun provisioningSharedAccessPointScanning(
        provisioningSharedViewModel: ProvisioningSharedViewModel
    ) : ProvisioningSharedViewModel {
        return withContext(Dispatchers.IO) {
            // If createSetup yields null, no scan starts and none of the view model's setters is
            // called, so swipe refresh stays as it was.
            AylaSetupFactory.createSetup(aylaInitializer.getSessionManager())?.let { setup ->
                setup.scanForAccessPoints(120, null, { results ->
                    try {
                        // Keeps one result per SSID, the first in scan order, because find returns
                        // the first match; e.g. results A, A, B give two entries, with the first
                        // A.
                        val uniqueSsids = results.map { it.SSID }.toSet()
                        val uniqueResults = uniqueSsids.mapNotNull { ssid ->
                            results.find { it.SSID == ssid }
                        }

                        // Lowercasing the SSID makes the match case-insensitive, so
                        // "SimpleConnect-12" passes.
                        val filteredNames = uniqueResults.filter { result ->
                            result.SSID.lowercase().contains("simpleconnect")
                        }

                        val simpleScanResults = filteredNames.map {
                            SimpleScanResult(it.SSID, it.BSSID, it)
                        }

                        provisioningSharedViewModel.setAccessPointListValue(simpleScanResults.toMutableList())
                        // Refresh is switched off on success, on an exception and in the scan's
                        // error callback, so every outcome the callbacks report stops it.
                        provisioningSharedViewModel.setSwipeRefreshEnabledValue(false)
                    } catch (e: Exception) {
                        provisioningSharedViewModel.setSwipeRefreshEnabledValue(false)
                    }
                },{
                    provisioningSharedViewModel.setSwipeRefreshEnabledValue(false)
                })
            }
            provisioningSharedViewModel
        }
    }

    suspend fun wifiConfirmation(
        wifiName: String,
        provisioningSharedViewModel: ProvisioningSharedViewModel
    ) : ProvisioningSharedViewModel {
        return withContext(Dispatchers.IO) {
            AylaSetupFactory.createSetup(aylaInitializer.getSessionManager())?.let { setup ->
                setup.scanForAccessPoints(120, null, { results ->
                    try {
                        val uniqueSsids = results.map { it.SSID }.toSet()
                        val uniqueResults = uniqueSsids.mapNotNull { ssid ->
                            results.find { it.SSID == ssid }
                        }

                        val filteredNames = uniqueResults.filter { result ->
                            DebugLog.log("result.SSID : ${result.SSID}", "wifiConfirmation")
                            DebugLog.log("wifiName : ${wifiName}", "wifiConfirmation")
                            // The match is exact and case-sensitive, and SSIDs are already unique,
                            // so at most one result survives this filter.
                            result.SSID == wifiName
                        }

                        val simpleScanResults = filteredNames.map {
                            SimpleScanResult(it.SSID, it.BSSID, it)
                        }

                        // An empty list throws here and is reported as not found below
                        val firstResult = simpleScanResults[0]

                        // The first matching branch wins. "WPA3" and "WPA2" come before "WPA"
                        // because those strings also contain "WPA", e.g. "[WPA2-PSK-CCMP]" gives
                        // WPA_MIXED, not WPA. A null scanResult or capabilities gives NONE, since
                        // null == true is false.
                        val security = when {
                            firstResult.scanResult?.capabilities?.contains("WEP") == true -> SecurityType.WEP
                            firstResult.scanResult?.capabilities?.contains("WPA3") == true -> SecurityType.WPA_MIXED
                            firstResult.scanResult?.capabilities?.contains("WPA2") == true -> SecurityType.WPA_MIXED
                            firstResult.scanResult?.capabilities?.contains("WPA") == true -> SecurityType.WPA
                            else -> SecurityType.NONE
                        }

                        provisioningSharedViewModel.setUserWifiSecurity(security)
                        // Success goes out after the security type is stored, so its observers read it.
                        provisioningSharedViewModel.setUserWifiStatusWorkflow(
                            ProvisioningSharedViewModel.UserWifiStatusWorkflow.SUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA
                        )
                    } catch (e: Exception) {
                        Timber.d(
                            "thread ${Thread.currentThread().name} | wifiConfirmation : exception : ${e.message}"
                        )
                        // No security type is stored on this path, so anything reading it after a
                        // failure sees its earlier value.
                        provisioningSharedViewModel.setUserWifiStatusWorkflow(
                            ProvisioningSharedViewModel.UserWifiStatusWorkflow.UNSUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA
                        )
                    }
                }, { error ->
                    Timber.d(
                        "thread ${Thread.currentThread().name} | wifiConfirmation : error : ${error.message}"
                    )
                    // A failed scan reports the same unsuccessful state as an exception during
                    // processing, so observers cannot tell the two apart.
                    provisioningSharedViewModel.setUserWifiStatusWorkflow(
                        ProvisioningSharedViewModel.UserWifiStatusWorkflow.UNSUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA
                    )
                })
            }
            // The view model is returned as given. Results reach it only through the setter calls
            // in the callbacks above.
            provisioningSharedViewModel
        }
    }
}
