package app.home.control

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class HomeFactoryResetCoroutine(private val viewModel: HomeViewModel): Runnable {

    override fun run() {
        // Errors are dropped silently; success goes on to UnregisterReadyListener.
        viewModel.device.value?.factoryReset(UnregisterReadyListener(viewModel), SilentErrorListener.INSTANCE)
    }
}

/** Runs the factory reset of the view model's device (BeginFactoryResetDeviceCoroutine). */
fun homeFactoryResetCoroutine(viewModel: HomeViewModel) = HomeFactoryResetCoroutine(viewModel).run()
