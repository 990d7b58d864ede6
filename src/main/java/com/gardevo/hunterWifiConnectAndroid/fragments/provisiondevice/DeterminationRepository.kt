/*
 * Checks whether the chosen device is broadcasting its pairing-mode network, then adjusts the case
 * of its SSID, reporting all progress through the RegistrationViewModel it is given.
 * determineCheckPairingStatus builds an AylaSetup from the session manager, waits, and scans for
 * access points. Its success callback records whether the matching network advertises WPS and
 * moves the workflow to READY_TO_DETERMINE_CHIP_TYPE; any failure sets an error and
 * UNSUCCESSFULLY_DETERMINED_CHIP_TYPE. determineSimpleConnectChipType reads that WPS flag, so it
 * must run after a successful scan; it rewrites the SSID's case, logs the chip type and sets
 * SUCCESSFULLY_DETERMINED_CHIP_TYPE.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import android.content.Context
import android.net.wifi.ScanResult
import app.analytics.EventLogger
import app.init.AylaInitializer
import app.wifi.setup.logMessage as log
import app.wifi.setup.logMessage as logDebug
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaSessionManager
import com.mitenia.aylasdk.setup.AylaSetup
import com.gardevo.hunterWifiConnectAndroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Locale

class DeterminationRepository(
    private val aylaInitializer: AylaInitializer,
    private val context: Context,
    private val firebaseEventLogger: EventLogger
) {

    /**
     * Returns the same viewModel it receives. Scan outcomes arrive through the two callbacks given
     * to scanForAccessPoints, which update the viewModel rather than the return value.
     */
    suspend fun determineCheckPairingStatus(viewModel: RegistrationViewModel): RegistrationViewModel {
        return withContext(Dispatchers.Default) {


            viewModel.setCurrentDialogStatus(
                context.getString(
                    R.string.dialog_registration_initialize,
                    ""
                )
            )

            // With no session manager, or if AylaSetup construction throws, mSetup stays null and
            // no scan runs; a throwing construction ends in the same error as a failed scan.
            val sessionManager: AylaSessionManager? = aylaInitializer.getSessionManager()

            var mSetup: AylaSetup?
            if (sessionManager != null) {
                try {

                    mSetup =
                        AylaSetup(
                            MiteNia.sharedInstance().context,
                            sessionManager
                        )

                } catch (e: Exception) {
                    "likely needs Location data".log(function = "getSetup")
                    mSetup = null
                    viewModel.setDeterminationError(R.string.error_could_not_find_device)
                    viewModel.setDeterminationWorkFlowState(
                        RegistrationViewModel.DetermineDeviceWorkflowState.UNSUCCESSFULLY_DETERMINED_CHIP_TYPE
                    )
                }
            } else {
                mSetup = null
            }


            // Waits 15 seconds (15 * 1000 ms) before scanning, and waits even when mSetup is null.
            delay(15 * 1000.toLong())

            // With mSetup null the scan is skipped and the viewModel is returned with whatever
            // state was set before this point.
            if (mSetup != null) {
                mSetup.scanForAccessPoints(
                    120,
                    null,
                    { scanResults ->
                        try {
                            // Calling toString() on a null provisionData or deviceSSID gives the
                            // text "null", which then becomes the dialog argument and the
                            // comparison target.
                            val selectedDevice =
                                viewModel.provisionData.value?.deviceSSID.toString()
                            // Collect the scan results, keeping each SSID only once
                            val uniqueResults = ArrayList<ScanResult>()
                            val uniqueSSIDs: MutableSet<String> =
                                HashSet()
                            for (scanResult in scanResults) {
                                // HashSet.add returns false for an SSID already seen, so only the
                                // first result for each SSID is kept; for example, results for A,
                                // B, A keep A and B.
                                if (uniqueSSIDs.add(scanResult.SSID)) {
                                    uniqueResults.add(scanResult)
                                }
                            }

                            // Search in the list of scanResults to validate if the device's pairing mode SSID exist or not
                            val filteredScanResults =
                                uniqueResults.filter {
                                    // Matching ignores case, so a scanned "Abc" matches a stored
                                    // "ABC".
                                    it.SSID.equals(
                                        viewModel.provisionData.value?.deviceSSID.toString(),
                                        ignoreCase = true
                                    )
                                }
                            // When no scanned SSID matches, filteredScanResults is empty and
                            // indexing [0] throws, which the catch below turns into the
                            // could-not-find-device error.
                            val validatedPairingMode = filteredScanResults[0].SSID
                            // A matching network whose capabilities string contains WPS is
                            // recorded as a Realtek device; a null capabilities string counts as
                            // false.
                            val isRealTekDevice: Boolean = filteredScanResults[0].capabilities?.contains("WPS") ?: false
                            "validatedPairingMode: $validatedPairingMode".logDebug("provisioningCheckPairingStatus")

                            "isRealTekDevice: $isRealTekDevice".logDebug("provisioningCheckPairingStatus")


                            viewModel.setRealtekDevice(
                                isRealTekDevice
                            )

                            // The found-device message shows the SSID in the case stored in
                            // provisionData, not the scanned network's case.
                            viewModel.setCurrentDialogStatus(
                                context.getString(
                                    R.string.dialog_registration_device_found,
                                    selectedDevice
                                )
                            )



                            viewModel.setDeterminationWorkFlowState(
                                RegistrationViewModel.DetermineDeviceWorkflowState.READY_TO_DETERMINE_CHIP_TYPE
                            )

                        } catch (e: Exception) {
                            "crashing $e".also { it.log(function = "provisioningCheckPairingStatus") }

                            // Any exception in the success path, including the case of no matching
                            // network, ends in the same error and state as the scan's error
                            // callback.
                            viewModel.setDeterminationError(R.string.error_could_not_find_device)
                            viewModel.setDeterminationWorkFlowState(
                                RegistrationViewModel.DetermineDeviceWorkflowState.UNSUCCESSFULLY_DETERMINED_CHIP_TYPE
                            )
                        }
                    },
                    { error ->

                        ("error: $error").also {
                            it.log(function = "provisioningCheckPairingStatus")
                        }
                        viewModel.setDeterminationError((R.string.error_could_not_find_device))
                        viewModel.setDeterminationWorkFlowState(
                            RegistrationViewModel.DetermineDeviceWorkflowState.UNSUCCESSFULLY_DETERMINED_CHIP_TYPE
                        )
                    }
                )
            }
            viewModel
        }
    }

    // Step 2: Adjusts the case of the device SSID according to the chip type and logs the chip type
    suspend fun determineSimpleConnectChipType(viewModel: RegistrationViewModel): RegistrationViewModel {
        // Reads isRealtekDevice, which only the scan's success callback sets, so this step depends
        // on determineCheckPairingStatus having succeeded first.
        return withContext(Dispatchers.Main) {
            val selectedDevice =
                viewModel.provisionData.value?.deviceSSID.toString()
            val validatedDeviceSSID: String
            if (viewModel.isRealtekDevice.value == true) {
                firebaseEventLogger.logRealtekProvisioning("SUCCESS")
                // Keeps the first six characters and lowercases the rest; for example,
                // "ABCDEF12AB" becomes "ABCDEF12ab". An SSID of six characters or fewer is
                // unchanged, since drop(6) is then empty.
                validatedDeviceSSID = selectedDevice.take(6) + selectedDevice.drop(6)
                    .lowercase(Locale.ROOT)
            } else {
                // A false or null isRealtekDevice takes this branch, which uppercases everything
                // after the sixth character instead; "ABCDEF12ab" becomes "ABCDEF12AB".
                firebaseEventLogger.logMarvellProvisioning("SUCCESS")
                validatedDeviceSSID = selectedDevice.take(6) + selectedDevice.drop(6).uppercase(
                    Locale.ROOT
                )
            }

            // The message uses the SSID as it was before the case change.
            viewModel.setCurrentDialogStatus(
                context.getString(
                    R.string.dialog_registration_connect_to_device,
                    selectedDevice
                )
            )

            // Replaces the stored SSID with the case-adjusted one before the workflow is marked
            // successful.
            viewModel.setProvisioningDataDeviceSSID(validatedDeviceSSID)
            // Forward to next step
            viewModel.setDeterminationWorkFlowState(
                RegistrationViewModel.DetermineDeviceWorkflowState.SUCCESSFULLY_DETERMINED_CHIP_TYPE
            )
            viewModel
        }
    }
}
