/*
 * Holds shared values for the whole app in one object: two log levels, the manifest permission
 * list, the device command names and one configured JSON parser. None of these values is computed
 * or changed after the object is initialized.
 */
package app.wifi.setup

import android.Manifest
import com.mitenia.aylasdk.AylaLog
import kotlinx.serialization.json.Json

object ApiConstants {
    val debugLevel = AylaLog.LogLevel.Debug
    val errorLevel = AylaLog.LogLevel.Error

    /**
     * WRITE_SETTINGS is a special permission that a normal runtime request does not grant, so this
     * list is wider than what can be requested at runtime.
     */
    val PERMISSIONS = arrayOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.WRITE_SETTINGS
    )

    /** The permissions of PERMISSIONS that a runtime request can grant: the location Wi-Fi scans need. */
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Commands are held only as plain strings, so a misspelled entry is not caught at compile
     * time.
     */
    val COMMANDS = arrayOf(
        "GET_LIGHT0_ON_CTL",
        "GET_LIGHT_DIMMABLE_CTL",
        "GET_LIGHT0_ILLUMINATION_CTL",
        "GET_LIGHT_ILLUM_CHANGE_CTL",
        "GET_FAN_ON_CTL",
        "GET_FAN_SPEED_CTL",
        "GET_FAN_DOWNDRAFT_CTL",
        "GET_AUDIBLE_FB_CTL",
        "GET_FAN_SPEED_CHANGE_CTL",
        "VERSION_HOMEKIT",
        "FAN_SPEED_TYPE",
        "SERIAL_NUMBER",
        "SET_LIGHT0_ON_CTL",
        "SET_LIGHT_DIMMABLE_CTL",
        "SET_LIGHT_INCREASE_CTL",
        "SET_LIGHT0_ILLUMINATION_CTL",
        "SET_FAN_ON_CTL",
        "SET_FAN_SPEED_CTL",
        "SET_FAN_INCREASE_CTL",
        "SET_FAN_DOWNDRAFT_CTL",
        "SET_AUDIBLE_FB_CTL",
        "OPEN_COMMAND_STR2"
    )

    val json = Json {
        // Unknown keys are skipped instead of making decoding throw, so payloads may carry fields
        // that the target classes lack.
        this.ignoreUnknownKeys = true
    }
}
