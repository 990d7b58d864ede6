/*
 * Resolves the Ayla registration object on each call by going through the initializer's session
 * manager, then hands candidate fetching and registration to it. If any link in that chain is
 * null, the calls return without doing anything, and neither listener is invoked.
 */
package app.device

import app.init.AylaInitializer
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.AylaDeviceManager
import com.mitenia.aylasdk.error.ErrorListener
import com.mitenia.aylasdk.setup.AylaRegistration
import com.mitenia.aylasdk.setup.AylaRegistrationCandidate
import com.android.volley.Response

class DeviceManagerImpl(private val aylaInitializer: AylaInitializer) : DeviceManager {
    override suspend fun registerCandidate(
        candidate: AylaRegistrationCandidate?,
        success: Response.Listener<AylaDevice>?,
        listener: ErrorListener?
    ) {
        fetchAylaRegistration()?.registerCandidate(candidate, success, listener)
    }

    override suspend fun getDeviceManager(): AylaDeviceManager? {
        return aylaInitializer.getSessionManager()?.deviceManager
    }

    override suspend fun fetchCandidate(
        ssid: String?,
        deviceSsidKey: String?,
        success: Response.Listener<AylaRegistrationCandidate>?,
        listener: ErrorListener?
    ) {
        // Fetching always asks for the same-LAN registration type. The ssid and key are passed
        // through unchanged.
        fetchAylaRegistration()?.let {
            return it.fetchCandidate(
                ssid, deviceSsidKey,
                AylaDevice.RegistrationType.SameLan, success, listener
            )
        }
    }


    /**
     * Walks the session manager, then the device manager, then the registration object. It yields
     * null if any step is null.
     */
    suspend fun fetchAylaRegistration(): AylaRegistration? {
        return aylaInitializer.getSessionManager()?.deviceManager?.aylaRegistration
    }

}
