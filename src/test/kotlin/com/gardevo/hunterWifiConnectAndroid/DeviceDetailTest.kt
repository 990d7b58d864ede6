/*
 * Exercises the device screen end to end. Each test seeds the cloud with one account owning two
 * devices, launches the app signed in, lays out Home's list, taps the second tile, then waits
 * until the connection text reads online before acting. Checks go through HomeViewModel's device,
 * read from the activity-scoped provider so they see the object the screens change, and through
 * the cloud's property values. A local waitFor wraps the shared one so a time-out names the
 * destination it stalled on; 360x780 dp is the default screen and one test narrows it to 360x640.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.home.DeviceAdapter
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.mitenia.aylasdk.AylaCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The device screen opened from a Home tile: info card, fan and light controls, advanced options, rename, remove. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class DeviceDetailTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"
    /**
     * Set by openDevice; each test calls it before touching the activity.
     */
    private lateinit var activity: MainActivity

    @Before
    fun cloud() {
        // Both devices belong to the signed-in account, so Home shows two tiles; AC000W2 is the
        // one opened.
        cloudWithAnn()
        AylaCloud.addDevice(email, "AC000W1", null)
        AylaCloud.addDevice(email, "AC000W2", null)
    }

    @After
    fun finish() = finishActivities()

    /** Starts the app signed in on Home and taps the tile of AC000W2; waits for the filled device screen. */
    private fun openDevice() {
        activity = launchApp(signedIn = true)
        waitFor { tiles().size == 2 }
        val list = activity.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        // A RecyclerView creates no view holders until measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(1) as DeviceAdapter.DeviceViewHolder).binding.button.performClick()
        // The online connection text marks the screen as filled from the device's properties.
        waitFor { text(R.id.detailConnectionText) == "Connection: Online" }
    }

    /**
     * The time-out message names the current destination's resource entry, or null when there is
     * none.
     */
    private fun waitFor(done: () -> Boolean) = waitFor({ "timed out on ${nav().currentDestination?.id?.let(app.resources::getResourceEntryName)}" }, done)

    private fun nav(): NavController = activity.nav()
    /**
     * Scoped to the activity, so it returns the HomeViewModel instance the screens already share
     * instead of a new one.
     */
    private fun vm() = ViewModelProvider(activity)[HomeViewModel::class.java]
    private fun tiles(): List<String> =
        (activity.findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter as DeviceAdapter?)?.currentList.orEmpty().map { it.dsn }
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private fun click(id: Int) { activity.requireViewById<View>(id).performClick(); idle() }
    /**
     * A property's current value on the view model's device; fails with a null error if no device
     * is loaded.
     */
    private fun cloud(name: String) = vm().device.value!!.getProperty(name).value
    /**
     * The drawable resource id the image view currently shows, as recorded by Robolectric's
     * shadow.
     */
    private fun icon(id: Int) = shadowOf(activity.requireViewById<ImageView>(id).drawable).createdFromResId

    /** Moves a seek bar as a finger does: start, new progress, stop. */
    private fun slide(id: Int, progress: Int) {
        val bar = activity.requireViewById<SeekBar>(id)
        val listener = shadowOf(bar).onSeekBarChangeListener
        // Setting progress in code reports fromUser false, so the listener is called by hand with
        // true, between start and stop tracking.
        listener.onStartTrackingTouch(bar); bar.progress = progress; listener.onProgressChanged(bar, progress, true); listener.onStopTrackingTouch(bar)
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    private fun rename(button: Int, input: Int, save: Int, name: String) {
        click(R.id.advancedButton); click(button)
        activity.requireViewById<TextInputEditText>(input).setText(name)
        click(save)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun infoCardShowsTheDeviceAndFlipsToFirmwareAndSerialAndSixteenNineScreensUseTheMenu() {
        // Set before opening, so the screen's first state reads On.
        AylaCloud.setDeviceProperty("AC000W2", "GET_FAN_ON_CTL", 1)
        openDevice()
        assertEquals("Acme Breeze", text(R.id.detailDeviceName))
        assertEquals("State: On", text(R.id.detailStateText))
        // Each tap on the info card flips between state and connection and firmware and serial
        // number.
        click(R.id.backgroundHunterInfo)
        assertEquals("Firmware: 1.0.0", text(R.id.detailStateText))
        assertEquals("Serial number: SNAC000W2", text(R.id.detailConnectionText))
        click(R.id.backgroundHunterInfo)
        assertEquals("State: On", text(R.id.detailStateText))

        // on a 16:9 screen the advanced options open and close from the toolbar menu instead of the button
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.advancedButton).visibility)
        val menu = activity.requireViewById<MaterialToolbar>(R.id.detailToolbar).menu
        menu.performIdentifierAction(R.id.menu_advancedButton, 0)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.detailAdvancedOptions).visibility)
        menu.performIdentifierAction(R.id.menu_advancedButton, 0)
        // A second menu tap hides the options as INVISIBLE, not GONE, so they keep their space in
        // the layout.
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.detailAdvancedOptions).visibility)
    }

    @Test
    fun fanAndLightControlsChangeTheDeviceAndTheScreen() {
        openDevice()
        assertEquals("State: Off", text(R.id.detailStateText))
        click(R.id.iconDisplayFanPower)
        waitFor { cloud("GET_FAN_ON_CTL") == 1 && icon(R.id.iconDisplayFan) == R.drawable.ic_fandevicewithframe }
        assertEquals("State: On", text(R.id.detailStateText))
        // Fan seek bar position 2 is expected to write 66 to the set property and read 66 back
        // from the get property.
        slide(R.id.hunterFanSeekBar, 2)
        waitFor { cloud("SET_FAN_SPEED_CTL") == 66 && cloud("GET_FAN_SPEED_CTL") == 66 }

        click(R.id.iconDisplayPower)
        waitFor { cloud("GET_LIGHT0_ON_CTL") == 1 && icon(R.id.iconDisplay) == R.drawable.ic_lightdevicewithframe }
        // Light seek bar position 4 is expected to land as illumination 40.
        slide(R.id.hunterLightSeekBar, 4)
        waitFor { cloud("GET_LIGHT0_ILLUMINATION_CTL") == 40 }

        // a second tap turns each off again
        click(R.id.iconDisplayFanPower); click(R.id.iconDisplayPower)
        waitFor { cloud("GET_FAN_ON_CTL") == 0 && cloud("GET_LIGHT0_ON_CTL") == 0 }
        waitFor { icon(R.id.iconDisplay) == R.drawable.ic_lightdevicewithframe_off && text(R.id.detailStateText) == "State: Off" }
    }

    @Test
    fun advancedOptionsToggleDirectionBeepAndDimmingAndExplainThemselves() {
        openDevice()
        // Hidden at first, whether invisible or gone; only VISIBLE counts as shown.
        assertTrue(activity.requireViewById<View>(R.id.detailAdvancedOptions).visibility != View.VISIBLE)
        click(R.id.advancedButton)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.detailAdvancedOptions).visibility)

        // Setting isChecked fires the change listeners as a tap would, so each switch writes its
        // property.
        activity.requireViewById<CompoundButton>(R.id.advancedAudioFeedback).isChecked = true
        activity.requireViewById<CompoundButton>(R.id.advancedReverseFan).isChecked = true
        val dimmable = activity.requireViewById<CompoundButton>(R.id.advancedToggleDimmable)
        // Dimming starts on; turning it off must write 0 and disable the light seek bar.
        assertTrue(dimmable.isChecked)
        dimmable.isChecked = false
        waitFor { cloud("SET_AUDIBLE_FB_CTL") == 1 && cloud("SET_FAN_DOWNDRAFT_CTL") == 1 && cloud("SET_LIGHT_DIMMABLE_CTL") == 0 }
        assertTrue(!activity.requireViewById<SeekBar>(R.id.hunterLightSeekBar).isEnabled)

        // Each info button must put its help text somewhere in the window, found by scanning every
        // TextView under the decor view.
        mapOf(R.id.advancedAudioFeedbackInfo to R.string.home_detail_advanced_info_audio_feedback,
            R.id.advancedReverseFanInfo to R.string.home_detail_advanced_info_fan_direction,
            R.id.advancedToggleDimmableInfo to R.string.home_detail_advanced_info_light_dimmable,
            R.id.advancedFanNameInfo to R.string.home_detail_advanced_info_fan_name,
            R.id.advancedLightNameInfo to R.string.home_detail_advanced_info_light_name,
            R.id.advancedToggleSplitInfo to R.string.home_detail_advanced_info_split).forEach { (info, help) ->
            click(info)
            assertTrue(texts(activity.window.decorView).contains(app.getString(help)))
        }

        click(R.id.advancedButton)
        assertTrue(activity.requireViewById<View>(R.id.detailAdvancedOptions).visibility != View.VISIBLE)
    }

    @Test
    fun renameFanSavesTheNewNameAndRefusesAnEmptyOne() {
        openDevice()
        // An empty name keeps the rename screen open, and the field's hint shows the current fan
        // name.
        rename(R.id.advancedFanName, R.id.renameFanEntry, R.id.renameFanSaveButton, "")
        assertEquals(R.id.renameFanFragment, nav().currentDestination?.id)
        assertEquals("Acme Breeze", activity.requireViewById<com.google.android.material.textfield.TextInputLayout>(R.id.renameFanEntryLayout).hint)

        activity.requireViewById<TextInputEditText>(R.id.renameFanEntry).setText("Porch fan")
        click(R.id.renameFanSaveButton)
        waitFor { nav().currentDestination?.id == R.id.homeFragment }
        // productName stores the fan and light names joined by a semicolon; only the fan part
        // changed.
        assertEquals("Porch fan;Acme Lamp", vm().device.value!!.productName)
        val list = activity.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        // Lays the list out again inside the wait, because Home's list updates asynchronously and
        // needs a layout pass to show the new tile text.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).contains("Porch fan") }
    }

    @Test
    fun renameLightKeepsTheFanName() {
        openDevice()
        rename(R.id.advancedLightName, R.id.renameLightInput, R.id.renameLightSaveButton, "Porch light")
        waitFor { nav().currentDestination?.id == R.id.homeFragment }
        // The light rename replaces only the part after the semicolon.
        assertEquals("Acme Breeze;Porch light", vm().device.value!!.productName)
    }

    @Test
    fun aRenameTheCloudRefusesShowsTheErrorAndStays() {
        openDevice()
        // Expired sessions make the cloud refuse the write; the test expects the generic error
        // toast, the rename screen kept and the name unchanged.
        AylaCloud.expireSessions()
        rename(R.id.advancedLightName, R.id.renameLightInput, R.id.renameLightSaveButton, "Porch light")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.info_error) }
        assertEquals(R.id.renameLightFragment, nav().currentDestination?.id)
        assertEquals("Acme Breeze;Acme Lamp", vm().device.value!!.productName)
    }

    @Test
    fun removeDeviceResetsAndUnregistersItAndReturnsHomeWithoutItsTile() {
        // A nonzero speed makes the reset observable: removal must drop it to 0 on the device
        // object read before removal.
        AylaCloud.setDeviceProperty("AC000W2", "GET_FAN_SPEED_CTL", 100)
        openDevice()
        val device = vm().device.value!!
        click(R.id.advancedButton); click(R.id.advancedDeleteDevice)
        // button1 is the dialog's positive button, confirming the removal.
        ShadowDialog.getLatestDialog().requireViewById<View>(android.R.id.button1).performClick()
        waitFor { nav().currentDestination?.id == R.id.homeFragment && tiles() == listOf("AC000W1") }
        assertEquals(0, device.getProperty("GET_FAN_SPEED_CTL").value)
    }

    /** The code drops a failed reset's error (SilentErrorListener): nothing is unregistered and the screen stays. */
    @Test
    fun aRemovalTheCloudRefusesLeavesTheDeviceAndTheScreen() {
        AylaCloud.setDeviceProperty("AC000W2", "GET_FAN_SPEED_CTL", 100)
        openDevice()
        val device = vm().device.value!!
        // With the cloud refusing, the removal state stays null, the screen stays on the detail
        // and the speed stays 100.
        AylaCloud.expireSessions()
        click(R.id.advancedButton); click(R.id.advancedDeleteDevice)
        ShadowDialog.getLatestDialog().requireViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals(R.id.homeDetailFragment, nav().currentDestination?.id)
        assertEquals(null, vm().deviceRemovalState.value)
        assertEquals(100, device.getProperty("GET_FAN_SPEED_CTL").value)
    }
}
