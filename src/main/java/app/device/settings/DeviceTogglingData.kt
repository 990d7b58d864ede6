package app.device.settings

/**
 * All fields default to null, so a value that was never set reads as null rather than zero or
 * false.
 */
data class DeviceTogglingData(
    var lightIllumination: Int?     = null,
    var lightPowerState: Boolean?   = null,
    var fanSpeed: Int?              = null,
    var fanPowerState: Boolean?     = null,
    var fanSpeedType: Int?          = null
)
