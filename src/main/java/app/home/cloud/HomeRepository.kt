/*
 * Keeps a screen's view model in step with the home layout stored in the cloud and with the device
 * list from the Ayla device manager. Home data arrives as a JSON string through
 * handleGetHomeDataSuccess or handleGetHomeDataError, which either retry by moving homeDataState
 * back to READY_TO_GET_HOME_DATA or pass data to formatHomeData. formatHomeData decodes the
 * string, adds a default home and default rooms where they are missing, and publishes the result.
 * addManagerAndDeviceListeners must run first: it stores the view model that fetchDevices later
 * writes the device list into. Both result handlers share retryCount, so retries from either path
 * add up.
 */
package app.home.cloud

import app.wifi.setup.ApiConstants
import app.wifi.setup.DebugLog
import app.device.DeviceManager
import app.homedata.HomeDataApi
import app.wifi.setup.logMethodName
import app.wifi.setup.checkAndJoinThreadName
import com.mitenia.aylasdk.AylaDatum
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.AylaDeviceManager
import com.mitenia.aylasdk.change.Change
import com.mitenia.aylasdk.change.ListChange
import com.mitenia.aylasdk.error.AylaError
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.UUID

//Listens to the Ayla device manager and turns the cloud home data into HomeViewModel state.
class HomeRepository(val homeAndRoomManager : HomeDataApi, val deviceManager: DeviceManager) : AylaDeviceManager.DeviceManagerListener,
    AylaDevice.DeviceChangeListener {
    /**
     * Retry counter shared by both home-data handlers; each retry adds one, and nothing in this
     * class resets it.
     */
    var retryCount = 0
    /**
     * Set by addManagerAndDeviceListeners and read by fetchDevices; the home-data handlers use the
     * view model passed to them instead.
     */
    var homeViewModel: HomeViewModel? = null
    //Function to create a default Home with a default room
    fun createDefaultHome(name: String?): Home {
        "".checkAndJoinThreadName("addDefaultHome").logMethodName()
        // Seconds since the epoch; the same value fills both Int timestamp fields of the room and
        // of the home.
        val timeStamp = System.currentTimeMillis() / 1000L
        // Going through a string makes toInt throw once the seconds exceed Int.MAX_VALUE
        // (2147483647), and the catch then stores 0.
        val timeStamps = try {
            timeStamp.toString().toInt()
        } catch (e: Exception) {
            0
        }



        val defaultRoom = Room(
            timeStamps,
            "Primary Room",
            mutableListOf(), // Empty list of devices
            timeStamps,
            UUID.randomUUID().toString()
        )

        // Both null and "" fall back to the name "Primary Home"; any other name is used as given,
        // and each call gets a fresh UUID and its own default room.
        return if (name.isNullOrEmpty()) {
            Home(
                timeStamps,
                "Primary Home",
                mutableListOf(defaultRoom),
                timeStamps,
                UUID.randomUUID().toString()
            )
        } else {
            Home(
                timeStamps,
                name,
                mutableListOf(defaultRoom),
                timeStamps,
                UUID.randomUUID().toString()
            )
        }
    }

    //Function to create a default room
    private fun defaultRoom(): Room {
        "".checkAndJoinThreadName("defaultRoom").logMethodName()
        val timeStamp = System.currentTimeMillis() / 1000L
        // Same conversion as createDefaultHome: the timestamp becomes 0 if the seconds no longer
        // fit in an Int.
        val timeStamps = try {
            timeStamp.toString().toInt()
        } catch (e: Exception) {
            0
        }
        return Room(
            timeStamps,
            "Primary Room",
            mutableListOf(),
            timeStamps,
            UUID.randomUUID().toString()
        )
    }

    /**
     * Checks the failure's message and cause texts in a fixed order, so the first match wins: an
     * auth failure, then no connection, then a 404 client error, then a retry.
     */
    suspend fun AylaError.handleGetHomeDataError(homeViewModel: HomeViewModel) {
        DebugLog.log("fail","getUserHomes")
        val message = (message ?: "Unknown").toString()
        val cause = (cause ?: "Unknown").toString()
        DebugLog.log("cause : ${cause}","getUserHomes")
        DebugLog.log("message : ${message}","getUserHomes")
        // A 404 together with a Volley ClientError is taken to mean no home data is stored yet,
        // and the branch below publishes a freshly built default instead.
        val isServerErrorType = message.contains("Server error: 404") && cause.contains("com.android.volley.ClientError")
        DebugLog.log("${isServerErrorType}","getUserHomes")

        val noConnectionErrorType = cause.contains("com.android.volley.NoConnectionError")
        DebugLog.log("${noConnectionErrorType}","getUserHomes")
        if(cause.contains("com.android.volley.AuthFailureError")) {
            homeViewModel.homeDataState.value = HomeViewModel.HomeDataState.FAILED_HOME_DATA_SIGN_OUT
        } else if(noConnectionErrorType) {
            DebugLog.log("noConnectionErrorType","fun AylaError.handleGetHomeDataError")
        } else if(isServerErrorType) {
            formatHomeData(
                createNewHomeData(),
                homeViewModel
            )
        } else if(retryCount < 2) {
            DebugLog.log("_retryGetUserHomes : $retryCount","handleGetHomeDataError")
            retryCount++
            delay(800)
            // Setting the state back to READY_TO_GET_HOME_DATA after an 800 ms pause is how a
            // retry is requested.
            homeViewModel.homeDataState.value = HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA
        }
        return
    }

    suspend fun handleGetHomeDataSuccess(it: AylaDatum, homeViewModel: HomeViewModel){
        val datumKey = it.key
        val datumValue = it.value
        val condition = datumKey == "homeData"
        // A plain substring test on the raw JSON text, not a parse; any value containing "homes"
        // anywhere passes.
        val containHomes = datumValue.contains("homes")
        if (condition && containHomes) {
            formatHomeData(
                it.value,
                homeViewModel
            )
        } else if(retryCount < 3){
            "_retryGetUserHomes : ${retryCount}".checkAndJoinThreadName("handleGetHomeDataSuccess")
                .logMethodName()
            retryCount++
            delay(800)
            homeViewModel.homeDataState.value = HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA
        } else {
            formatHomeData(
                createNewHomeData(),
                homeViewModel
            )
        }

    }

    suspend fun addManagerAndDeviceListeners(homeViewModel: HomeViewModel){
        this.homeViewModel = homeViewModel
        "addingDeviceManagerListenersAndDeviceListeners".checkAndJoinThreadName("HomeRepository")
            .logMethodName()
        // If the Ayla manager is not available yet, no listeners are added and the view model gets
        // no device list.
        val myDeviceManager = deviceManager.getDeviceManager()
        if (myDeviceManager != null) {
            // Removed first, so listening again (a new home list) does not add a second copy.
            myDeviceManager.removeListener(this)
            myDeviceManager.addListener(this)
            val devices = myDeviceManager.devices
            if (devices != null) {
                for(device in devices) {
                    // Removing before adding applies to each device too, so a device already known
                    // to the manager keeps a single registration.
                    device.removeListener(this)
                    device.addListener(this)
                }
            }
            this.homeViewModel?.setDeviceList( myDeviceManager.devices)
        }
    }

    override fun deviceChanged(aylaDevice: AylaDevice?, change: Change?) {
        ("device: $aylaDevice | change: $change").checkAndJoinThreadName("deviceChanged")
            .logMethodName()
    }

    override fun deviceError(aylaDevice: AylaDevice?, error: AylaError?) {
        ("device: $aylaDevice | error: $error").checkAndJoinThreadName("deviceError")
            .logMethodName()
    }

    override fun deviceLanStateChanged(device: AylaDevice?, lanEnabled: Boolean, e: AylaError?) {
        ("device: $device | boolean: $lanEnabled |error: $e").checkAndJoinThreadName("deviceLanStateChanged")
            .logMethodName()
        // A device's LAN state change triggers a full device-list refresh.
        fetchDevices()
    }

    override fun deviceListChanged(list: ListChange?) {
        ("device list changed: $list").checkAndJoinThreadName("deviceListChanged")
            .logMethodName()
        // A null change is only logged; otherwise listeners for the devices are handled in a
        // background coroutine while fetchDevices refreshes the list at the same time.
        list?.let {
            CoroutineScope(Dispatchers.Default).launch {
                AddDeviceListenersCoroutine(
                   this@HomeRepository
                ).run()
            }
            fetchDevices()
        }
    }

    override fun deviceManagerError(e: AylaError?) {
        ("error: $e").checkAndJoinThreadName("deviceManagerError")
            .logMethodName()
    }

    override fun deviceManagerInitComplete(mutableList: MutableMap<String, AylaError>?) {
        ("mutableList: $mutableList").checkAndJoinThreadName("deviceManagerInitComplete")
            .logMethodName()
    }

    override fun deviceManagerInitFailure(
        e: AylaError?,
        deviceManagerState: AylaDeviceManager.DeviceManagerState?
    ) {
        ("error: $e").checkAndJoinThreadName("deviceManagerInitFailure")
            .logMethodName()
    }

    override fun deviceManagerStateChanged(
        oldState: AylaDeviceManager.DeviceManagerState?,
        newState: AylaDeviceManager.DeviceManagerState?
    ) {
        ("oldState: $oldState | newState: $newState").checkAndJoinThreadName("deviceManagerStateChanged")
            .logMethodName()
        // Each state change starts its own Default-dispatcher coroutine carrying the old and new
        // state, so handling does not block the calling thread.
        CoroutineScope(Dispatchers.Default).launch {
            MonitorDeviceStateCoroutine(
                this@HomeRepository,
                oldState,
                newState
            ).run()
        }
    }

    fun createNewHomeData(): String {
        "".checkAndJoinThreadName("createNewHomeData").logMethodName()
        val timeStamp = System.currentTimeMillis() / 1000L
        val roomUId =  UUID.randomUUID().toString()
        val homeUId =  UUID.randomUUID().toString()
        val homeDataUId =  UUID.randomUUID().toString()
        // Unlike the default-home helpers, Long.toInt here does not throw on overflow; it keeps
        // only the low 32 bits.
        val timeStamps = timeStamp.toInt()
        val defaultRoom = Room(
            timeStamps,
            "Primary Room",
            mutableListOf(), // Empty list of devices
            timeStamps,
            roomUId
        )

        val defaultHome =Home(
            timeStamps,
            "Primary Home",
            mutableListOf(defaultRoom),
            timeStamps,
            homeUId
        )

        // The built tree is one HomeData holding one home holding one empty room, each with its
        // own UUID and the same timestamp.
        val homeData = HomeData(
            timeStamps,
            mutableListOf(defaultHome),
            timeStamps,
            homeDataUId
        )
        // This produces the JSON string that formatHomeData decodes with the same
        // ApiConstants.json instance.
        return ApiConstants.json.encodeToString(
            homeData
        )
    }

    /**
     * Reads the device list on the IO dispatcher and posts it on Main; it returns the Job and does
     * nothing if the manager or homeViewModel is null.
     */
    fun fetchDevices() = CoroutineScope(Dispatchers.IO).launch{
        val myDeviceManager = deviceManager.getDeviceManager()
        myDeviceManager?.let { deviceManager ->
            val devices = deviceManager.devices // Fetch devices in background

            // Switch to Main thread and update UI
            withContext(Dispatchers.Main) {
                homeViewModel?.setDeviceList(devices)
            }
        }
    }

    /**
     * Runs on the Main dispatcher because it writes view-model values directly; it returns the
     * launched Job, not the parsed data.
     */
    fun formatHomeData(rawData: String, homeViewModel: HomeViewModel) = CoroutineScope(Dispatchers.Main).launch {
        DebugLog.log("","formatHomeData")
        //Get the HomeData object from the string.
        DebugLog.log(rawData,"formatHomeData")
        val newHomeData = ApiConstants.json.decodeFromString<HomeData>(rawData)
        DebugLog.log(newHomeData.toString(),"formatHomeData")
        // Extract homes
        val homes = newHomeData.homes
        DebugLog.log(homes.toString(),"formatHomeData")

        //Look for a "devices" entry in the raw data to see if there are any devices.

        val containDevices = rawData.contains("devices")
        DebugLog.log(containDevices.toString(),"formatHomeData")
        // isLoading becomes true whenever the raw text contains "devices" anywhere, including
        // inside a name.
        homeViewModel.isLoading.value = containDevices

        // homeData is assigned before the default home or rooms are added below.
        homeViewModel.homeData.value = newHomeData

        //If there are no Homes, create a "defaultHome" with a "defaultRoom" included.
        DebugLog.log(homes.toString(),"Before")
        if (homes.isEmpty()) {
            // Adding a default home when the list is empty guarantees that homes[0] below has an
            // element to read.
            homes.add(0,createDefaultHome(null))
        }
        // Iterate through the homes to see if any don't have Rooms, and if they don't create a "defaultRoom" for the Home
        homes.onEach { home ->
            if (home.rooms.isEmpty()) {
                // Each home without rooms gets its own new room, with a fresh UUID, at index 0.
                var defaultRoom = defaultRoom()
                home.rooms.add(0,defaultRoom)
            }
        }

        //Publishes the homes to the view model.
        homes.toString().checkAndJoinThreadName("After")
            .logMethodName()
        homeViewModel.homeList.value = homes
        // selectedHome receives the first home, the same object homeList holds.
        homeViewModel.selectedHome.value = homes[0]
        // GET_HOME_DATA_NULL is set after every other value, so an observer of this state sees
        // homeList and selectedHome already filled in.
        homeViewModel.homeDataState.value = HomeViewModel.HomeDataState.GET_HOME_DATA_NULL
    }
    /**
     * Undoes addManagerAndDeviceListeners: the manager and each of its current devices stop
     * calling this repository.
     */
    suspend fun removeManagerAndDeviceListeners(){
        val myDeviceManager = deviceManager.getDeviceManager()
        myDeviceManager?.apply {
            this.removeListener(this@HomeRepository)
            for (device in this.devices) {
                device.removeListener(this@HomeRepository)
            }
        }
    }

    /**
     * Removes only the manager listener; the listeners on individual devices stay registered.
     */
    suspend fun removeManagerListeners(){
        val myDeviceManager = deviceManager.getDeviceManager()
        myDeviceManager?.removeListener(this)
    }

}
