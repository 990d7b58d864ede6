package app.init

import com.mitenia.aylasdk.AylaSessionManager

interface AylaInitializer {

    /**
     * Returns null when the SDK has no shared instance or no "AuraSession" session exists.
     */
    suspend fun getSessionManager(): AylaSessionManager?

    /**
     * Initializes Ayla logging.
     */
    fun initLogging()

    /**
     * Starts the SDK's logging once it is initialized.
     */
    fun start() = initLogging()

    /**
     * Initializes the Ayla SDK with the app's system settings.
     */
    fun initialize()
}
