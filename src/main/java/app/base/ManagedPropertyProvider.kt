/*
 * Reports the fixed ApiConstants.COMMANDS array as the managed property names for every gateway
 * passed in.
 */
package app.base

import app.wifi.setup.ApiConstants
import com.mitenia.aylasdk.AylaDevice
import com.mitenia.aylasdk.AylaSystemSettings

class ManagedPropertyProvider: AylaSystemSettings.DeviceDetailProvider {
    override fun getManagedPropertyNames(gateway: AylaDevice): Array<String> {
        return ApiConstants.COMMANDS
    }
}
