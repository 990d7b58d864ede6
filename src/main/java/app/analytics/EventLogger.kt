/*
 * Defines the analytics calls the app makes, one per tracked action. Each takes a final-state
 * string, so implementations decide how the action name and its state are recorded.
 */
package app.analytics

interface EventLogger {

    fun logAccountCreation(finalState: String)
    fun logMarvellRegistration(finalState: String)
    fun logMarvellProvisioning(finalState: String)
    fun logRealtekProvisioning(finalState: String)
    fun logAccountLogin(finalState: String)
    fun logRealtekRegistration(finalState: String)
    fun logDeviceIntentToControl(finalState: String)

    fun logDeviceLightToggle(finalState: String)
    fun logProvisioningList(finalState: String)
    fun logDeviceFanToggle(finalState: String)
    fun logProvisioningScanner(finalState: String)
}
