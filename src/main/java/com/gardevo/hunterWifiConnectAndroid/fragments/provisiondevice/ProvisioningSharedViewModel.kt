package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardevo.hunterWifiConnectAndroid.data.model.SimpleScanResult
import app.wifi.setup.SecurityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared between the provisioning fragments so the device info, the user's network choice and the
 * scan results survive moving from one screen to the next. Observers see only LiveData; writes go
 * through the set...Value methods.
 */
class ProvisioningSharedViewModel : ViewModel {

    /**This is a IMMUTABLE (can't be modified!) reference to a
     * repository that is injected via constructor of viewModel
     * of our choice.. we can use this to talk with our repository
     */
    private val repository: ProvisioningSharedRepository

    /**
     * This is our constructor.. the repository is passed in here
     * (constructor injection)
     */
    constructor(repository : ProvisioningSharedRepository) : super() {
        this.repository = repository
    }

    /*
    Outcome of collecting the user's Wifi information
     */
    enum class UserWifiStatusWorkflow {
        /**
         * Set through setUserWifiStatusWorkflow so observers can tell a found network from a
         * failed lookup and from a null result.
         */
        SUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA,
        UNSUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA,
        NULL_FOUND_USER_N_COLLECTED_DATA
    }

    /**
     * This is our List of AccessPoints that we have found
     */
    private val _accessPointList = MutableLiveData<List<SimpleScanResult>>()

    /**DeviceWifiInfo is our object the holds our On board devices Wifi
     * AccessPoint Information
     */
    private val _deviceWifiInfo = MutableLiveData<DeviceConnectionInfo>()

    /**DevicePinCode is the pin code of our on board Wifi device
     */
    private val _devicePinCode = MutableLiveData<String>()

    /**_userWifiInfo is the WifiNetwork that is being used along with our local Wifi Device
     * to provision the OnBoardNetworkForMobileDevice for
     * our customers WifiNetwork
     */
    private val _userWifiInfo = MutableLiveData<DeviceConnectionInfo>()

    /**
     * userWifiPassword is the password for the WifiNetwork
     * that is being provisioned
     */
    private val _userWifiPassword = MutableLiveData<String>()

    /**
     * _userWifiSecurity is the security format of our WifiNetwork
     * that we are trying to provision!
     */
    private val _userWifiSecurity = MutableLiveData<SecurityType>()

    /**status of our user wifi information
     * if it was null when displayed, seccessfully displayed, etc!
     */
    private val _userWifiStatusWorkflow = MutableLiveData<UserWifiStatusWorkflow>()

    /**manages the state of our Swipe Refresh
     */
    private val _swipeRefreshEnabled = MutableLiveData<Boolean>()


    /* getters */

    val accessPointList: LiveData<List<SimpleScanResult>> get() = _accessPointList

    val devicePinCode: LiveData<String> get() = _devicePinCode

    val deviceWifiInfo: LiveData<DeviceConnectionInfo> get() = _deviceWifiInfo

    val swipeRefreshEnabled: LiveData<Boolean> get() = _swipeRefreshEnabled

    val userWifiInfo: LiveData<DeviceConnectionInfo> get() = _userWifiInfo

    val userWifiPassword: LiveData<String> get() = _userWifiPassword

    val userWifiSecurity: LiveData<SecurityType> get() = _userWifiSecurity

    val userWifiStatusWorkflow: LiveData<UserWifiStatusWorkflow> get() = _userWifiStatusWorkflow


    /*
    setters
     */

    /** use to start scanning for access points */
    fun beginAccessPointScanning() : Job {
        // Launched in viewModelScope, so the scan is cancelled when the view model is cleared; the
        // returned Job can also be cancelled by the caller.
        return viewModelScope.launch {
            // The repository receives this view model and reports results back through the
            // set...Value methods, so a scan's outcome arrives asynchronously and not as a return
            // value.
            repository.provisioningSharedAccessPointScanning(this@ProvisioningSharedViewModel)
        }
    }

    fun beginCollectUserWifiInformation(wifiName : String) : Job {
        return viewModelScope.launch {
            // Results come back through setUserWifiInfoValue, setUserWifiStatusWorkflow and the
            // other setters, not as a return value.
            repository.wifiConfirmation(wifiName, this@ProvisioningSharedViewModel)
        }
    }

    fun setAccessPointListValue(accessPoints: List<SimpleScanResult>) : Job {
        // Runs on Dispatchers.Main because MutableLiveData.value may only be assigned on the main
        // thread; this lets the repository call these setters from any coroutine context. The
        // returned Job lets a caller join() before reading the value back.
        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._accessPointList.value = accessPoints

            // The read-back happens in the same main-thread coroutine right after the assignment,
            // so it logs the value just stored.
            Timber.d("thread ${Thread.currentThread().name} | setAccessPointListValue : accessPointList ${accessPointList.value}")
        }
    }

    fun setDevicePinCodeValue(pinCode: String) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._devicePinCode.value = pinCode

            Timber.d("thread ${Thread.currentThread().name} | setDevicePinCodeValue : devicePinCode ${devicePinCode.value}")
        }
    }

    fun setDeviceWifiInfoValue(wifiInfo: DeviceConnectionInfo) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._deviceWifiInfo.value = wifiInfo

            Timber.d("thread ${Thread.currentThread().name} | setDeviceWifiInfoValue : deviceWifiInfo ${deviceWifiInfo.value}")
        }
    }

    /**
     * Observers use this to enable or disable swipe-to-refresh, so a refresh cannot be started
     * again while a scan is running.
     */
    fun setSwipeRefreshEnabledValue(enabledState: Boolean) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._swipeRefreshEnabled.value = enabledState

            Timber.d("thread ${Thread.currentThread().name} | setSwipeRefreshEnabledValue : swipeRefreshEnabled ${swipeRefreshEnabled.value}")
        }
    }

    fun setUserWifiInfoValue(wifiInfo: DeviceConnectionInfo) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._userWifiInfo.value = wifiInfo

            Timber.d("thread ${Thread.currentThread().name} | setUserWifiInfoValue : userWifiInfo ${userWifiInfo.value}")
        }
    }

    fun setUserWifiPasswordValue(wifiPassword: String) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._userWifiPassword.value = wifiPassword

            // The password is never written to the log; only a placeholder appears, unlike the
            // other setters, which log the stored value.
            Timber.d("thread ${Thread.currentThread().name} | setUserWifiPasswordValue : userWifiPassword <hidden>")
        }
    }

    fun setUserWifiSecurity(wifiSecurity: SecurityType) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._userWifiSecurity.value = wifiSecurity

            Timber.d("thread ${Thread.currentThread().name} | setUserWifiSecurity : userWifiSecurity ${userWifiSecurity.value}")
        }
    }

    /**
     * The last value sent is kept, so an observer that subscribes late still gets the most recent
     * workflow outcome.
     */
    fun setUserWifiStatusWorkflow(workflow: UserWifiStatusWorkflow) : Job {

        return viewModelScope.launch(Dispatchers.Main) {
            this@ProvisioningSharedViewModel._userWifiStatusWorkflow.value = workflow

            Timber.d("thread ${Thread.currentThread().name} | setUserWifiStatusWorkflow : userWifiStatusWorkflow ${userWifiStatusWorkflow.value}")
        }
    }


}
