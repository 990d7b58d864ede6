/*
 * Declares suspending access to the Ayla device manager and to candidate fetching and
 * registration. Results and failures are delivered through Volley-style success and error
 * listeners rather than return values.
 */
package app.device

import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.AylaDeviceManager
import com.mitenia.aylasdk.error.ErrorListener
import com.mitenia.aylasdk.setup.AylaRegistrationCandidate
import com.android.volley.Response

interface DeviceManager {
    suspend fun registerCandidate(
        candidate: AylaRegistrationCandidate?,
        success: Response.Listener<AylaDevice>?,
        listener: ErrorListener?
    )

    suspend fun getDeviceManager(): AylaDeviceManager?

    suspend fun fetchCandidate(
        ssid: String?,
        deviceSsidKey: String?,
        success: Response.Listener<AylaRegistrationCandidate>?,
        listener: ErrorListener?
    )
}
