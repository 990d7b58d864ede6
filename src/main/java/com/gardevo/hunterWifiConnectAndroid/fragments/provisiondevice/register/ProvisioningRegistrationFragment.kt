/*
 * Runs device provisioning from one screen by watching a chain of workflow state values on the
 * shared RegistrationViewModel and answering each state with the matching view-model call. On view
 * creation it shows a registration dialog, builds a provisioning template from the activity-shared
 * provisioning data, attaches the determination observer and sets the first state. Once the chip
 * type is known, the isRealtekDevice flag selects either the Realtek or the Marvell observer, and
 * that chain attaches the registration observer when it reaches its register state. Every observer
 * is bound to viewLifecycleOwner, and error states send the user to the intro or home screen
 * through dialog callbacks.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.ToolbarBinding
import app.wifi.setup.back
import app.wifi.setup.logMessage as d
import app.wifi.setup.go
import app.wifi.setup.logMessage as logd
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningTemplate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationDialog
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.DetermineDeviceWorkflowState.*
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.*
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionRealTekWorkflowState.*
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.RegistrationWorkflowState.*
import dagger.hilt.android.AndroidEntryPoint

/**
 * Provisioning registration step.
 *
 * This fragment will
 * - display the registration dialog
 * - check the pairing status and determine the chip type of the device
 * - once it has determined the chip type, either realtek or marvell, it will begin the appropriate provisioning work flow
 */
@AndroidEntryPoint
class ProvisioningRegistrationFragment : Hilt_ProvisioningRegistrationFragment(R.layout.fragment_provisioning_registration) {

    /**
     * Holds the toolbar binding only while the view exists: onViewCreated sets it and
     * onDestroyView sets it back to null.
     */
    private var _binding: ToolbarBinding? = null

    /**
     * The non-null assertion throws a NullPointerException if this is read before onViewCreated or
     * after onDestroyView, so use it only while the view is alive.
     */
    private val viewBinding: ToolbarBinding
        get() {
            return  _binding!!
        }

    /**
     * Created in onViewCreated; every later use is a null-safe call, so a handler that runs with
     * no dialog skips its dialog step and shows nothing.
     */
    private var registrationDialog: RegistrationDialog? = null
    /**
     * Scoped to the host activity, so it reads the Wi-Fi, PIN and security values that other
     * fragments in the same activity have stored.
     */
    private val provisioningSharedViewModel: ProvisioningSharedViewModel by activityViewModels()
    /**
     * Also activity-scoped, so the workflow states and error values it holds outlive this
     * fragment's view.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModels()

    /**
     * Set up determination work flow model for observing state change earlier in the provision work flow.
     */
    private fun setUpDeterminationWorkflowModel() {
        // Each determination state maps to one view-model call: check pairing status, then
        // determine the chip type, then act on the result. States without a case, including the
        // uninitialized value, fall into the empty else branch.
        registrationViewModel.determineWorkflowState.observe(viewLifecycleOwner) {
            when (it) {
                READY_TO_CHECK_PAIRING_STATUS -> registrationViewModel.beginDeterminePairingStatus()
                READY_TO_DETERMINE_CHIP_TYPE -> registrationViewModel.beginDetermineChipType()
                SUCCESSFULLY_DETERMINED_CHIP_TYPE -> {
                    // The determination state is reset to its uninitialized value before a
                    // chip-specific workflow starts.
                    registrationViewModel.determinationWorkFlowState = UN_INITIALIZE_CHIP_TYPE_DETERMINATION

                    /**
                     * The `isRealtekDevice` flag set during chip type determination
                     * **determines which work flow you move to.**
                     */
                    when (registrationViewModel.isRealtekDevice.value) {
                        true -> {
                            /**
                             * Set up Observer for [ProvisionRealTekWorkflowState]
                             */
                            setUpRealTekProvisionWorkflowModel()

                            /**
                             * Begin Process
                             */
                            registrationViewModel.provisioningRealtekWorkFlowState =
                                READY_TO_INITIALIZE_REALTEK_PROVISIONING

                        }
                        false -> {
                            /**
                             * Set up Observer for [ProvisionMarvellWorkflowState]
                             */
                            setUpMarvellProvisionWorkflowModel()

                            /**
                             * Begin Process
                             */
                            registrationViewModel.provisioningMarvellWorkFlowState =
                                READY_TO_INITIALIZE_MARVELL_PROVISIONING

                        }
                        // If the chip flag was never set, no provisioning workflow is started and
                        // the registration dialog stays open.
                        null -> {}
                    }
                }
                UNSUCCESSFULLY_DETERMINED_CHIP_TYPE -> {
                    // The error is read here and passed to the dialog, which may receive null. The
                    // dialog appears only if both the dialog and a context are present, and its
                    // retry action navigates back to the intro screen.
                    val determinationError = registrationViewModel.determinationError.value

                    registrationDialog?.let { dialog ->
                        context?.let { context ->
                            dialog.showDeterminationErrorDialog(context, determinationError,
                                ::setUpNavigateToIntroProvisioningFragment
                            )
                        }
                    }

                }
                else -> {

                }
            }
        }
    }

    /**
     * Set up [RegistrationViewModel.provisionMarvellWorkflowState] for observing state change earlier in the provision work flow.
     */
    private fun setUpMarvellProvisionWorkflowModel() {
        // The Marvell states run in a fixed order: initialize, connect to the device, create
        // session keys, send the Wi-Fi credentials, handle the pre-Android-10 disconnect,
        // reconnect, confirm the device's Wi-Fi link, fetch the registration token and return to
        // the original network. Each case starts exactly one step.
        registrationViewModel.provisionMarvellWorkflowState.observe(viewLifecycleOwner) {
            when (it) {
                READY_TO_INITIALIZE_MARVELL_PROVISIONING -> registrationViewModel.beginMarvellProvisioningInitialization()
                READY_TO_CONNECT_TO_MARVELL_DEVICE -> registrationViewModel.beginMarvellConnectToDevice()
                READY_TO_GENERATE_SESSION_KEYS -> registrationViewModel.beginMarvellCreateSecureSessionWithDevice()
                READY_TO_CONNECT_MARVELL_DEVICE_TO_WIFI -> registrationViewModel.beginMarvellConnectDeviceToWifi()
                READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS ->
                    registrationViewModel.beginPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection()
                READY_TO_RECONNECT_TO_MARVELL_DEVICE -> registrationViewModel.beginReconnectingToDevice()
                READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION -> registrationViewModel.beginMarvellConfirmDeviceWifiConnection()
                READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN -> registrationViewModel.beginMarvellFetchDeviceRegistrationToken()
                READY_TO_CONNECT_TO_ORIGINAL_WIFI_MARVELL -> registrationViewModel.beginMarvellConnectToOriginalNetwork()
                // Hands off to registration in this order: attach the registration observer, then
                // set its start state so the observer handles it, then reset the Marvell state to
                // uninitialized.
                READY_TO_REGISTER_MARVELL_TO_USER -> {
                    setUpRegistrationWorkflowModel()
                    registrationViewModel.setRegistrationWorkflowState(
                        READY_TO_INITIALIZE_REGISTRATION
                    )
                    registrationViewModel.provisioningMarvellWorkFlowState =
                        UNINITIALIZED_MARVELL_PROVISIONING
                }
                // The Marvell state is reset before the error dialog is shown. The dialog offers
                // two exits: retry from the intro screen or go home.
                ERROR_MARVELL_PROVISIONING -> {
                    registrationViewModel.provisioningMarvellWorkFlowState =
                        UNINITIALIZED_MARVELL_PROVISIONING

                    val provisioningError = registrationViewModel.currentProvisioningError.value
                    registrationDialog?.let { dialog ->
                        context?.let { context ->
                            dialog.showProvisioningErrorDialog(
                                context,
                                provisioningError,
                                ::setUpNavigateToIntroProvisioningFragment,
                                ::setUpNavigateToHomeFragment
                            )
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Sends user to [R.id.action_provisioningRegistration_to_homeFragment]
     */
    private fun setUpNavigateToHomeFragment() {
        // If the view is already gone, view is null and this does nothing.
        view?.go(R.id.action_provisioningRegistration_to_homeFragment)
    }

    /**
     * Sends user to [R.id.action_provisioningRegistration_to_introProvisioningFragment]
     */
    private fun setUpNavigateToIntroProvisioningFragment() {
        // Used as the retry callback by every error dialog on this screen.
        view?.go(R.id.action_provisioningRegistration_to_introProvisioningFragment)
    }

    /**
     * Set up [RegistrationViewModel.provisionRealtekWorkflowState] for observing state change earlier in the provision work flow.
     */
    private fun setUpRealTekProvisionWorkflowModel() {
        // The Realtek chain has fewer steps than the Marvell one: initialize, connect to the
        // device, send the Wi-Fi credentials, disconnect, return to the original network and
        // confirm the device is online, and then register.
        registrationViewModel.provisionRealtekWorkflowState.observe(viewLifecycleOwner) {
            when (it) {
                READY_TO_INITIALIZE_REALTEK_PROVISIONING -> registrationViewModel.beginRealTekProvisioningInitialization()
                READY_TO_CONNECT_TO_REALTEK_DEVICE -> registrationViewModel.beginConnectToDevice()
                READY_TO_CONNECT_REALTEK_DEVICE_TO_WIFI -> registrationViewModel.beginConnectDeviceToWifi()
                READY_TO_DISCONNECT_FROM_REALTEK_DEVICE -> registrationViewModel.beginDisconnectFromDevice()
                READY_TO_CONNECT_TO_ORIGINAL_WIFI_REALTEK -> registrationViewModel.beginConnectToOriginalNetwork()
                READY_TO_CONFIRM_REALTEK_DEVICE_WIFI_CONNECTION -> registrationViewModel.beginConfirmDeviceConnected()
                // Uses the same handoff order as the Marvell branch: attach the observer, start
                // registration, then clear the Realtek state.
                READY_TO_REGISTER_REALTEK_DEVICE_TO_USER -> {
                    setUpRegistrationWorkflowModel()
                    registrationViewModel.setRegistrationWorkflowState(
                        READY_TO_INITIALIZE_REGISTRATION
                    )
                    registrationViewModel.provisioningRealtekWorkFlowState =
                        UNINITIALIZED_REALTEK_PROVISIONING
                }
                ERROR_REALTEK_PROVISIONING -> {

                    val provisioningError = registrationViewModel.currentProvisioningError.value

                    // Unlike the Marvell branch, this passes context straight through without
                    // checking it, and the Realtek state is reset only after the dialog call.
                    registrationDialog?.showProvisioningErrorDialog(
                        context,
                        provisioningError,
                        ::setUpNavigateToIntroProvisioningFragment,
                        ::setUpNavigateToHomeFragment)

                    registrationViewModel.provisioningRealtekWorkFlowState =
                        UNINITIALIZED_REALTEK_PROVISIONING
                }
                else -> {

                }
            }
        }
    }

    /**
     * Set up [RegistrationViewModel.registrationWorkflowState] for observing state change during registration state.
     */
    private fun setUpRegistrationWorkflowModel() {
        // Registration runs initialize, fetch the candidate, then register the device to the user.
        // Only the completion and error states reset the registration state.
        registrationViewModel.registrationWorkflowState.observe(viewLifecycleOwner) {
            when (it) {
                READY_TO_INITIALIZE_REGISTRATION -> {
                    registrationViewModel.beginRegistrationInitialization()
                }
                READY_TO_FETCH_CANDIDATE -> {
                    registrationViewModel.beginFetchRegistrationCandidate()
                }
                READY_TO_REGISTER_DEVICE_TO_USER -> {
                    registrationViewModel.beginRegisterDeviceToUser()
                }
                // On success the registration state is reset, the progress dialog is dismissed and
                // the user goes straight to the home screen.
                READY_TO_COMPLETE_REGISTRATION -> {
                    "Registration complete".logd("setUpRegistrationWorkflowModel")
                    registrationViewModel.setRegistrationWorkflowState(
                        UNINITIALIZED_REGISTRATION
                    )
                    registrationDialog?.dismissDialog()
                    view?.go(R.id.action_provisioningRegistration_to_homeFragment)
                }
                ERROR_REGISTRATION -> {
                    // The registration state is reset after the dialog is shown. The user then
                    // chooses to retry from the intro screen or go home.
                    val registrationError = registrationViewModel.currentRegistrationError.value

                    registrationDialog?.let { dialog ->
                        context?.let { context ->
                            dialog.showRegistrationErrorDialog(
                                context, registrationError,
                                ::setUpNavigateToIntroProvisioningFragment,
                                ::setUpNavigateToHomeFragment
                            )
                        }
                    }

                    registrationViewModel.setRegistrationWorkflowState(
                        UNINITIALIZED_REGISTRATION
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the view, then clears the binding so viewBinding
     * is not used after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        registrationDialog?.dismissDialog()
        _binding = null
    }

    /**
     * Order matters here: the binding and dialog come first, then the provisioning data, then the
     * determination observer, and the start state is set last, once the observer is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ToolbarBinding.bind(view)

        registrationDialog = RegistrationDialog()
        // The dialog gets the view lifecycle owner and the view model. It is shown only when a
        // context is available.
        context?.let {
            registrationDialog?.showDialog(it, viewLifecycleOwner, registrationViewModel)
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            // The toolbar's back arrow navigates back through the shared back() extension.
            view.back()
        }

        /**
         * Data template necessary to complete provisioning work flow.
         */
        val provisioningDataTemplate = ProvisioningTemplate(
            deviceSSID = provisioningSharedViewModel.deviceWifiInfo.value?.ssid,
            deviceBSSID = provisioningSharedViewModel.deviceWifiInfo.value?.bssid,
            devicePin = provisioningSharedViewModel.devicePinCode.value,
            wifiSSID = provisioningSharedViewModel.userWifiInfo.value?.ssid,
            wifiBSSID = provisioningSharedViewModel.userWifiInfo.value?.bssid,
            wifiPassword = provisioningSharedViewModel.userWifiPassword.value,
            wifiSecurityType = provisioningSharedViewModel.userWifiSecurity.value
        )

        // Every template field may be null, because each one is read with a safe call or as a raw
        // LiveData value. The view model receives the data as it is.
        registrationViewModel.provisioningData = provisioningDataTemplate

        "provisioningDataTemplate: $provisioningDataTemplate".d("ProvisioningRegistrationFragment")
        "provisionData: ${registrationViewModel.provisionData.value}".d("ProvisioningRegistrationFragment")

        // The observer is attached before the start state is set so that it can react to the first
        // state set below.
        setUpDeterminationWorkflowModel()
        registrationViewModel.determinationWorkFlowState = READY_TO_CHECK_PAIRING_STATUS
    }
}
