package app.core.logging

import timber.log.Timber

/**
 * Logs a message that already names its thread and function.
 */
object Logger {
    /**
     * Timber.d does nothing until a Tree has been planted.
     */
    fun debug(message: String) = Timber.d(message)
}
