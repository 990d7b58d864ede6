/*
 * Logs device manager state changes, skipping them while the device list is still being fetched,
 * and logs a second line when the manager is Ready.
 */
package app.home.cloud

import app.wifi.setup.DebugLog
import com.mitenia.aylasdk.AylaDeviceManager

class MonitorDeviceStateCoroutine (
    private val repository: HomeRepository,
    private val oldState: AylaDeviceManager.DeviceManagerState?,
    private val newState: AylaDeviceManager.DeviceManagerState?
) {
    suspend fun run() {
        // The double-bang throws if the repository has no device manager yet.
        val deviceManager = repository.deviceManager.getDeviceManager()!!
        // Both checks read the manager's current state rather than newState, which is only logged.
        if (deviceManager.state != AylaDeviceManager.DeviceManagerState.FetchingDeviceList) {
            DebugLog.log(
                "oldState: " + oldState +
                        " | newState: " + newState +
                        " | state name: " + deviceManager.state.name
                , "deviceManagerStateChanged"
            )
            if (deviceManager.state.name == "Ready") {
                DebugLog.log(
                    "READY | oldState: " + oldState +
                            " | state name: " + deviceManager.state.name
                    , "deviceManagerStateChanged"
                )
            }
        }
    }
}
