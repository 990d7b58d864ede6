/*
 * Three nullable advanced toggles, each null until a value is assigned.
 */
package app.device.settings

data class DeviceAdvancedTogglingData(
    @JvmField
    var audioFeedback: Boolean? = null,
    @JvmField
    var fanDirection: Boolean?  = null,
    @JvmField
    var fanDimmable: Boolean?   = null
)
