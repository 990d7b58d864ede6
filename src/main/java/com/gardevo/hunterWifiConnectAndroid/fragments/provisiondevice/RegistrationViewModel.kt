/*
 * Holds the shared state of a device setup flow as LiveData, and hands the work of each step to
 * one of four repositories. Each begin method passes this ViewModel itself to a repository, which
 * reports its progress back by calling the set methods here. Each set method launches a coroutine
 * on the main dispatcher that assigns one LiveData and logs the new value through Timber. Four
 * workflow enums, for chip determination, Realtek provisioning, Marvell provisioning and
 * registration, are published through their own LiveData so that observers can react to each step.
 * Because assignments are posted, a value read right after a set call can still be the previous
 * one unless the returned Job is joined.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.setup.AylaRegistrationCandidate
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellPayloadHolder
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellProvisioningRepository
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellSessionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The four repositories are held for the ViewModel's lifetime. Coroutines launched in
 * viewModelScope to call them are cancelled when the ViewModel is cleared, and that stops any step
 * still running.
 */
class RegistrationViewModel(private val determinationRepository: DeterminationRepository, private val realtekProvisioningRepository: RealtekProvisioningRepository, private val marvelProvisioningRepository: MarvellProvisioningRepository,
                                                 private val registrationRepository: RegistrationRepository) : ViewModel()
{

    /**
     * Settings for the device being provisioned. The value is null until setProvisioningData runs,
     * and setProvisioningDataDeviceSSID later edits this same object in place.
     */
    private val _provisionData = MutableLiveData<ProvisioningTemplate?>()
    val provisionData: LiveData<ProvisioningTemplate?>
        get() = _provisionData

    /**
     * Nullable, so observers can tell a chip type that is not yet known (null) from a confirmed
     * non-Realtek device (false).
     */
    private val _isRealtekDevice = MutableLiveData<Boolean?>()
    val isRealtekDevice: LiveData<Boolean?>
        get() = _isRealtekDevice

    private val _determineWorkflowState = MutableLiveData<DetermineDeviceWorkflowState?>()
    val determineWorkflowState: LiveData<DetermineDeviceWorkflowState?>
        get() = _determineWorkflowState

    private val _currentDialogStatus = MutableLiveData<String?>()
    val currentDialogStatus: LiveData<String?>
        get() = _currentDialogStatus

    /**
     * Determination, provisioning and registration errors are kept in three separate integer
     * LiveData fields, each null until its first report, so a failure in one phase is not
     * published to another phase's observers.
     */
    private val _determinationError = MutableLiveData<Int?>()
    val determinationError: LiveData<Int?>
        get() = _determinationError

    private val _currentProvisioningError = MutableLiveData<Int?>()
    val currentProvisioningError: LiveData<Int?>
        get() = _currentProvisioningError

    /**
     * The registration token, secure session and payload holder are passed from one Marvell step
     * to the next. This class only stores them and never reads their contents beyond logging them.
     */
    private val _regToken = MutableLiveData<String?>()
    val regToken: LiveData<String?>
        get() = _regToken


    private val _secureSession = MutableLiveData<MarvellSessionData?>()
    val secureSession: LiveData<MarvellSessionData?>
        get() = _secureSession

    private val _payloadHolder = MutableLiveData<MarvellPayloadHolder?>()
    val payloadHolder: LiveData<MarvellPayloadHolder?>
        get() = _payloadHolder

    /**
     * The two vendor workflows have separate state holders, so a Realtek state and a Marvell state
     * can both be non-null at the same time.
     */
    private val _provisionRealtekWorkflowState = MutableLiveData<ProvisionRealTekWorkflowState?>()
    val provisionRealtekWorkflowState: LiveData<ProvisionRealTekWorkflowState?>
        get() = _provisionRealtekWorkflowState

    private val _provisionMarvellWorkflowState = MutableLiveData<ProvisionMarvellWorkflowState?>()
    val provisionMarvellWorkflowState: LiveData<ProvisionMarvellWorkflowState?>
        get() = _provisionMarvellWorkflowState

    /** The workflow states and the provisioning data in the property form the repositories and the fragment assign them in. */
    var provisioningRealtekWorkFlowState: ProvisionRealTekWorkflowState?
        get() = provisionRealtekWorkflowState.value
        @JvmName("assignProvisioningRealtekWorkFlowState") set(state) { setProvisioningRealtekWorkFlowState(state!!) }
    var provisioningMarvellWorkFlowState: ProvisionMarvellWorkflowState?
        get() = provisionMarvellWorkflowState.value
        @JvmName("assignProvisioningMarvellWorkFlowState") set(state) { setProvisioningMarvellWorkFlowState(state!!) }
    /**
     * Like the property above, the getter reads the LiveData directly, and the setter posts the
     * change and rejects null.
     */
    var determinationWorkFlowState: DetermineDeviceWorkflowState?
        get() = determineWorkflowState.value
        @JvmName("assignDeterminationWorkFlowState") set(state) { setDeterminationWorkFlowState(state!!) }
    var provisioningData: ProvisioningTemplate?
        get() = provisionData.value
        /**
         * A null assignment throws instead of clearing the template, so a template can only be
         * replaced and never removed through this property.
         */
        @JvmName("assignProvisioningData") set(data) { setProvisioningData(data!!) }

    /**
     * The setup token and the Realtek DSN are plain strings stored as they are. This class
     * performs no validation or trimming on them.
     */
    private val _currentSetupToken = MutableLiveData<String?>()
    val currentSetupToken: LiveData<String?>
        get() = _currentSetupToken

    private val _currentRealtekDSN = MutableLiveData<String?>()
    val currentRealtekDSN: LiveData<String?>
        get() = _currentRealtekDSN

    private val _currentRegistrationError = MutableLiveData<Int?>()
    val currentRegistrationError: LiveData<Int?>
        get() = _currentRegistrationError

    /**
     * The registration candidate, registration data and registered device are filled in by the
     * registration repository as registration moves forward.
     */
    private val _currentAylaCandidate = MutableLiveData<AylaRegistrationCandidate?>()
    val currentAylaCandidate: LiveData<AylaRegistrationCandidate?>
        get() = _currentAylaCandidate

    private val _registrationData = MutableLiveData<RegistrationTemplate?>()
    val registrationData: LiveData<RegistrationTemplate?>
        get() = _registrationData

    private val _newlyRegisteredDevice = MutableLiveData<AylaDevice?>()
    val newlyRegisteredDevice: LiveData<AylaDevice?>
        get() = _newlyRegisteredDevice

    private val _registrationWorkflowState = MutableLiveData<RegistrationWorkflowState?>()
    val registrationWorkflowState: LiveData<RegistrationWorkflowState?>
        get() = _registrationWorkflowState

    /**
     * Dispatchers.Main, unlike Main.immediate, always posts to the main looper. For example, a
     * call made on the main thread returns a Job while provisionData still holds the old template,
     * and the new value lands on a later loop pass. Calling join on the Job waits for it.
     */
    fun setProvisioningData(template: ProvisioningTemplate) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _provisionData.value = template
            val value = "provisionData ${provisionData.value}"
            val message = "thread " + " | " + "setProvisioningData" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Changes a field on the current template without reassigning the LiveData, so observers are
     * not notified. If no template has been set yet, the safe call makes this a no-op and the log
     * shows null.
     */
    fun setProvisioningDataDeviceSSID(updatedString: String) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _provisionData.value?.deviceSSID = updatedString
            val value = "deviceBSSID ${provisionData.value?.deviceSSID}"
            val message = "thread " + " | " + "setProvisioningDataDeviceSSID" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Posts the chip-type result. Like every setter here, it can be called from any thread,
     * because the assignment itself runs on the main dispatcher.
     */
    fun setRealtekDevice(state: Boolean) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _isRealtekDevice.value = state
            val value = "isRealtekDevice: ${isRealtekDevice.value}"
            val message = "thread " + " | " + "setRealtekDevice" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Determination steps report their next state here, and observers of determineWorkflowState
     * decide which begin method runs next.
     */
    fun setDeterminationWorkFlowState(workflowState: DetermineDeviceWorkflowState) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _determineWorkflowState.value = workflowState
            val value = "determineWorkflowState: ${determineWorkflowState.value}"
            val message = "thread " + " | " + "setDeterminationWorkFlowState" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Stores the latest text for a progress dialog. Each call replaces the previous message, and
     * no history is kept.
     */
    fun setCurrentDialogStatus(dialogMessage: String) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _currentDialogStatus.value = dialogMessage
            val value = "currentDialogStatus: ${currentDialogStatus.value}"
            val message = "thread " + " | " + "setCurrentDialogStatus" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Setting the same code twice still reassigns the LiveData, so observers receive the repeated
     * value again.
     */
    fun setDeterminationError(errorMessage: Int) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _determinationError.value = errorMessage
            val value = "determinationError: ${determinationError.value}"
            val message = "thread " + " | " + "setDeterminationError" + " : " + value
            Timber.d(message)
        }
    }
    fun setCurrentProvisioningError(errorMessage: Int) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _currentProvisioningError.value = errorMessage
            val value = "currentProvisioningError ${currentProvisioningError.value}"
            val message = "thread " + " | " + "setCurrentProvisioningError" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Keeps the Marvell session object so that later steps run by the same repository can retrieve
     * it through secureSession.
     */
    fun setSecureSessionData(session: MarvellSessionData) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _secureSession.value = session
            val value = "isSecureSession ${secureSession.value}"
            val message = "thread " + " | " + "setSecureSessionData" + " : " + value
            Timber.d(message)
        }
    }
    fun setPayloadHolder(payload: MarvellPayloadHolder) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _payloadHolder.value = payload
            val value = "payloadHolder ${payloadHolder.value}"
            val message = "thread " + " | " + "setPayloadHolder" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * The token is stored as given, and an empty string is accepted like any other value.
     */
    fun setRegToken(reg: String) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _regToken.value = reg
            val value = "regToken $regToken"
            val message = "thread " + " | " + "setRegToken" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Posted like the other setters, so two quick calls from different threads apply in the order
     * their coroutines are dispatched on the main thread.
     */
    fun setProvisioningRealtekWorkFlowState(workflowState: ProvisionRealTekWorkflowState) : Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _provisionRealtekWorkflowState.value = workflowState
            val value = "provisionRealtekWorkflowState: ${provisionRealtekWorkflowState.value}"
            val message = "thread " + " | " + "setProvisioningRealtekWorkFlowState" + " : " + value
            Timber.d(message)
        }
    }
    fun setProvisioningMarvellWorkFlowState(workflowState: ProvisionMarvellWorkflowState): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _provisionMarvellWorkflowState.value = workflowState
            val value = "provisionMarvellWorkflowState: ${provisionMarvellWorkflowState.value}"
            val message = "thread " + " | " + "setProvisioningMarvellWorkFlowState" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * The setup token replaces any earlier one. The Realtek DSN below is handled the same way.
     */
    fun setCurrentSetupToken(token: String) : Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _currentSetupToken.value = token
            val value = "currentSetupToken ${currentSetupToken.value}"
            val message = "thread " + " | " + "setCurrentSetupToken" + " : " + value
            Timber.d(message)
        }
    }
    fun setCurrentRealtekDSN(dsn: String): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _currentRealtekDSN.value = dsn
            val value = "currentRealtekDSN ${currentRealtekDSN.value}"
            val message = "thread " + " | " + "setCurrentRealtekDSN" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Registration failures are kept apart from the determination and provisioning error fields.
     */
    fun setCurrentRegistrationError(errorMessage: Int): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _currentRegistrationError.value = errorMessage
            val value = "currentRegistrationError ${currentRegistrationError.value}"
            val message = "thread " + " | " + "setCurrentRegistrationError" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * Holds the candidate fetched by beginFetchRegistrationCandidate until the register step uses
     * it.
     */
    fun setCurrentAylaCandidate(candidate: AylaRegistrationCandidate): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _currentAylaCandidate.value = candidate
            val value = "currentAylaCandidate ${currentAylaCandidate.value}"
            val message = "thread " + " | " + "setCurrentAylaCandidate" + " : " + value
            Timber.d(message)
        }
    }
    fun setRegistrationData(regData: RegistrationTemplate): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _registrationData.value = regData
            val value = "registrationData ${registrationData.value}"
            val message = "thread " + " | " + "setRegistrationData" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * After a successful registration, the resulting device is published here for observers.
     */
    fun setNewlyRegisteredDevice(device: AylaDevice): Job{
        return viewModelScope.launch(Dispatchers.Main) {
            _newlyRegisteredDevice.value = device
            val value = "newlyRegisteredDevice: ${newlyRegisteredDevice.value}"
            val message = "thread " + " | " + "setNewlyRegisteredDevice" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * This is the last workflow state holder. Its states are listed in RegistrationWorkflowState
     * at the bottom of the class.
     */
    fun setRegistrationWorkflowState(workflowState: RegistrationWorkflowState): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            _registrationWorkflowState.value = workflowState
            val value = "registrationWorkflowState $registrationWorkflowState"
            val message = "thread " + " | " + "setRegistrationWorkflowState" + " : " + value
            Timber.d(message)
        }
    }
    /**
     * The begin methods launch in viewModelScope, which uses the main dispatcher by default. Each
     * passes this ViewModel so the repository can publish results through the set methods, and the
     * returned Job lets a caller cancel or wait for the step.
     */
    fun beginDetermineChipType(): Job {
        return viewModelScope.launch {
            determinationRepository.determineSimpleConnectChipType(viewModel = this@RegistrationViewModel)
        }
    }
    /**
     * The pairing check goes to the same determination repository as the chip-type check, but
     * through a separate entry point.
     */
    fun beginDeterminePairingStatus() : Job{
        return viewModelScope.launch {
            determinationRepository.determineCheckPairingStatus(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginRealTekProvisioningInitialization(): Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningRealtekInitialization(this@RegistrationViewModel)
        }
    }
    /**
     * Runs synchronously on the caller's thread and returns nothing, unlike most begin methods.
     * Any waiting inside the repository call blocks the caller.
     */
    fun beginMarvellProvisioningInitialization() {
        marvelProvisioningRepository.provisioningMarvellInitialization(viewModel = this@RegistrationViewModel)
    }

    /**
     * The Realtek connect, Wi-Fi, confirm, disconnect and reconnect steps each make one call to
     * the Realtek repository. The order in which they run depends on the workflow states the
     * repository publishes.
     */
    fun beginConnectToDevice(): Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningConnectToDevice(this@RegistrationViewModel)
        }
    }
    fun beginConnectDeviceToWifi(): Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningConnectDeviceToWifi(this@RegistrationViewModel)
        }
    }

    /**
     * Reconnecting goes to the Marvell repository, even though it sits among the Realtek steps.
     */
    fun beginReconnectingToDevice(): Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisionReconnectingToDevice(viewModel = this@RegistrationViewModel)
        }
    }

    fun beginConfirmDeviceConnected(): Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningConfirmDeviceConnected(this@RegistrationViewModel)
        }
    }
    fun beginDisconnectFromDevice(): Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningDisconnectFromDevice(this@RegistrationViewModel)
        }
    }

    fun beginConnectToOriginalNetwork() : Job {
        return viewModelScope.launch {
            realtekProvisioningRepository.provisioningReconnectToOriginalNetwork(this@RegistrationViewModel)
        }
    }

    /**
     * Passes Dispatchers.Main explicitly, so the repository call is posted rather than started
     * immediately, even when this method is called on the main thread.
     */
    fun beginMarvellConnectToDevice(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            marvelProvisioningRepository.provisioningMarvellConnectToDevice(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginMarvellConnectDeviceToWifi() : Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisionMarvellConnectDeviceToUserWifi(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginMarvellConfirmDeviceWifiConnection(): Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisioningMarvellConfirmDeviceWifiConnection(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginMarvellConnectToOriginalNetwork(): Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisioningMarvellConnectToOriginalNetwork(viewModel = this@RegistrationViewModel)
        }
    }
    /**
     * A separate entry point that the Marvell repository can use when the device's Wi-Fi
     * connection succeeds on an older Android device.
     */
    fun beginPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection(): Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisioningPreAndroid10DisconnectOnSuccessfulDeviceToWifiConnection(viewModel = this@RegistrationViewModel)
        }
    }
    /**
     * The session created in this step is expected to come back through setSecureSessionData
     * before the later Marvell steps read secureSession.
     */
    fun beginMarvellCreateSecureSessionWithDevice() : Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisionMarvellCreateSecureSessionWithDevice(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginMarvellFetchDeviceRegistrationToken(): Job {
        return viewModelScope.launch {
            marvelProvisioningRepository.provisioningMarvellFetchUsersRegistrationToken(viewModel = this@RegistrationViewModel)
        }
    }

    /**
     * Like the Marvell initialization, this call runs synchronously without a coroutine and
     * returns Unit instead of a Job.
     */
    fun beginRegistrationInitialization() {
        registrationRepository.registeringInitialization(viewModel = this@RegistrationViewModel)
    }


    /**
     * Fetching the candidate and registering the device run as separate coroutines, so they do not
     * run in sequence unless the second is started after the first publishes its state.
     */
    fun beginFetchRegistrationCandidate(): Job {
        return viewModelScope.launch {
            registrationRepository.registeringFetchRegistrationCandidate(viewModel = this@RegistrationViewModel)
        }
    }
    fun beginRegisterDeviceToUser(): Job {
        return viewModelScope.launch {
            registrationRepository.registeringRegisterDeviceToUser(viewModel = this@RegistrationViewModel)
        }
    }

    /**
     * States for the chip and pairing determination phase. The repositories publish them through
     * setDeterminationWorkFlowState.
     */
    enum class DetermineDeviceWorkflowState {
        READY_TO_CHECK_PAIRING_STATUS,
        READY_TO_DETERMINE_CHIP_TYPE,
        SUCCESSFULLY_DETERMINED_CHIP_TYPE,
        UNSUCCESSFULLY_DETERMINED_CHIP_TYPE,
        UN_INITIALIZE_CHIP_TYPE_DETERMINATION
    }
    /**
     * States for the Realtek provisioning path. ERROR and UNINITIALIZED are separate values, so
     * observers can tell a failed run from one that never started.
     */
    enum class ProvisionRealTekWorkflowState {
        READY_TO_INITIALIZE_REALTEK_PROVISIONING,
        READY_TO_CONNECT_TO_REALTEK_DEVICE,
        READY_TO_CONNECT_REALTEK_DEVICE_TO_WIFI,
        READY_TO_DISCONNECT_FROM_REALTEK_DEVICE,
        READY_TO_CONNECT_TO_ORIGINAL_WIFI_REALTEK,
        READY_TO_CONFIRM_REALTEK_DEVICE_WIFI_CONNECTION,
        READY_TO_REGISTER_REALTEK_DEVICE_TO_USER,
        ERROR_REALTEK_PROVISIONING,
        UNINITIALIZED_REALTEK_PROVISIONING
    }
    /**
     * States for the Marvell provisioning path, which has separate success states for Android Q
     * and later and for versions before Android 10.
     */
    enum class ProvisionMarvellWorkflowState {
        READY_TO_INITIALIZE_MARVELL_PROVISIONING,
        READY_TO_CONNECT_TO_MARVELL_DEVICE,
        READY_TO_GENERATE_SESSION_KEYS,
        READY_TO_CONNECT_MARVELL_DEVICE_TO_WIFI,
        READY_TO_POST_ANDROID_Q_WIFI_SUCCESS,
        READY_TO_POST_PRE_ANDROID_10_WIFI_SUCCESS,
        READY_TO_RECONNECT_TO_MARVELL_DEVICE,
        READY_TO_CONFIRM_MARVELL_DEVICE_WIFI_CONNECTION,
        READY_TO_FETCH_MARVELL_REGISTRATION_TOKEN,
        READY_TO_CONNECT_TO_ORIGINAL_WIFI_MARVELL,
        READY_TO_REGISTER_MARVELL_TO_USER,
        ERROR_MARVELL_PROVISIONING,
        UNINITIALIZED_MARVELL_PROVISIONING
    }
    /**
     * States for registering a provisioned device to the user. They are published through
     * registrationWorkflowState.
     */
    enum class RegistrationWorkflowState{
        READY_TO_INITIALIZE_REGISTRATION,
        READY_TO_FETCH_CANDIDATE,
        READY_TO_REGISTER_DEVICE_TO_USER,
        READY_TO_COMPLETE_REGISTRATION,
        ERROR_REGISTRATION,
        UNINITIALIZED_REGISTRATION
    }

}
