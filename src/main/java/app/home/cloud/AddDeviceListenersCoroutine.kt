/*
 * Re-registers the repository as a listener on each device the device manager lists, removing any
 * earlier registration first; nothing happens when the manager or its device list is null.
 */
package app.home.cloud

import timber.log.Timber

class AddDeviceListenersCoroutine (
    private val repository: HomeRepository
) {
    suspend fun run() {
        Timber.d(
            "thread " + Thread.currentThread().name + " | " + "HomeRepository" + " : " + "addingDeviceManagerListeners")
        repository.deviceManager.getDeviceManager()?.let { iDeviceManager ->
            iDeviceManager.devices?.let { devices ->
                for (dev in devices) {
                    dev.removeListener(repository)
                    dev.addListener(repository)
                }
            }
        }
    }
}
