/*
 * Builds the home screen's two-column device grid and keeps the view model's first room in step
 * with the devices fetched for the selected home. filterDevices turns a fetched device list into
 * the shown list by matching each device's toString() against the saved home data and the first
 * room's entries, then writes the result back into that room. If the preferences name a split
 * device, setUpSlitFanAndLightSwitch makes it the view model's detail device, observes its state
 * and shows the rest in the grid. The lifecycle methods trigger a home data fetch on start, remove
 * listeners on stop and on view destruction, and save home data on pause, while onViewCreated
 * wires the observers that react to those states.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentHomeBinding
import app.wifi.setup.DebugLog
import app.prefs.PreferenceStore
import app.homedevice.coroutines.RemoveAllListenersCoroutine
import app.homedevice.coroutines.RemoveManagerListenersCoroutine
import app.home.cloud.saveHomeDataCoroutine
import app.home.DeviceAdapter
import app.home.DeviceListObserver
import app.home.HiltHomeFragmentBase
import app.home.HomeListObserver
import app.home.HomeStateObserver
import app.home.IntroProvisioningClickListener
import app.home.ReadyStateObserver
import app.home.SpeedDialActionListener
import app.home.SupportLinkClickListener
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.leinardi.android.speeddial.SpeedDialActionItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeFragment: HiltHomeFragmentBase(R.layout.fragment_home){
    /**
     * Scoped to the host activity, so the same HomeViewModel instance is shared with the
     * activity's other fragments.
     */
    private val viewModelDelegate by activityViewModels<HomeViewModel>()

    /**
     * Set in onViewCreated and cleared in onDestroyView; the display helpers dereference it with
     * !!, so they may only run while the view exists.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Kept so the next split setup can detach it from detailDeviceState before adding its own.
     */
    private var splitObserver: HomeStateObserver? = null
    /**
     * Created in onViewCreated; showDevices submits the filtered lists to it.
     */
    private var deviceAdapter: DeviceAdapter? = null

    @Inject
    lateinit var sharedPreferences: PreferenceStore

    val viewModel: HomeViewModel
        get() = viewModelDelegate

    /**
     * Returns the launched Job; the body runs on the main dispatcher, so the visibility and
     * adapter changes below happen on the UI thread.
     */
    fun filterDevices(devices: List<AylaDevice>?)= CoroutineScope(Dispatchers.Main).launch {
        val viewModel = viewModel
        val fragment = this@HomeFragment

        val filterToPass = "filterDevicesInThisHome"

        DebugLog.log("", filterToPass)

        // A null or empty fetch shows the empty state and leaves the room's device list unchanged.
        if (devices == null || devices.isEmpty()) {
            showNoDevices(fragment)
            return@launch
        }else{
            DebugLog.log("list of device not null or empty", filterToPass)

            val deviceList: List<AylaDevice> = devices

            DebugLog.log( "deviceList : $deviceList", filterToPass)

            val filteredList: MutableList<AylaDevice> = mutableListOf()

            DebugLog.log( "filteredList : $filteredList", filterToPass)

            // Only the first room of the selected home is read and later updated.
            val devicesInCurrentHomeAndRoom = viewModel.selectedHome.value?.rooms?.firstOrNull()?.devices

            DebugLog.log("devicesInCurrentHomeAndRoom : $devicesInCurrentHomeAndRoom", filterToPass)

            DebugLog.log( "isCurrentHome.value : ${viewModel.selectedHome.value}", filterToPass )

            // Null when no home data is loaded; in that case the loop below adds nothing, because
            // a null contains result is not false.
            val isHomeDataString = viewModel.homeData.value?.let { homeData ->
                try {
                    homeData.toString()
                } catch (e: Exception) {
                    "Unknown"
                }
            }

            DebugLog.log( "isHomeDataString : $isHomeDataString", filterToPass)

            // Keep the devices that the saved home data does not mention
            deviceList.forEach { device ->
                val isContained = isHomeDataString?.contains(device.toString())
                if (isContained == false) { filteredList.add(device)}
            }

            DebugLog.log( "added filteredList : $filteredList", filterToPass)

            // Appends room devices after the unmentioned ones, in room order. Example: fetched [A,
            // B, C], home data mentions A and B, room holds ["A","B"]; the loop above adds C, this
            // loop adds A then B, giving [C, A, B].
            if (devicesInCurrentHomeAndRoom != null && devicesInCurrentHomeAndRoom.isNotEmpty()) {

                DebugLog.log("devicesInCurrentHomeAndRoom is not null or empty", filterToPass)

                for (devicesInHomeString in devicesInCurrentHomeAndRoom){
                    // find returns the first fetched device whose string matches the room entry; a
                    // device whose toString() throws is compared as "Unknown".
                    deviceList.find { device ->
                        val deviceString = try {
                            device.toString()
                        } catch (e: Exception) {
                            "Unknown"
                        }
                        deviceString == devicesInHomeString
                    }?.let { deviceInHome ->
                        filteredList.add(deviceInHome)
                    }
                }

                DebugLog.log( "added filteredList : $filteredList", filterToPass)
            }

            DebugLog.log( "added filteredList : $filteredList", filterToPass)

            // Also reached when every fetched device is mentioned by the home data but none
            // appears in the room.
            if (filteredList.isEmpty()) {
                showNoDevices(fragment)
                return@launch
            } else {
                val filteredDeviceStringList: MutableList<String> = mutableListOf()
                for (device in filteredList){ filteredDeviceStringList.add(device.toString()) }

                // The room is rewritten only when the string list differs in content or order; in
                // the example ["C","A","B"] replaces ["A","B"].
                if (filteredDeviceStringList != devicesInCurrentHomeAndRoom)
                {
                    viewModel.selectedHome.value?.rooms?.firstOrNull()?.devices = filteredDeviceStringList
                }

                // A null or empty preference means no split device, so the whole filtered list
                // goes to the grid.
                val isSplitDevice = fragment.sharedPreferences.splitDevice

                if (isSplitDevice.isNullOrEmpty()){

                    DebugLog.log("false : isSplitDevice : ${fragment.sharedPreferences.splitDevice}", filterToPass)

                    DebugLog.log( "false : filteredList : $filteredList", filterToPass)

                    showDevices(fragment, filteredList)
                }else{
                    setUpSlitFanAndLightSwitch(fragment, filteredList, isSplitDevice)
                }
            }
        }
    }

    /**
     * Must run on the main thread while the view exists, since it dereferences binding and
     * observes with viewLifecycleOwner.
     */
    private fun setUpSlitFanAndLightSwitch(fragment: HomeFragment, filteredList: MutableList<AylaDevice>, isSplitDevice: String){
        val filterToPass = "setUpSlitFanAndLightSwitch"

        DebugLog.log("isSplitDevice : $isSplitDevice", filterToPass)

        // Indexing an empty filter result throws, which the catch turns into null, so this yields
        // the first match or null.
        val findSplitDevice = try {
            filteredList.filter {
                (it.toString() == isSplitDevice)
            }[0]

        }catch (error: Exception){
            null
        }

        // Every device except the split one; with split "B" and list [C, A, B] this is [C, A].
        val filteredOutSplit = filteredList.filter {
            (it.toString() != isSplitDevice)
        }

        DebugLog.log("findSplitDevice : $findSplitDevice", filterToPass)

        DebugLog.log( "filteredOutSplit : $filteredOutSplit", filterToPass)

        // When the preferred split device is not in the list, no detail setup runs and the plain
        // grid or empty state is shown.
        if (findSplitDevice == null) {
            if (filteredOutSplit.isNotEmpty()) {
                showDevices(fragment, filteredOutSplit)
                return // Exit the function after showing devices
            } else {
                showNoDevices(fragment)
                return
            }
        }else{
            val binding = binding!!
            val viewModel = fragment.viewModel

            binding.rootLayout.visibility = View.VISIBLE

            // The device must be set before beginDetailHomeInitialization so the detail flow
            // starts with it.
            viewModel.device.value = findSplitDevice
            viewModel.beginDetailHomeInitialization()

            val observer = HomeStateObserver(viewModel, fragment, binding)

            // The observer of an earlier call is replaced, so one split setup runs per fetch.
            splitObserver?.let { viewModel.detailDeviceState.removeObserver(it) }
            splitObserver = observer
            // Bound to the view lifecycle, so LiveData also drops this observer when the view is
            // destroyed.
            viewModel.detailDeviceState.observe(fragment.viewLifecycleOwner, observer)

            showDevices(fragment, filteredOutSplit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel
        DebugLog.log( "HomeFragment", "onDestroyView")
        // Launched on viewModelScope so the removal keeps running after the fragment's view is
        // gone.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            RemoveManagerListenersCoroutine(viewModel)()
        }
        // Clearing both references leaves nothing pointing at the destroyed view; a later
        // showDevices or showNoDevices call would then throw.
        binding = null
        splitObserver = null
    }

    override fun onPause() {
        super.onPause()
        val viewModel = viewModel
        val repository = viewModel.repository
        DebugLog.log( "HomeFragment", "onPause")
        // GlobalScope lets the save outlive the fragment and its view model scope.
        GlobalScope.launch {
            saveHomeDataCoroutine(viewModel, repository)
        }
    }

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        val repository = viewModel.repository
        DebugLog.log( "HomeFragment", "onStart")
        DebugLog.log( "", "getHomeInitialization")
        // Resets the repository's retry counter to 0 before each new fetch.
        repository.retryCount = DEFAULT_POSITION
        // An already attached view model is kept.
        if (repository.homeViewModel == null) {
            repository.homeViewModel = viewModel
        }
        // Set on every start; the observers registered in onViewCreated receive it once the view
        // lifecycle is started.
        viewModel.homeDataState.value = HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA
    }

    override fun onStop() {
        super.onStop()
        val viewModel = viewModel
        DebugLog.log( "HomeFragment", "onStop")
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            RemoveAllListenersCoroutine(viewModel)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel
        binding = FragmentHomeBinding.bind(view)
        val context = requireContext()

        deviceAdapter = DeviceAdapter(viewModel)
        binding!!.apply {
            // Two columns; fixed size is declared because item changes do not resize the
            // RecyclerView.
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, 2)
            recyclerView.adapter = deviceAdapter
            recyclerView.setHasFixedSize(true)
            button.setOnClickListener(IntroProvisioningClickListener(view))
            secondaryButton.setOnClickListener(SupportLinkClickListener(this@HomeFragment))
            val backgroundColor = context.getColor(R.color.system_white)
            speedDial.setMainFabAnimationRotateAngle(90F)
            speedDial.mainFab.setBackgroundColor(backgroundColor)

            val builder1 = SpeedDialActionItem.Builder(
                R.id.action_edit_home,
                R.drawable.ic_edit_home
            ).setFabBackgroundColor(backgroundColor)
                .setLabel(getString(R.string.home_edit_home))
            // Inserted at the current item count, so the four actions are appended in the order
            // they are built, each with animation.
            speedDial.addActionItem(builder1.create(), speedDial.actionItems.size, true)

            val builder2 = SpeedDialActionItem.Builder(
                R.id.action_add_home,
                R.drawable.ic_add_home
            ).setFabBackgroundColor(backgroundColor)
                .setLabel(getString(R.string.home_add_home))
            speedDial.addActionItem(builder2.create(), speedDial.actionItems.size, true)

            val builder3 = SpeedDialActionItem.Builder(
                R.id.action_settings,
                R.drawable.ic_settings
            ).setFabBackgroundColor(backgroundColor)
                .setLabel(getString(R.string.setting_))
            speedDial.addActionItem(builder3.create(), speedDial.actionItems.size, true)

            val builder4 = SpeedDialActionItem.Builder(
                R.id.action_add_device,
                R.drawable.ic_add_device
            ).setFabBackgroundColor(backgroundColor)
                .setLabel(getString(R.string.home_add_device))
            speedDial.addActionItem(builder4.create(), speedDial.actionItems.size, true)
            speedDial.setOnActionSelectedListener(SpeedDialActionListener(this@HomeFragment))
        }
        // Two observers share homeDataState; both receive every value.
        viewModel.homeDataState.observe(
            viewLifecycleOwner,
            ReadyStateObserver(viewModel)
        )
        // An expired session cannot load the homes: back to Landing, which signs in again with
        // the saved credentials.
        viewModel.homeDataState.observe(viewLifecycleOwner) { state ->
            if (state == HomeViewModel.HomeDataState.FAILED_HOME_DATA_SIGN_OUT) {
                // Cleared first because LiveData redelivers its last value, and a returning
                // observer would otherwise navigate again.
                viewModel.homeDataState.value = null
                // Popping up to homeFragment inclusively removes Home from the back stack, so Back
                // from Landing does not return here.
                findNavController().navigate(R.id.landingFragment, null,
                    NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build())
            }
        }
        viewModel.homeList.observe(
            viewLifecycleOwner,
            HomeListObserver(this, viewModel)
        )
        viewModel.deviceList.observe(
            viewLifecycleOwner,
            DeviceListObserver(this)
        )
    }

    companion object {
        /**
         * Also the value the repository's retryCount is reset to in onStart.
         */
        const val DEFAULT_POSITION = 0

        /**
         * Hides the prompt and button with INVISIBLE, so they keep their layout space.
         */
        private fun showDevices(fragment: HomeFragment, list: List<AylaDevice>?) {
            val logFunction = "hasDevices"
            DebugLog.log("", logFunction)
            val binding: FragmentHomeBinding = fragment.binding!!
            binding.apply {
                recyclerView.visibility = View.VISIBLE
                titleText.visibility = View.INVISIBLE
                button.visibility = View.INVISIBLE
                fragment.deviceAdapter?.submitList(list)
            }
        }

        /**
         * Does not clear the adapter; the earlier list stays in the hidden RecyclerView.
         */
        private fun showNoDevices(fragment: HomeFragment) {
            val logFunction = "hasNoDevices"
            DebugLog.log("", logFunction)
            val binding: FragmentHomeBinding = fragment.binding!!
            binding.apply {
                recyclerView.visibility = View.INVISIBLE
                titleText.visibility = View.VISIBLE
                button.visibility = View.VISIBLE
            }
        }
    }
}
