package app.device.settings

/**
 * Each flag is nullable, so null means the value has not been set.
 */
data class DeviceAdvancedTogglingData(
    var audioFeedback: Boolean? = null,
    var fanDirection: Boolean?  = null,
    var fanDimmable: Boolean?   = null
)
