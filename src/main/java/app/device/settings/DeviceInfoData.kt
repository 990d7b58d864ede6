package app.device.settings

/**
 * Every field is nullable and defaults to null, so an instance can be built before any value is
 * known.
 */
data class DeviceInfoData(
    var name: String?         = null,
    var connection: String?   = null,
    var state: String?        = null,
    var firmware: String?     = null,
    var serialNumber: String? = null
)
