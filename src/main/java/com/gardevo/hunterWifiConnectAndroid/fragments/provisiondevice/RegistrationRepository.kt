/*
 * Runs the device-registration steps of provisioning through DeviceManager's fetchCandidate and
 * registerCandidate, and reports every outcome only through RegistrationViewModel setters.
 * registeringInitialization sets READY_TO_FETCH_CANDIDATE. On success,
 * registeringFetchRegistrationCandidate stores a candidate and sets
 * READY_TO_REGISTER_DEVICE_TO_USER, and registeringRegisterDeviceToUser reads that stored
 * candidate and sets READY_TO_COMPLETE_REGISTRATION. A failed call is retried once, two minutes
 * later, by setting the workflow state back to the step that failed; the next failure sets
 * ERROR_REGISTRATION. The retry counters belong to the repository instance, and only
 * registeringInitialization clears them.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import android.content.Context
import app.analytics.EventLogger
import app.device.DeviceManager
import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.error.AylaError
import com.mitenia.aylasdk.setup.AylaRegistrationCandidate
import com.gardevo.hunterWifiConnectAndroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps no registration data of its own apart from the retry counters; the candidate, token and
 * device all pass through the view model given to each call, and the context only supplies
 * strings.
 */
class RegistrationRepository(
    private val deviceManager: DeviceManager,
    private val firebaseEventLogger: EventLogger,
    private val context: Context
) {
    /**
     * Counts scheduled fetch retries and is shared by the Marvell and Realtek paths; only a value
     * of 0 allows a retry, so a run gets one fetch retry whichever path fails.
     */
    private var _retryFetchCandidate: Int = 0
    /**
     * Applies the same rule to registerCandidate failures: 0 allows one delayed retry, and 1 or
     * more goes straight to ERROR_REGISTRATION.
     */
    private var _retryRegisterCandidate: Int = 0

    // side effect: registrationWorkflowState, currentRegistrationError, currentDialogStatus, currentAylaCandidate
    // retries once after a delay
    private suspend fun fetchMarvellRegistrationCandidate(viewModel: RegistrationViewModel) :RegistrationViewModel {
        // Returns the same view model it was given; the fetched candidate, status text and next
        // state reach it only through the setters in the callbacks.
        return withContext(Dispatchers.IO) {
            val regToken = viewModel.regToken.value
            DebugLog.log("regToken : " + (if (regToken != null) "<redacted>" else "null"), "fetchMarvellRegistrationCandidate")
            // The BSSID with its colons stripped is the MAC sent to the lookup, so
            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; if the provision data or the BSSID is
            // missing, an empty string is sent.
            val mac = viewModel.provisionData.value?.deviceBSSID?.replace(":","") ?: ""
            DebugLog.log("mac : $mac", "fetchMarvellRegistrationCandidate")
            // The Marvell lookup passes null where the Realtek path passes the device DSN, so it
            // relies on the MAC alone.
            deviceManager.fetchCandidate(
                null,
                mac,
                { candidate: AylaRegistrationCandidate ->
                    DebugLog.log("success", "fetchMarvellRegistrationCandidate")
                    // Replaces whatever token the candidate came with by the view model's
                    // regToken, which may be null; registeringRegisterDeviceToUser later passes
                    // this stored candidate to registerCandidate as it is.
                    candidate.registrationToken = regToken
                    DebugLog.log(
                        "aylaCandidate : $candidate",
                        "fetchMarvellRegistrationCandidate"
                    )
                    // state change event
                    viewModel.setCurrentAylaCandidate(candidate)
                    viewModel.setCurrentDialogStatus(
                        context.getString(R.string.dialog_registration_registering_device))
                    viewModel.setRegistrationWorkflowState(
                        RegistrationViewModel.RegistrationWorkflowState.READY_TO_REGISTER_DEVICE_TO_USER)
                },
                { error: AylaError? ->
                    if (_retryFetchCandidate < 1) {
                        // On the first failure the counter is 0 and the retry below is scheduled;
                        // a later failure after the increment sees 1 and takes the error branch.
                        Timber.d(
                            "thread " + Thread.currentThread().name + " | " +
                                "fetchMarvellRegistrationCandidate" + " : " + _retryFetchCandidate.toString()
                        )
                        // A fresh scope is used, so the delayed retry is not cancelled along with
                        // the caller's coroutine.
                        CoroutineScope(Dispatchers.IO).launch {
                            // Waits two minutes before retrying; the counter is bumped before the
                            // wait, so a second failure inside that window does not schedule another.
                            _retryFetchCandidate += 1
                            delay(120000)
                            // Shows the general provisioning warning while the state returns to
                            // READY_TO_FETCH_CANDIDATE for a fresh lookup.
                            viewModel.setCurrentDialogStatus(
                                context.getString(R.string.provisioning_warning))
                            viewModel.setRegistrationWorkflowState(
                                RegistrationViewModel.RegistrationWorkflowState.READY_TO_FETCH_CANDIDATE)
                        }
                    } else {
                        // Every error, including a null one, ends here once the single retry is
                        // spent.
                        viewModel.setCurrentRegistrationError(
                            R.string.error_fetching_registration_candidate)
                        viewModel.setRegistrationWorkflowState(
                            RegistrationViewModel.RegistrationWorkflowState.ERROR_REGISTRATION)
                    }
                })
            viewModel
        }
    }

    /**
     * Works like the Marvell fetch but also sends the DSN from registrationData, which may be
     * null, and keeps the registration token the candidate came with instead of substituting
     * regToken. It shares _retryFetchCandidate with the Marvell path.
     */
    private suspend fun fetchRealTekRegistrationCandidate(viewModel: RegistrationViewModel) :RegistrationViewModel {
        return withContext(Dispatchers.IO) {
            val dsn = viewModel.registrationData.value?.aylaDeviceDSN
            DebugLog.log("dsn : $dsn", "fetchRealTekRegistrationCandidate")
            val mac = viewModel.provisionData.value?.deviceBSSID?.replace(":","") ?: ""
            DebugLog.log("mac : $mac", "fetchRealTekRegistrationCandidate")
            deviceManager.fetchCandidate(
                dsn,
                mac,
                { candidate: AylaRegistrationCandidate ->
                    DebugLog.log(
                        "registrationToken" + (if (candidate.registrationToken != null) "<redacted>" else "null"),
                        "fetchRealTekRegistrationCandidate"
                    )
                    DebugLog.log("success", "fetchRealTekRegistrationCandidate")
                    DebugLog.log(
                        "aylaCandidate : $candidate",
                        "fetchRealTekRegistrationCandidate"
                    )
                    viewModel.setCurrentAylaCandidate(
                        candidate)
                    viewModel.setCurrentDialogStatus(
                        context.getString(R.string.dialog_registration_registering_device))
                    viewModel.setRegistrationWorkflowState(
                        RegistrationViewModel.RegistrationWorkflowState.READY_TO_REGISTER_DEVICE_TO_USER)
                },
                { error: AylaError? ->
                    if (_retryFetchCandidate < 1) {
                        Timber.d(
                            "thread " + Thread.currentThread().name + " | " +
                                "fetchRealTekRegistrationCandidate" + " : " + _retryFetchCandidate.toString()
                        )
                        CoroutineScope(Dispatchers.IO).launch {
                            _retryFetchCandidate += 1
                            delay(120000)
                            // Unlike the Marvell path, the dialog text here names the candidate
                            // fetch being tried again.
                            viewModel.setCurrentDialogStatus(
                                context.getString(R.string.dialog_registration_fetching_registration_candidate_again))
                            viewModel.setRegistrationWorkflowState(
                                RegistrationViewModel.RegistrationWorkflowState.READY_TO_FETCH_CANDIDATE)
                        }
                    } else {
                        viewModel.setCurrentRegistrationError(
                            R.string.error_fetching_registration_candidate)
                        viewModel.setRegistrationWorkflowState(
                            RegistrationViewModel.RegistrationWorkflowState.ERROR_REGISTRATION)
                    }
                })
            viewModel
        }
    }

    /**
     * Chooses the fetch path from isRealtekDevice, where false or null means Marvell. The
     * analytics event is logged with "SUCCESS" before the fetch is made, so it does not depend on
     * the fetch result.
     */
    suspend fun registeringFetchRegistrationCandidate(viewModel: RegistrationViewModel) {
        if (viewModel.isRealtekDevice.value == true) {
            firebaseEventLogger.logRealtekRegistration("SUCCESS")
            fetchRealTekRegistrationCandidate(viewModel)
        } else {
            firebaseEventLogger.logMarvellRegistration("SUCCESS")
            fetchMarvellRegistrationCandidate(viewModel)
        }
    }

    // side effect: currentDialogStatus, registrationWorkflowState
    // reset _retryFetchCandidate, _retryRegisterCandidate to 0
    //Prep for fetching registration candidate or to register the candidate to user
    fun registeringInitialization(viewModel: RegistrationViewModel) {
        Timber.d(
            "thread " + Thread.currentThread().name + " | " +
                "registeringInitialization" + " : " + ""
        )
        // Clearing both counters gives each new registration run one fetch retry and one register
        // retry; without this call, a run that used its retries would leave them at 1.
        _retryRegisterCandidate = 0
        _retryFetchCandidate = 0
        // The dialog text is the initialize string formatted with the registration_ string as its
        // argument.
        viewModel.setCurrentDialogStatus(
            context.getString(R.string.dialog_registration_initialize,
                context.getString(R.string.registration_)))
        viewModel.setRegistrationWorkflowState(
            RegistrationViewModel.RegistrationWorkflowState.READY_TO_FETCH_CANDIDATE)
    }

    // side effect: currentDialogStatus, registrationWorkflowState, newlyRegisteredDevice, currentRegistrationError
    // retries once after a delay
    suspend fun registeringRegisterDeviceToUser(viewModel: RegistrationViewModel): RegistrationViewModel {
        // Needs a candidate stored by a successful fetch, and returns the same view model; results
        // arrive through the setters in the callbacks.
        return withContext(Dispatchers.IO) {
            val aylaCandidate = viewModel.currentAylaCandidate.value
            val message = "aylaCandidate : $aylaCandidate"
            Timber.d(
                "thread " + Thread.currentThread().name + " | " +
                    "registeringRegisterDeviceToUser" + " : " + message
            )

            if (aylaCandidate != null) {
                deviceManager.registerCandidate(
                    aylaCandidate,
                    { device: AylaDevice ->
                        Timber.d(
                            "thread " + Thread.currentThread().name + " | " +
                                "registeringRegisterDeviceToUser" + " : " + "success"
                        )
                        // The device is stored before the state switches to
                        // READY_TO_COMPLETE_REGISTRATION, so it is already set when that state is
                        // published.
                        viewModel.setNewlyRegisteredDevice(device)
                        viewModel.setCurrentDialogStatus(
                            context.getString(R.string.dialog_registration_registered_successfully))
                        viewModel.setRegistrationWorkflowState(
                            RegistrationViewModel.RegistrationWorkflowState.READY_TO_COMPLETE_REGISTRATION)
                    },
                    { error: AylaError? ->
                        DebugLog.log(
                            "error $error",
                            "registeringRegisterDeviceToUser"
                        )
                        // The first failure sees a counter of 0 and retries; after the retry's
                        // increment, a second failure falls to the error branch.
                        if (_retryRegisterCandidate < 1) {
                            DebugLog.log(
                                _retryRegisterCandidate.toString(),
                                "registeringRegisterDeviceToUser"
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                // Unlike the fetch retries, the warning text appears at once,
                                // before the two-minute wait. The state then goes back to
                                // READY_TO_REGISTER_DEVICE_TO_USER with the same stored candidate.
                                viewModel.setCurrentDialogStatus(context.getString(
                                    R.string.provisioning_warning))
                                // As with the fetch retries, the counter changes before the delay.
                                _retryRegisterCandidate += 1
                                delay(120000)
                                viewModel.setRegistrationWorkflowState(
                                    RegistrationViewModel.RegistrationWorkflowState.READY_TO_REGISTER_DEVICE_TO_USER)
                            }
                        } else {
                            // A second register failure always reports the already-registered
                            // message, whatever the error was.
                            viewModel.setCurrentRegistrationError(
                                R.string.error_device_is_already_registered)
                            viewModel.setRegistrationWorkflowState(
                                RegistrationViewModel.RegistrationWorkflowState.ERROR_REGISTRATION)
                        }
                    }
                )
            } else {
                // With no stored candidate there is no call and no retry; the run fails at once
                // with the same already-registered message.
                viewModel.setCurrentRegistrationError(R.string.error_device_is_already_registered)
                viewModel.setRegistrationWorkflowState(
                    RegistrationViewModel.RegistrationWorkflowState.ERROR_REGISTRATION)
            }
            viewModel
        }
    }
}
