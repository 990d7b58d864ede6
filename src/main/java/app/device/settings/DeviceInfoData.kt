/*
 * A mutable holder for five nullable device description strings; @JvmField exposes each as a plain
 * public field to Java.
 */
package app.device.settings

data class DeviceInfoData(
    @JvmField
    var name: String?         = null,
    @JvmField
    var connection: String?   = null,
    @JvmField
    var state: String?        = null,
    @JvmField
    var firmware: String?     = null,
    @JvmField
    var serialNumber: String? = null
)
