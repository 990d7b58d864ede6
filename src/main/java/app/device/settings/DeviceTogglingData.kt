/*
 * A mutable holder for light and fan control values; every field is nullable and starts null, so
 * readers must handle unset values.
 */
package app.device.settings

data class DeviceTogglingData(
    @JvmField
    var lightIllumination: Int?     = null,
    @JvmField
    var lightPowerState: Boolean?   = null,
    @JvmField
    var fanSpeed: Int?              = null,
    @JvmField
    var fanPowerState: Boolean?     = null,
    @JvmField
    var fanSpeedType: Int?          = null
)
