/*
 * Holds the LiveData that the home, room and device screens observe, and the enums used as state
 * values in several of them. Each begin* method launches a coroutine in viewModelScope and passes
 * its Int argument, together with this ViewModel, to a HomeDetailRepository call. That work is
 * cancelled when the ViewModel is cleared. setDeviceList is the only shown method that writes a
 * holder directly. Every holder starts empty, so observers get nothing until something sets or
 * posts a value.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.cloud.HomeRepository
import app.device.settings.DeviceAdvancedTogglingData
import app.device.settings.DeviceInfoData
import app.device.settings.DeviceTogglingData
import app.home.control.HomeDetailRepository
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both repositories come from the caller, but the shown methods only call detailRepository.
 */
class HomeViewModel(
    val repository : HomeRepository,
    val detailRepository : HomeDetailRepository)
    : ViewModel() {

        val isSixteenNine : MutableLiveData<Boolean> = MutableLiveData()
        val deviceList : MutableLiveData<List<AylaDevice>> = MutableLiveData()
        val home : MutableLiveData<Home> = MutableLiveData()
        val selectedHome : MutableLiveData<Home> = MutableLiveData()

        val homeList : MutableLiveData<List<Home>> = MutableLiveData()
        val homeData : MutableLiveData<HomeData> = MutableLiveData()
        val isLoading : MutableLiveData<Boolean> = MutableLiveData()
        val homeDataState : MutableLiveData<HomeDataState> = MutableLiveData()
        val homeCreationState : MutableLiveData<HomeCreationState> = MutableLiveData()
        val homeRenameState : MutableLiveData<HomeRenameState> = MutableLiveData()
        val homeRemoveState : MutableLiveData<HomeRemoveState> = MutableLiveData()
        val room : MutableLiveData<Room> = MutableLiveData()
        val roomList : MutableLiveData<List<Room>> = MutableLiveData()
        val roomRenameState : MutableLiveData<RoomRenameState> = MutableLiveData()
        val device : MutableLiveData<AylaDevice> = MutableLiveData()
        val detailDeviceState : MutableLiveData<DetailDeviceSetupState> = MutableLiveData()
        val deviceState : MutableLiveData<DeviceInfoData> = MutableLiveData()
        val deviceStatus : MutableLiveData<DeviceTogglingData> = MutableLiveData()
        val deviceSetting : MutableLiveData<DeviceAdvancedTogglingData> = MutableLiveData()
    /**
     * These three are var, so the holder itself can be replaced. Observers attached to the old
     * holder would then miss values sent to the new one.
     */
    var isSaving : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var isDimming : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var isToggling : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        val fanRenameState  : MutableLiveData<FanRenameState> = MutableLiveData()
        val lightRenameState : MutableLiveData<LightRenameState> = MutableLiveData()
        val deviceRemovalState : MutableLiveData<DeviceRemovalState> = MutableLiveData()


    enum class DeviceRemovalState {
        READY_TO_UNREGISTER_DEVICE,
        UNREGISTERED_DEVICE,
        UNINITIALIZED_DEVICE_REMOVAL
    }

    // Publishes the list on the main thread and logs the holder it was posted to.
    fun setDeviceList(deviceList: List<AylaDevice>) = viewModelScope.launch(Dispatchers.Main) {
        // postValue queues the list for the main thread rather than setting it at once. A read of
        // deviceList.value right after this call can still return the previous list, even though
        // this coroutine already runs on Main.
        this@HomeViewModel.deviceList.postValue(deviceList)
        val value = "isDeviceList ${this@HomeViewModel.deviceList}"
        Timber.d("thread ${Thread.currentThread()} | setDeviceList : $value")
    }

    /**
     * viewModelScope uses the main dispatcher, so the repository call starts on the main thread.
     * Any switch to another thread is left to the repository.
     */
    fun beginDetailHomeInitialization() = viewModelScope.launch {
        detailRepository.getDeviceConfigurations(
            this@HomeViewModel)
    }

    /**
     * Like the other begin* methods, this passes value on unchanged. What each number means is
     * decided inside the repository.
     */
    fun beginHomeAudioFeedbackToggling(value : Int) = viewModelScope.launch {
        detailRepository.toggleAudioFeedback(
            value,
            this@HomeViewModel
        )
    }

    fun beginHomeChangeFanDirection(value : Int) = viewModelScope.launch {
        detailRepository.changeFanDirection(
            value,
            this@HomeViewModel
        )
    }

    fun beginHomeSetDimming(value : Int) = viewModelScope.launch {
        detailRepository.setDimming(
            value,
            this@HomeViewModel
        )
    }

    fun beginHomeToggleIllumination(value : Int) = viewModelScope.launch {
        detailRepository.homeToggleIllumination(
            value,
            this@HomeViewModel)
    }

    fun beginHomeToggleSpeed(value : Int) = viewModelScope.launch {
        detailRepository.homeToggleSpeed(
            value,
            this@HomeViewModel)
    }

    /**
     * HomeDataState has no success value. Its two values besides the ready one name a sign-out
     * failure and a null result.
     */
    enum class HomeDataState {
        READY_TO_GET_HOME_DATA,
        FAILED_HOME_DATA_SIGN_OUT,
        GET_HOME_DATA_NULL
    }

    /**
     * The creation, rename and removal states each pair a READY_TO_ value with one success value
     * and one failure value.
     */
    enum class HomeCreationState {
        READY_TO_CREATE_NEW_HOME,
        NEW_HOME_CREATION_SUCCEEDED,
        NEW_HOME_CREATED_FAILED
    }

    enum class HomeRenameState {
        READY_TO_RENAME_HOME,
        HOME_RENAME_SUCCEEDED,
        HOME_RENAME_FAILED
    }

    enum class HomeRemoveState {
        READY_TO_REMOVE_HOME,
        HOME_REMOVE_SUCCEEDED,
        HOME_REMOVE_FAILED
    }

    enum class RoomRenameState {
        READY_TO_RENAME_ROOM,
        ROOM_RENAME_SUCCEEDED,
        ROOM_RENAME_FAILED
    }

    /**
     * With only one constant, this state can mark readiness but cannot report an outcome.
     */
    enum class DetailDeviceSetupState {
        READY_TO_SET_UP_DETAIL_DEVICE
    }
    /**
     * The fan and light rename states start from an UNINITIALIZED_ value rather than a READY_TO_
     * one.
     */
    enum class FanRenameState {
        UNINITIALIZED_FAN_RENAME,
        SUCCESSFULLY_RENAMED_FAN,
        UNSUCCESSFULLY_RENAMED_FAN
    }
    enum class LightRenameState {
        UNINITIALIZED_LIGHT_RENAME,
        SUCCESSFULLY_RENAMED_LIGHT,
        UNSUCCESSFULLY_RENAMED_LIGHT
    }

}
