/*
 * Robolectric tests that launch MainActivity signed in and check the Home destination against
 * AylaCloud. Each test seeds devices, device properties or a "homeData" datum in AylaCloud before
 * launching. It then checks the tiles, the toolbar menu of homes, what is written back to the
 * "homeData" datum, and the split and combine of one device. launchHome stores the activity in
 * `current`, so the waitFor timeout message can report the destination and the tiles. Tests
 * navigate from Home to the detail destination and then wait for the datum to change, then decode
 * it with HomeData.serializer.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.home.DeviceAdapter
import app.wifi.setup.ApiConstants
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room
import com.google.android.material.appbar.MaterialToolbar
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

/** Home: homes and tiles from the cloud, switching homes, saving, opening a device, split and combine, support link. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * A getter, not a stored value, so every access returns the application of the Robolectric
     * environment running the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Opens the default preferences file name, "<package>_preferences", with mode 0 (private). The
     * split test reads HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE from this file.
     */
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", 0)
    /**
     * The account every AylaCloud.addDevice and AylaCloud.datum call in this class is keyed by.
     */
    private val email = "ann@example.com"

    /**
     * Runs before each test, so devices and data a test adds are added on top of what cloudWithAnn
     * prepares.
     */
    @Before
    fun cloud() = cloudWithAnn()

    /**
     * Runs after each test, including failed ones.
     */
    @After
    fun finish() = finishActivities()

    /** Starts the app signed in (Landing signs in with the saved credentials). */
    private fun launchHome(): MainActivity {
        val activity = launchApp(signedIn = true)
        // Stored before waiting, so a timeout inside this very wait can already name the
        // destination.
        current = activity
        // Waits for two things: Home must be current and homeList must be loaded, because callers
        // read vm().homeList.value!! right after.
        waitFor { activity.nav().currentDestination?.id == R.id.homeFragment && activity.vm().homeList.value != null }
        return activity
    }

    /**
     * Null until launchHome runs; the timeout message reads it only through safe calls.
     */
    private var current: MainActivity? = null

    /**
     * The message turns the destination id into its resource entry name. It wraps tiles() in
     * runCatching, so a failing cast or lookup cannot hide the timeout itself.
     */
    private fun waitFor(done: () -> Boolean) = waitFor({ "timed out; on ${current?.nav()?.currentDestination?.id?.let(app.resources::getResourceEntryName)}, tiles ${runCatching { current?.tiles() }.getOrNull()}" }, done)

    /**
     * ViewModelProvider on the activity returns the same HomeViewModel instance on every call for
     * that activity.
     */
    private fun MainActivity.vm() = ViewModelProvider(this)[HomeViewModel::class.java]
    /**
     * Returns the DSNs in the adapter's current order, or an empty list when the list or its
     * adapter is not there yet.
     */
    private fun MainActivity.tiles(): List<String> =
        (findViewById<RecyclerView>(R.id.homeRecyclerView)?.adapter as DeviceAdapter?)?.currentList.orEmpty().map { it.dsn }
    /**
     * False when the view is absent as well as when it is hidden or gone.
     */
    private fun MainActivity.visible(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE
    /**
     * The !! throws if the datum has not been written yet, so callers wait for it before calling
     * this.
     */
    private fun saved(): HomeData = ApiConstants.json.decodeFromString(HomeData.serializer(), AylaCloud.datum(email, "homeData")!!)
    /**
     * Builds a home with one room that holds the devices in their saved string form. For example,
     * home("Cabin", "AC000W1") gives ids "h-Cabin" and "r-Cabin" and devices
     * ["AylaDevice{dsn=AC000W1}"].
     */
    private fun home(name: String, vararg dsns: String) =
        Home(1, name, mutableListOf(Room(1, "Room", dsns.map { "AylaDevice{dsn=$it}" }, 1, "r-$name")), 1, "h-$name")

    @Test
    fun firstVisitShowsTheAccountsDevicesAndSavesNewHomeData() {
        AylaCloud.addDevice(email, "AC000W1", null)
        AylaCloud.addDevice(email, "AC000W2", null)
        // The second device is offline, yet the assertions below still expect a tile for it.
        AylaCloud.setDeviceOnline("AC000W2", false)
        val activity = launchHome()
        waitFor { activity.tiles().size == 2 }
        assertEquals(listOf("AC000W1", "AC000W2"), activity.tiles())
        // No "homeData" datum exists before launch, so the single home the view model holds is the
        // one the app makes up.
        assertEquals(listOf("Primary Home"), activity.vm().homeList.value!!.map { it.name })
        val list = activity.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        // Measuring and laying out the list makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val tile = list.findViewHolderForAdapterPosition(0) as DeviceAdapter.DeviceViewHolder
        assertEquals("Acme Breeze", tile.binding.button.text.toString())
        assertTrue(!activity.visible(R.id.homeNoDevicesTitle))

        // leaving Home saves the homes: the first save creates the datum, the devices in the home's room
        activity.nav().navigate(R.id.action_homeFragment_to_homeDetailFragment)
        // The save runs asynchronously after leaving Home, so the test polls the cloud until the
        // datum exists.
        waitFor { AylaCloud.datum(email, "homeData") != null }
        // single() fails if more than one home, or more than one room, was saved.
        val room = saved().homes.single().rooms.single()
        assertEquals(listOf("AylaDevice{dsn=AC000W1}", "AylaDevice{dsn=AC000W2}"), room.devices)
    }

    /** J54: the account's device list changes in the cloud; HomeRepository hears it and Home shows the new tile. */
    @Test
    fun aDeviceAddedToTheAccountWhileHomeShowsAppearsOnHome() {
        AylaCloud.addDevice(email, "AC000W1", null)
        val activity = launchHome()
        waitFor { activity.tiles() == listOf("AC000W1") }
        // The device is added while Home is already showing; the test does not relaunch.
        AylaCloud.addDevice(email, "AC000W2", null)
        // Sorted, because the position of the new tile is not asserted.
        waitFor { activity.tiles().sorted() == listOf("AC000W1", "AC000W2") }
        assertEquals(R.id.homeFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun homeWithoutDevicesShowsTheEmptyStateAndTheSupportLink() {
        val activity = launchHome()
        waitFor { activity.visible(R.id.homeNoDevicesTitle) }
        assertTrue(activity.visible(R.id.homeAddDeviceBtn))
        activity.requireViewById<View>(R.id.homeSupportBtn).performClick()
        // nextStartedActivity returns the intent the support button recorded and removes it from
        // the shadow's queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.contains("support"))

        // a device registered while Home is shown appears as a tile
        AylaCloud.addDevice(email, "AC000W7", null)
        // The empty state gives way to the tile once the device shows up.
        waitFor { activity.tiles() == listOf("AC000W7") }
        assertTrue(!activity.visible(R.id.homeNoDevicesTitle))
    }

    @Test
    fun switchingHomesShowsThatHomesDevicesAndIsSaved() {
        // AC000W3 is in neither of the seeded homes.
        listOf("AC000W1", "AC000W2", "AC000W3").forEach { AylaCloud.addDevice(email, it, null) }
        val data = HomeData(1, mutableListOf(home("Cabin", "AC000W1"), home("Loft", "AC000W2")), 1, "d")
        // Written before launch, so the first load reads these two homes instead of creating one.
        AylaCloud.setDatum(email, "homeData", ApiConstants.json.encodeToString(HomeData.serializer(), data))
        val activity = launchHome()
        // a device in no home joins the selected (first) home
        waitFor { activity.tiles().sorted() == listOf("AC000W1", "AC000W3") }
        val menu = activity.requireViewById<MaterialToolbar>(R.id.homeToolbar).menu
        // The menu lists the homes in the saved order.
        assertEquals(listOf("Cabin", "Loft"), (0 until menu.size()).map { "${menu.getItem(it).title}" })

        // Triggers the menu item whose id is 1. The assertions that follow show this selects Loft.
        menu.performIdentifierAction(1, 0)
        waitFor { activity.tiles() == listOf("AC000W2") }
        assertEquals("Loft", activity.vm().selectedHome.value!!.name)
        // After switching, the menu lists the selected home first.
        assertEquals(listOf("Loft", "Cabin"), (0 until menu.size()).map { "${menu.getItem(it).title}" })

        // the next visit starts in the chosen home
        activity.nav().navigate(R.id.action_homeFragment_to_homeDetailFragment)
        // The saved list now starts with Loft, which is how the next visit begins there.
        waitFor { saved().homes.first().name == "Loft" }
        // Cabin moves to index 1 and still holds AC000W3 as well as AC000W1; sorted because the
        // order inside the room is not asserted.
        assertEquals(listOf("AylaDevice{dsn=AC000W1}", "AylaDevice{dsn=AC000W3}"), saved().homes[1].rooms[0].devices!!.sorted())
    }

    @Test
    fun aTileOpensItsDeviceWhichCanBeSplitOnHomeAndCombinedAgain() {
        AylaCloud.addDevice(email, "AC000W1", null)
        AylaCloud.addDevice(email, "AC000W2", null)
        // AC000W2 starts with fan speed 66 and the fan on; the split controls below are checked
        // against these values.
        AylaCloud.setDeviceProperty("AC000W2", "GET_FAN_SPEED_CTL", 66)
        AylaCloud.setDeviceProperty("AC000W2", "GET_FAN_ON_CTL", 1)
        val activity = launchHome()
        waitFor { activity.tiles().size == 2 }
        val list = activity.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(1) as DeviceAdapter.DeviceViewHolder).binding.button.performClick()
        idle()
        assertEquals(R.id.homeDetailFragment, activity.nav().currentDestination?.id)
        // The view model's device is the one whose tile was clicked.
        assertEquals("AC000W2", activity.vm().device.value!!.dsn)

        // the device screen's split switch: the device gets its own fan and light controls on Home
        waitFor { activity.findViewById<TextView>(R.id.detailConnectionText)?.text?.isNotEmpty() == true }
        // Setting isChecked fires the switch's listener just as a tap would.
        activity.requireViewById<CompoundButton>(R.id.advancedToggleSplit).isChecked = true
        // Splitting returns to Home and takes the device out of the tiles.
        waitFor { activity.nav().currentDestination?.id == R.id.homeFragment && activity.tiles() == listOf("AC000W1") }
        // The split device is stored in preferences in its "AylaDevice{dsn=...}" string form.
        assertEquals("AylaDevice{dsn=AC000W2}", prefs.getString("HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE", null))
        val fan = activity.requireViewById<SeekBar>(R.id.hunterFanSeekBar)
        // The stored speed 66 is shown as step 2 on a bar whose maximum is 3.
        waitFor { fan.progress == 2 }
        assertTrue(activity.visible(R.id.splitDeviceHolder))
        assertEquals(3, fan.max)
        assertEquals(10, activity.requireViewById<SeekBar>(R.id.hunterLightSeekBar).progress)

        // the split fan control sets the speed: step 3 of 3 is 100 %
        val control = shadowOf(fan).onSeekBarChangeListener
        // Replays a drag: start tracking, move to step 3, stop tracking.
        control.onStartTrackingTouch(fan); fan.progress = 3; control.onStopTrackingTouch(fan)
        // The assertion shows step 3 of 3 is written to the device as a speed of 100.
        waitFor { activity.vm().device.value!!.getProperty("GET_FAN_SPEED_CTL").value == 100 }

        // combining puts the device back among the tiles
        activity.requireViewById<View>(R.id.iconDisplayPower).performClick()
        idle()
        // button1 is the dialog's positive button, which confirms the combine.
        ShadowDialog.getLatestDialog().requireViewById<View>(android.R.id.button1).performClick()
        waitFor { activity.tiles().sorted() == listOf("AC000W1", "AC000W2") }
        assertTrue(!activity.visible(R.id.splitDeviceHolder))
        // Combining leaves an empty string under the key; the key is not removed.
        assertEquals("", prefs.getString("HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE", null))
    }

    @Test
    fun anExpiredSessionLeavesHomeForLanding() {
        val activity = launchHome()
        // Written with commit(), so the value is on disk before the session expires.
        prefs.edit().putBoolean("HUNTER_SIMPLE_CONNECT_LOGIN_AUTOMATICALLY", false).commit()
        AylaCloud.expireSessions()
        // Setting this state starts a new home-data fetch, which now runs against the expired
        // session.
        activity.vm().homeDataState.value = HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA
        waitFor { activity.nav().currentDestination?.id == R.id.landingFragment }
    }
}
