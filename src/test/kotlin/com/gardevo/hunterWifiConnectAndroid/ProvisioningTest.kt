/*
 * Robolectric tests for adding a device. Each test signs in through the screens, opens the
 * provisioning intro from Home, and follows the path through the QR choice, the Wi-Fi list, the
 * PIN boxes and the home network password. ShadowWifiManager supplies scan results and the current
 * connection, and granted permissions are set before launch. Shared state is checked on the
 * activity-scoped ProvisioningSharedViewModel, where the chosen device network, the PIN and the
 * home Wi-Fi details end up.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.Manifest
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeviceConnectionInfo
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.BarcodeScannerViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.analyzer.BarcodeAnalyzer
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.SurfaceViewOverlay
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.mitenia.aylasdk.AylaCloud
import app.wifi.setup.SecurityType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProvisioningTest {

    /** The PIN the fan at 00:11:22:33:44:55 has (derived from its MAC). */
    private val pin = "57264006"

    /**
     * A getter, so each access uses the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the real WifiManager; the tests feed it scan results and connection info.
     */
    private val wifi get() = shadowOf(app.getSystemService(WifiManager::class.java))

    /**
     * Prepares the cloud account before each test.
     */
    @Before
    fun cloud() = cloudWithAnn()

    /**
     * Runs after each test.
     */
    @After
    fun finish() = finishActivities()


    /**
     * Null when the controller has no current destination.
     */
    private fun MainActivity.at() = nav().currentDestination?.id
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Clicks the toolbar's navigation button, its first ImageButton child, and then idles so the
     * back navigation completes.
     */
    private fun MainActivity.toolbarBack(id: Int) {
        val toolbar = findViewById<Toolbar>(id)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
    }
    /**
     * Scoped to the activity, so it returns the same instance the provisioning screens share.
     */
    private fun MainActivity.shared() = ViewModelProvider(this)[ProvisioningSharedViewModel::class.java]

    /** Signs in through the screens and opens the provisioning intro from Home's add-device button. */
    private fun startProvisioning(vararg granted: String): MainActivity {
        // With no arguments nothing is granted, so the screens must ask for what they need.
        shadowOf(app).grantPermissions(*granted)
        // Launched without the signed-in flag, so sign-in goes through the Landing and Login
        // screens below.
        val activity = launchApp()
        with(activity) {
            click(R.id.landingLogInBtn)
            findViewById<TextView>(R.id.loginEmailEntry).text = "ann@example.com"
            findViewById<TextView>(R.id.loginPasswordEntry).text = "Secret#123"
            click(R.id.loginConfirmLoginBtn)
            // After sign-in the compatibility warning is shown before Home.
            waitFor { at() == R.id.compatibilityWarningFragment }
            click(R.id.compatibilityWarningContinueBtn)
            // Waits for the add-device button, which Home shows when the account has no devices.
            waitFor { findViewById<View>(R.id.homeAddDeviceBtn)?.visibility == View.VISIBLE }
            click(R.id.homeAddDeviceBtn)
        }
        return activity
    }

    @Test
    fun introPagesToTheChoiceScreenAndBackHome() {
        val activity = startProvisioning()
        with(activity) {
            assertEquals("1/3", text(R.id.introParentPositionCounter))
            click(R.id.introParentNextBtn)
            click(R.id.introParentNextBtn)
            assertEquals("3/3", text(R.id.introParentPositionCounter))
            // Next on the last intro page goes on to the choice screen.
            click(R.id.introParentNextBtn)
            assertEquals(R.id.provisionChoiceFragment, at())

            toolbarBack(R.id.provisionChoiceToolbar)
            assertEquals(R.id.introProvisioningFragment, at())
            // Skip goes straight from the intro to the choice screen.
            click(R.id.introParentSkipBtn)
            assertEquals(R.id.provisionChoiceFragment, at())
            toolbarBack(R.id.provisionChoiceToolbar)
            toolbarBack(R.id.introParentToolbar)
            // Back from the choice screen and then from the intro returns to Home.
            assertEquals(R.id.homeFragment, at())
        }
    }

    /** What the analyzer does once ML Kit has decoded [raw] in a camera frame. */
    private fun MainActivity.decoded(raw: String?) {
        // ML Kit is initialized before the analyzer and the Barcode are built.
        MlKitContext.initializeIfNeeded(app)
        val overlay = findViewById<SurfaceViewOverlay>(R.id.provisionChoiceOverlay)
        // The analyzer gets the BarcodeScannerViewModel of the fragment that owns the overlay, so
        // results reach that screen.
        val analyzer = BarcodeAnalyzer(ViewModelProvider(overlay.findFragment<Fragment>())[BarcodeScannerViewModel::class.java], overlay)
        // A dynamic proxy implements BarcodeSource: getRawValue returns raw, and every other
        // method returns null.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            if (method.name == "getRawValue") raw else null
        } as BarcodeSource
        // createLoadingAnimator is private, so it is called through reflection with the fake
        // barcode; it returns the animator that is run next.
        val loading = BarcodeAnalyzer::class.java.getDeclaredMethod("createLoadingAnimator", Barcode::class.java)
            .apply { isAccessible = true }.invoke(analyzer, Barcode(source)) as android.animation.ValueAnimator
        loading.start()
        // Moves the main looper's clock forward 1700 ms so the started animator can run through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700))
        idle()
    }

    /**
     * Null when no snackbar text view is on screen.
     */
    private fun MainActivity.snackbar() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aDecodedQrCodeIdentifiesTheDeviceAndARejectedOneDoesNot() {
        val activity = startProvisioning()
        with(activity) {
            // without the camera permission the screen asks for it, even when a rationale is due, and says so
            shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
            click(R.id.introParentSkipBtn)
            val request = shadowOf(this).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            // Feeds the denial back to the activity as the system would.
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
            // The denial is reported with R.string.info_unavailable_feature in a snackbar.
            assertEquals(getString(R.string.info_unavailable_feature), snackbar())
            // Advances the clock five seconds before the permission is granted and the screen is
            // opened again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

            // with it, the screen finds no camera on Robolectric's phone and says so too
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Leaves the choice screen and re-enters it, so the camera setup runs again with the
            // permission granted.
            toolbarBack(R.id.provisionChoiceToolbar)
            click(R.id.introParentSkipBtn)
            waitFor { snackbar() == getString(R.string.info_unavailable_feature) }

            decoded("X-HM://0023ISYWY")
            // A code in this form keeps the choice screen and shows the invalid-barcode chip.
            assertEquals(R.id.provisionChoiceFragment, at())
            assertEquals(getString(R.string.info_invalid_barcode), findViewById<Chip>(R.id.provisionChoiceChip).text.toString())

            // A barcode with no raw value is handled the same way.
            decoded(null)
            assertEquals(getString(R.string.info_invalid_barcode), findViewById<Chip>(R.id.provisionChoiceChip).text.toString())

            // Twelve hex characters are accepted. The device SSID is "SIMPLEconnect Fan-" plus the
            // last six characters, and the BSSID is the pairs joined by colons, as the assertion
            // below shows.
            decoded("A0B1C2D3E4F5")
            assertEquals(R.id.provisioningPinEntry, at())
            assertEquals(DeviceConnectionInfo("SIMPLEconnect Fan-D3E4F5", "A0:B1:C2:D3:E4:F5"), shared().deviceWifiInfo.value)
        }
    }

    /**
     * Builds a scan result; the default capabilities "[ESS]" carry no security flags.
     */
    private fun accessPoint(ssid: String, bssid: String, capabilities: String = "[ESS]") = ScanResult().apply {
        @Suppress("DEPRECATION")
        SSID = ssid
        BSSID = bssid
        this.capabilities = capabilities
    }

    /**
     * The SSID suffix 334455 matches the last three bytes of the BSSID.
     */
    private val fan = accessPoint("SIMPLEconnect Fan-334455", "00:11:22:33:44:55")
    /**
     * A WPA2 home network; its capabilities later decide the saved security type.
     */
    private val home = accessPoint("HomeNet", "10:20:30:40:50:60", "[WPA2-PSK-CCMP][ESS]")
    /**
     * Passed to startProvisioning by the tests that show the Wi-Fi list.
     */
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Reads only the rows the list has laid out as children.
     */
    private fun MainActivity.rows() = findViewById<RecyclerView>(R.id.provisioningListRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.provisionListItemLabel) }
    }

    /** From the intro through the Wi-Fi list to the PIN of the fan at 00:11:22:33:44:55. */
    private fun MainActivity.toPin() {
        // Goes from the intro to the choice screen, and from there to the Wi-Fi list.
        click(R.id.introParentSkipBtn)
        click(R.id.selectFromListBtn)
        waitFor { rows().isNotEmpty() }
        // first throws if the fan's row is not among the laid-out rows.
        rows().first { it.text == fan.SSID }.performClick()
        idle()
    }

    /**
     * The eight PIN boxes in entry order; the index of a digit picks its box.
     */
    private val pinBoxes = listOf(R.id.pinEntryParentPin1, R.id.pinEntryParentPin2, R.id.pinEntryParentPin3,
        R.id.pinEntryParentPin4, R.id.pinEntryParentPin5, R.id.pinEntryParentPin6, R.id.pinEntryParentPin7, R.id.pinEntryParentPin8)

    /**
     * Fills the boxes from the first one; boxes past the last digit keep their text.
     */
    private fun MainActivity.type(digits: String) {
        digits.forEachIndexed { i, digit -> findViewById<TextInputEditText>(pinBoxes[i]).setText(digit.toString()) }
        idle()
    }

    @Test
    fun theWifiListShowsTheNewFansAndAChoiceGoesToThePin() {
        // The third entry has the fan's SSID with a different BSSID.
        wifi.setScanResults(listOf(fan, home, accessPoint(fan.SSID, "00:11:22:33:44:56")))
        val activity = startProvisioning(*location)
        with(activity) {
            click(R.id.introParentSkipBtn)
            click(R.id.selectFromListBtn)
            assertEquals(R.id.provisioningListView, at())
            waitFor { rows().isNotEmpty() }
            // One row, for the fan only: the home network is not listed, and the second entry with
            // the same SSID adds no row.
            assertEquals(listOf(fan.SSID), rows().map { it.text.toString() })

            // The new fan's SSID is in lower case.
            wifi.setScanResults(listOf(fan, home, accessPoint("simpleconnect fan-a1b2c3", "a0:b1:c2:a1:b2:c3")))
            click(R.id.provisioningListRescanBtn)
            // Two rows after the rescan show that the lower-case SSID is accepted as a fan.
            waitFor { rows().size == 2 }

            rows().first { it.text == fan.SSID }.performClick()
            idle()
            assertEquals(R.id.provisioningPinEntry, at())
            // Choosing a row stores its SSID and BSSID as the device's network.
            assertEquals(DeviceConnectionInfo(fan.SSID, fan.BSSID), shared().deviceWifiInfo.value)
        }
    }

    @Test
    fun aWrongOrIncompletePinIsRefusedAndTheDevicesPinGoesOn() {
        wifi.setScanResults(listOf(fan))
        val activity = startProvisioning(*location)
        with(activity) {
            toPin()
            type("123")
            // After three digits, focus sits on the fourth box (index 3).
            assertTrue(findViewById<View>(pinBoxes[3]).isFocused)
            click(R.id.pinEntryParentContinueBtn)
            // Continue with an incomplete PIN shows a toast containing the digits typed.
            assertEquals(getString(R.string.info_invalid_pin, "123"), ShadowToast.getTextOfLatestToast())

            type("12345678")
            // Eight wrong digits are refused as soon as they are typed, without pressing continue.
            assertEquals(getString(R.string.info_invalid_pin, "12345678"), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.provisioningPinEntry, at())

            // leaving the app for a moment keeps the boxes as they are
            type("1234")
            // Pausing and resuming keeps the screen and the boxes; the correct PIN typed next
            // still advances.
            pauseAndResume()
            type(pin)
            assertEquals(R.id.provisioningPasswordEntry, at())
            // The accepted PIN is stored in the shared view model.
            assertEquals(pin, shared().devicePinCode.value)
        }
    }

    @Test
    fun aDueRationaleStillAsksForTheLocationPermission() {
        val activity = startProvisioning()
        with(activity) {
            shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
            click(R.id.introParentSkipBtn)
            click(R.id.selectFromListBtn)
            // The request made when the Wi-Fi list opens.
            val fromList = shadowOf(this).lastRequestedPermission
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in fromList.requestedPermissions)

            // Jumps straight to the password screen, which must make its own request.
            nav().navigate(R.id.provisioningPasswordEntry)
            idle()
            // A different request object shows that the password screen asked again.
            assertTrue(shadowOf(this).lastRequestedPermission !== fromList)
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(this).lastRequestedPermission.requestedPermissions)
        }
    }

    /**
     * Sets the phone's current network to the SSID bytes and BSSID of the given scan result.
     */
    private fun MainActivity.connectTo(network: ScanResult) = wifi.setConnectionInfo(
        WifiInfo.Builder().setSsid(network.SSID.toByteArray()).setBssid(network.BSSID).build())

    @Test
    fun thePasswordScreenRefusesTheFansNetworkAndGoesOnFromHome() {
        wifi.setScanResults(listOf(fan, home))
        val activity = startProvisioning(*location)
        with(activity) {
            // The phone is on the fan's own network before the password screen opens.
            connectTo(fan)
            toPin()
            type(pin)
            assertEquals(getString(R.string.user_ssid_error_disconnect_from_device), text(R.id.provisioningPasswordCurrentNetwork))
            findViewById<TextView>(R.id.provisioningPasswordBox).text = "Secret#123"
            click(R.id.provisioningPasswordContinueBtn)
            assertEquals(R.id.provisioningPasswordEntry, at())
            // The continue press is refused, so no home Wi-Fi info is stored.
            assertEquals(null, shared().userWifiInfo.value)

            // A fan-style SSID in upper case is refused in the same way.
            connectTo(accessPoint("SIMPLECONNECT FAN-77C01D", "00:11:22:77:C0:1D"))
            // Going back to the PIN and typing it again reopens the password screen, so it reads
            // the new connection.
            toolbarBack(R.id.provisioningPasswordToolbar)
            type(pin)
            assertEquals(getString(R.string.user_ssid_error_disconnect_from_device), text(R.id.provisioningPasswordCurrentNetwork))

            connectTo(home)
            toolbarBack(R.id.provisioningPasswordToolbar)
            type(pin)
            // The current network is shown with its SSID in quotes.
            assertEquals(getString(R.string.provisioning_password_current_network_subtitle, "\"HomeNet\""),
                text(R.id.provisioningPasswordCurrentNetwork))
            findViewById<TextView>(R.id.provisioningPasswordBox).text = ""
            click(R.id.provisioningPasswordContinueBtn)
            // An empty password sets R.string.info_valid_password as the input layout's error.
            assertEquals(getString(R.string.info_valid_password),
                findViewById<TextInputLayout>(R.id.provisioningPasswordInputLayout).error.toString())

            findViewById<TextView>(R.id.provisioningPasswordBox).text = "Secret#123"
            click(R.id.provisioningPasswordContinueBtn)
            // Waits because moving on to registration happens asynchronously.
            waitFor { at() == R.id.provisioningRegistration }
            assertEquals(DeviceConnectionInfo(home.SSID, home.BSSID), shared().userWifiInfo.value)
            assertEquals("Secret#123", shared().userWifiPassword.value)
            // The home network's "[WPA2-PSK-CCMP][ESS]" capabilities are saved as WPA_MIXED.
            assertEquals(SecurityType.WPA_MIXED, shared().userWifiSecurity.value)
        }
    }
}
