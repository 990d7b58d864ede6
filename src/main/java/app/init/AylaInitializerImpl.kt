/*
 * Sets up the SDK in three steps. initLogging starts its log under the "AuraSession" tag with
 * levels from ApiConstants. initialize builds system settings and hands them to
 * MiteNia.initialize. getSessionManager then fetches that named session from the shared instance.
 */
package app.init

import android.content.Context
import app.base.ManagedPropertyProvider
import app.wifi.setup.ApiConstants
import app.wifi.setup.logMessage
import com.mitenia.aylasdk.AylaLog
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.AylaSessionManager
import com.mitenia.aylasdk.AylaSystemSettings
import com.mitenia.aylasdk.error.PreconditionError

class AylaInitializerImpl(private val context: Context) : AylaInitializer {

    override fun initLogging() {
        // A PreconditionError is logged and printed rather than rethrown, so the app keeps running
        // without SDK logging.
        try {
            AylaLog.initAylaLog(
                "AuraSession",
                "ayla_logs",
                ApiConstants.debugLevel,
                ApiConstants.errorLevel
            )
        } catch (e: PreconditionError) {
            "failed $e".logMessage("initializeLoggingData")
            e.printStackTrace()
        }
    }

    override suspend fun getSessionManager(): AylaSessionManager? =
        MiteNia.sharedInstance()?.getSessionManager("AuraSession")

    override fun initialize() {
        val systemSettings = AylaSystemSettings().apply {
            appId = "YOUR_APP_ID"
            appSecret = "YOUR_APP_SECRET"
            this.context = this@AylaInitializerImpl.context
            serviceType = AylaSystemSettings.ServiceType.Field

            // Reads the "LanEnabled" flag from the private preferences file of the same name,
            // which is false when it was never stored; UserManagerImpl.isLanEnabled reads the same
            // key.
            if (this@AylaInitializerImpl.context.getSharedPreferences("LanEnabled", Context.MODE_PRIVATE)
                    .getBoolean("LanEnabled", false)
            ) {
                allowLANConnectionToSharedDevices = false
                deviceDetailProvider = ManagedPropertyProvider()
            } else {
                deviceDetailProvider = null
            }

        }
        // Must run before any MiteNia.sharedInstance() call elsewhere, which otherwise has no
        // settings to use.
        MiteNia.initialize(systemSettings)
    }
}
