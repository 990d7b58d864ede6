package com.gardevo.hunterWifiConnectAndroid

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.net.wifi.WifiConfiguration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.wifi.setup.hashMacAddress
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeviceConnectionInfo
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.DetermineDeviceWorkflowState.READY_TO_CHECK_PAIRING_STATUS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionMarvellWorkflowState.READY_TO_POST_ANDROID_Q_WIFI_SUCCESS
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel.ProvisionRealTekWorkflowState.READY_TO_INITIALIZE_REALTEK_PROVISIONING
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.ConnectAndroid10NetworkCallback
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.ReconnectNetworkCallback
import com.mitenia.aylasdk.AylaCloud
import com.mitenia.aylasdk.MiteNia
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import standin.fan.FanStandIn

/**
 * The registration screen, entered from the password step: the fan is found in the scan, provisioned over
 * its local API (Marvell) or the SDK (Realtek), then registered. Robolectric's Wi-Fi and connectivity managers play
 * the phone: joining the network a request asks for, leaving the fan when it goes onto the home Wi-Fi; with the SDK
 * level set below Android 10, joining the network the app enabled last.
 * The app's fixed waits (15 s, 5 s polls) run on Robolectric's clock: this class has a sandbox of its own (its own
 * instrumented package) whose coroutines delay through the main looper (kotlinx.coroutines.main.delay).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.fan"])
class RegistrationTest {
    /**
     * These are the real managers the app calls; shadowOf reaches their Robolectric shadows where
     * a test steers them.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mac = "A4:C1:38:0B:2E:7F"
    private val fanSsid = "SIMPLEconnect Fan-0b2e7f"
    /**
     * This is a var because openRegistration switches it to the lower-case WPS name. JUnit builds
     * a new instance per test, so each test starts from the upper-case name.
     */
    private var accessPoint = "SIMPLECONNECT FAN-0B2E7F"
    private lateinit var fan: FanStandIn
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The property is read when DefaultExecutorKt's class initialises, so it must be set
        // before the class loads. Clearing it afterwards changes nothing for this sandbox.
        System.setProperty("kotlinx.coroutines.main.delay", "true")
        Class.forName("kotlinx.coroutines.DefaultExecutorKt")
        System.clearProperty("kotlinx.coroutines.main.delay")
        cloudWithAnn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fan = FanStandIn(mac, "AC000W000123", 0).apply { start() }
        System.setProperty("fan.base.url", fan.baseUrl())
        // The phone starts each test on the home network.
        joinWifi("Home")
    }

    @After
    fun tearDown() {
        finishActivities()
        fan.stop()
    }

    private fun registration() = ViewModelProvider(activity)[RegistrationViewModel::class.java]
    private fun destination() = activity.findViewById<View>(R.id.mainNavHostFragment).findNavController().currentDestination?.id
    private fun joinWifi(ssid: String) = shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).setSSID(ssid)
        // The fan's BSSID is the lower-case MAC, matching its scan entry.
        shadowOf(it).setBSSID(if (ssid == "Home") "10:20:30:40:50:60" else mac.lowercase())
    })

    /**
     * Signs in, lets the fan's access point show in the scan (a Realtek fan names it in lower case and has WPS in its
     * capabilities, a Marvell fan in upper case), opens the password step with the fan and PIN the PIN step leaves,
     * and goes on from there with the home Wi-Fi's password into the registration screen.
     */
    private fun openRegistration(wps: Boolean, pin: String?, beforeContinuing: () -> Unit = {}) {
        if (wps) accessPoint = "SIMPLEconnect fan-0b2e7f"
        activity = launchApp { activity ->
            activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                // Home and the intro become bare fragments, so arriving there runs none of their
                // screen code, while their destination ids can still be checked.
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    if (className.endsWith(".HomeFragment") || className.endsWith(".IntroProvisioningFragment")) Fragment()
                    else super.instantiate(classLoader, className)
            }
        }
        activity.findViewById<View>(R.id.landingLogInBtn).performClick(); idle()
        activity.findViewById<TextView>(R.id.loginEmailEntry).text = "ann@example.com"
        activity.findViewById<TextView>(R.id.loginPasswordEntry).text = "Secret#123"
        activity.findViewById<View>(R.id.loginConfirmLoginBtn).performClick()
        // No fan request is open yet, so runUntil only advances the clock until sign-in lands.
        runUntil { destination() == R.id.compatibilityWarningFragment }
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance(accessPoint, mac.lowercase(), if (wps) "[WPS][ESS]" else "[ESS]", -40, 2412),
            ShadowScanResult.newInstance("Home", "10:20:30:40:50:60", "[WPA2-PSK-CCMP][ESS]", -50, 2437)))
        ViewModelProvider(activity)[ProvisioningSharedViewModel::class.java].apply {
            setDeviceWifiInfoValue(DeviceConnectionInfo(fanSsid, mac))
            setDevicePinCodeValue(pin ?: mac.hashMacAddress()!!)
        }
        idle()
        // Going straight to the password step skips the intro, list and PIN screens; the shared
        // view model already holds what they would store.
        activity.findViewById<View>(R.id.mainNavHostFragment).findNavController().navigate(R.id.provisioningPasswordEntry)
        idle()
        activity.findViewById<TextView>(R.id.provisioningPasswordBox).text = "home-pass"
        // This runs after the password screen exists but before Continue, so its change is in
        // place for the whole registration.
        beforeContinuing()
        activity.findViewById<View>(R.id.provisioningPasswordContinueBtn).performClick()
        idle()
    }

    /**
     * Runs the app on Robolectric's clock until [done], playing the phone's Wi-Fi: a network request for the fan's
     * access point is answered by joining it; when the fan has taken the credentials it leaves its access point
     * (onLost) and the phone is back on the home Wi-Fi; a released request leaves the phone on the home Wi-Fi, or on
     * [away]. A request that [unavailable] picks can't be met (onUnavailable).
     */
    private fun runUntil(unavailable: (ConnectivityManager.NetworkCallback) -> Boolean = { false }, away: String = "Home", done: () -> Boolean) {
        // Each callback is answered once, however many loops it stays registered.
        val played = mutableSetOf<ConnectivityManager.NetworkCallback>()
        // The loop gives up after 120 000 ms on System.currentTimeMillis, and the assertion below
        // then fails with "timed out".
        val end = System.currentTimeMillis() + 120_000
        while (!done() && System.currentTimeMillis() < end) {
            // Only callbacks from the app's marvell package are played; any other registered
            // callback is left alone.
            val requests = shadowOf(connectivity).networkCallbacks.filter { it.javaClass.name.contains(".marvell.") }
            requests.filter { it !in played }.forEach {
                played += it
                if (unavailable(it)) return@forEach it.onUnavailable()
                joinWifi(if (it is ConnectAndroid10NetworkCallback || it is ReconnectNetworkCallback) accessPoint else "Home")
                // played.size gives each answered request a different network id.
                it.onAvailable(ShadowNetwork.newInstance(played.size))
            }
            // Below Android 10 the phone follows the enabled network. Otherwise, with no request
            // open, it falls back to away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) playEnabledNetwork()
            else if (requests.isEmpty() && wifi.connectionInfo.ssid != "\"Home\"") joinWifi(away)
            // Once the fan has taken the credentials, the phone rejoins Home and the fan's network
            // is reported lost.
            if (::activity.isInitialized && registration().provisionMarvellWorkflowState.value == READY_TO_POST_ANDROID_Q_WIFI_SUCCESS) {
                requests.filterIsInstance<ConnectAndroid10NetworkCallback>().forEach { joinWifi("Home"); it.onLost(ShadowNetwork.newInstance(1)) }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // The short real sleep gives work on other threads time to run between clock steps.
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /** Before Android 10 the app joins networks through WifiManager: the phone joins the one it enabled last. */
    private fun playEnabledNetwork() {
        // The pair's first value is the network id of the configuration enabled last.
        val enabled = shadowOf(wifi).lastEnabledNetwork ?: return
        @Suppress("DEPRECATION")
        val ssid = wifi.configuredNetworks.firstOrNull { it.networkId == enabled.first }?.SSID?.trim('"') ?: return
        // connectionInfo.ssid comes back quoted, hence the quotes here. A fan's name is joined in
        // the accessPoint spelling, whatever its case in the configuration.
        if (wifi.connectionInfo.ssid != "\"$ssid\"") joinWifi(if (ssid.equals(accessPoint, true)) accessPoint else ssid)
    }

    private fun errorDialog() = ShadowDialog.getLatestDialog() as? AlertDialog
    private fun errorMessage() = errorDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    private fun ownedDevices() = MiteNia.sharedInstance().getSessionManager("AuraSession").deviceManager.devices.map { it.dsn }

    @Test
    fun marvellFanIsProvisionedOverItsLocalApiAndRegistered() {
        fan.expectWifi("Home", "home-pass")
        openRegistration(wps = false, pin = null)
        assertEquals(R.id.provisioningRegistration, destination())
        // The progress dialog is already showing when the screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        runUntil { destination() == R.id.homeFragment }
        assertEquals(listOf("AC000W000123"), ownedDevices())
    }

    @Test
    fun beforeAndroid10TheMarvellPathJoinsTheFanThroughWifiManager() {
        @Suppress("DEPRECATION")
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
        fan.expectWifi("Home", "home-pass")
        // SDK_INT drops to P only after the password screen opened and is restored in finally. The
        // restore assumes VANILLA_ICE_CREAM was the value before.
        openRegistration(wps = false, pin = null) { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P) }
        try {
            runUntil { destination() == R.id.homeFragment }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertEquals(listOf("AC000W000123"), ownedDevices())
        @Suppress("DEPRECATION")
        assertTrue(wifi.configuredNetworks.any { it.SSID.equals("\"$fanSsid\"", true) })
        assertEquals("\"Home\"", wifi.connectionInfo.ssid)
    }

    @Test
    fun realtekFanIsProvisionedThroughTheSdkAndRegistered() {
        openRegistration(wps = true, pin = null)
        runUntil { destination() == R.id.homeFragment }
        assertEquals(listOf("AC000W0000B2E7F"), ownedDevices())
    }

    @Test
    fun wrongPinMakesTheFanRefuseTheCredentials() {
        // No expectWifi call is made here, and the PIN is not the hashed one, so the fan refuses
        // the credentials.
        openRegistration(wps = false, pin = "12345678")
        runUntil { !errorMessage().isNullOrEmpty() }
        assertEquals(app.getString(R.string.error_could_not_connect_device_to_wifi), errorMessage())
        assertTrue(ownedDevices().isEmpty())
    }

    @Test
    fun homeWifiThatCannotBeRejoinedShowsTheReconnectError() {
        fan.expectWifi("Home", "home-pass")
        openRegistration(wps = false, pin = null)
        // The callback restoring the original network is made unavailable, and the phone is left
        // on "Cafe" instead of Home.
        runUntil({ it.javaClass.name.endsWith("OriginalWifiNetworkCallback") }, away = "Cafe") { !errorMessage().isNullOrEmpty() }
        assertEquals(app.getString(R.string.error_could_not_reconnect_to_wifi), errorMessage())
    }

    /** The phone loses the location permission when the registration screen reaches [state]: the setup can't start. */
    private fun <T> losesLocationAt(states: LiveData<T?>, state: T) = states.observeForever {
        if (it == state) shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun aSetupThatCannotStartEndsInTheDeterminationOrProvisioningError() {
        openRegistration(wps = false, pin = null) { losesLocationAt(registration().determineWorkflowState, READY_TO_CHECK_PAIRING_STATUS) }
        runUntil { !errorMessage().isNullOrEmpty() }
        assertEquals(app.getString(R.string.error_could_not_find_device), errorMessage())
        // The second half needs a fresh activity and the permission back.
        finishActivities()

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openRegistration(wps = true, pin = null) {
            losesLocationAt(registration().provisionRealtekWorkflowState, READY_TO_INITIALIZE_REALTEK_PROVISIONING)
        }
        runUntil { !errorMessage().isNullOrEmpty() }
        assertEquals(app.getString(R.string.error_could_not_connect_to_device), errorMessage())
    }

    @Test
    fun fanThatNeverJoinsShowsTheConnectionErrorWithRetry() {
        fan.expectWifi("Elsewhere", "home-pass")
        openRegistration(wps = false, pin = null)
        runUntil { !errorMessage().isNullOrEmpty() }
        val dialog = errorDialog()!!
        assertEquals(app.getString(R.string.error_could_not_confirm_device_wifi_connection), errorMessage())
        assertEquals(app.getString(R.string.retry_), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Retry goes back to the intro rather than repeating the registration.
        assertEquals(R.id.introProvisioningFragment, destination())
    }
}
