/*
 * Builds the setup object from a session manager and returns null when there is no manager or when
 * construction throws.
 */
package app.wifi.setup

import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaSessionManager
import com.mitenia.aylasdk.setup.AylaSetup

object AylaSetupProvider {
    fun createSetup(manager: AylaSessionManager?): AylaSetup? {
        return manager?.let {
            try {
                AylaSetup(MiteNia.sharedInstance().context, it)
            } catch (exception: Exception) {
                "likely needs Location data".logMessage("getSetup")
                // The exception is only logged, so callers must be ready for null here.
                null
            }
        }
    }
}
