/*
 * Robolectric tests for adding a home, and for renaming and removing homes and rooms, through the
 * screens reached from Home. launchHome may first store the given homes as the "homeData" datum,
 * then launches signed in and sets the lateinit `activity`. The helpers nav, on, vm, click, type,
 * back, menu, rows and tapRow all read that activity. Each change is checked in two places: in
 * what the screens list, and in the homes decoded back from the cloud datum by saved().
 */
package com.gardevo.hunterWifiConnectAndroid

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.wifi.setup.ApiConstants
import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.HomeData
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room
import com.google.android.material.appbar.MaterialToolbar
import com.leinardi.android.speeddial.FabWithLabelView
import com.mitenia.aylasdk.AylaCloud
import app.homemodify.listeners.HomeDiffCallback
import app.home.DeviceAdapter
import app.room.modify.RoomDiffCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Homes and rooms: add a home, rename and remove homes from the homes list, rename a room of the selected home. */
@RunWith(RobolectricTestRunner::class)
class HomesAndRoomsTest {

    /**
     * A getter, so each access returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The account the seeded datum and the device are stored under.
     */
    private val email = "ann@example.com"
    /**
     * Set by launchHome; any helper used before it throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs before each test to prepare the cloud account.
     */
    @Before
    fun cloud() = cloudWithAnn()

    /**
     * Runs after each test.
     */
    @After
    fun finish() = finishActivities()

    /** Starts the app signed in on Home (the device screen is a stand-in, as in HomeTest). */
    private fun launchHome(vararg homes: String) {
        // Seeds the datum only when names are given. Each home gets one empty room named "Room of
        // <name>", for example launchHome("Cabin") gives home id "h-Cabin" and room id "r-Cabin".
        if (homes.isNotEmpty()) AylaCloud.setDatum(email, "homeData", ApiConstants.json.encodeToString(HomeData.serializer(),
            HomeData(1, homes.map { Home(1, it, mutableListOf(Room(1, "Room of $it", mutableListOf(), 1, "r-$it")), 1, "h-$it") }.toMutableList(), 1, "d")))
        // Launched signed in, like HomeTest, so the test starts on Home.
        activity = launchApp(signedIn = true)
        // Waits until homeList is loaded as well as Home being current, because menu() and vm()
        // are read straight after.
        waitFor { on(R.id.homeFragment) && vm().homeList.value != null }
    }

    /**
     * The timeout message prefers the destination's label and falls back to the resource entry
     * name of its id.
     */
    private fun waitFor(done: () -> Boolean) = waitFor({ "timed out on ${nav().currentDestination?.label ?: nav().currentDestination?.id?.let(app.resources::getResourceEntryName)}" }, done)

    private fun nav(): NavController = activity.nav()
    private fun on(id: Int) = nav().currentDestination?.id == id
    private fun vm() = ViewModelProvider(activity)[HomeViewModel::class.java]
    /**
     * The !! throws when no datum was written, so callers read it inside waitFor or after a wait.
     */
    private fun saved(): List<Home> = ApiConstants.json.decodeFromString(HomeData.serializer(), AylaCloud.datum(email, "homeData")!!).homes
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()
    private fun type(id: Int, text: String) = activity.requireViewById<TextView>(id).setText(text)
    /**
     * The toolbar's navigation button is its first ImageButton child; first throws if the toolbar
     * has none.
     */
    private fun back(toolbar: Int) = activity.requireViewById<MaterialToolbar>(toolbar).children.first { it is ImageButton }.performClick()
    /**
     * Returns an empty list when the toolbar is absent: the size becomes 0, so m!! is never
     * reached.
     */
    private fun menu() = activity.findViewById<MaterialToolbar>(R.id.homeToolbar)?.menu.let { m -> (0 until (m?.size() ?: 0)).map { "${m!!.getItem(it).title}" } }

    /** The names a list shows, and a tap on the row at [position] (rows are laid out first). */
    private fun rows(list: Int): List<String> = activity.requireViewById<RecyclerView>(list).let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        (0 until (rv.adapter as ListAdapter<*, *>).itemCount).map { "${rv.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> (v as android.view.ViewGroup).getChildAt(0) as TextView }?.text}" }
    }
    /**
     * Clicks the row's first child rather than the item view; the !! fails if the position has no
     * bound holder.
     */
    private fun tapRow(list: Int, position: Int) = activity.requireViewById<RecyclerView>(list).let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        ((rv.findViewHolderForAdapterPosition(position)!!.itemView as android.view.ViewGroup).getChildAt(0)).performClick(); idle()
    }

    @Test
    fun addingAHomeSavesItInTheCloudAndShowsItInHomesMenu() {
        launchHome()
        // The add-home action is a speed-dial item, so the click goes to its inner fab.
        activity.requireViewById<FabWithLabelView>(R.id.action_add_home).fab.performClick()
        idle()
        assertTrue(on(R.id.homeAddFragment))

        // an empty name is refused with the code's message
        click(R.id.homeAddSaveButton)
        idle()
        // The empty name stays on the add screen and shows R.string.info_valid_name as a toast.
        assertEquals(app.getString(R.string.info_valid_name), ShadowToast.getTextOfLatestToast())
        assertTrue(on(R.id.homeAddFragment))

        type(R.id.homeAddEntry, "Cabin")
        click(R.id.homeAddSaveButton)
        // Waits for Home and for Cabin to appear in its menu, which shows the save has reached the
        // screen.
        waitFor { on(R.id.homeFragment) && menu().contains("Cabin") }
        // The new home is saved ahead of the home the first visit created.
        assertEquals(listOf("Cabin", "Primary Home"), saved().map { it.name })
        // A new home is created with a single room named "Primary Room".
        assertEquals(listOf("Primary Room"), saved()[0].rooms.map { it.name })
    }

    @Test
    fun aHomeFromTheHomesListCanBeRenamedAndRemoved() {
        launchHome("Cabin", "Loft")
        // Edit-home is also a speed-dial item opened through its fab.
        activity.requireViewById<FabWithLabelView>(R.id.action_edit_home).fab.performClick()
        idle()
        assertEquals(listOf("Cabin", "Loft"), rows(R.id.homeModifyRecyclerView))
        // Position 1 is Loft, as the assertion above shows.
        tapRow(R.id.homeModifyRecyclerView, 1)
        assertTrue(on(R.id.homeModifyDetailFragment))
        // The detail title shows the name of the tapped home.
        assertEquals("Loft", activity.requireViewById<TextView>(R.id.homeModifyDetailTitle).text.toString())

        // the unchanged name is refused; a new one is saved and shown in the list
        type(R.id.homeModifyDetailEntry, "Loft")
        // A name equal to the current one counts as invalid and gives the same toast as an empty
        // one.
        click(R.id.homeModifyDetailDoneButton)
        idle()
        assertEquals(app.getString(R.string.info_valid_name), ShadowToast.getTextOfLatestToast())
        type(R.id.homeModifyDetailEntry, "Attic")
        click(R.id.homeModifyDetailDoneButton)
        // Renaming returns to the homes list; the saved order is kept, with Attic at Loft's place.
        waitFor { on(R.id.homeModifyFragment) && saved().map { it.name } == listOf("Cabin", "Attic") }
        assertEquals(listOf("Cabin", "Attic"), rows(R.id.homeModifyRecyclerView))

        // removing: gone from the cloud, the list and Home's menu
        tapRow(R.id.homeModifyRecyclerView, 0)
        // Position 0 is Cabin, so removing it leaves only Attic.
        click(R.id.homeModifyDetailRemoveButton)
        waitFor { on(R.id.homeModifyFragment) && saved().map { it.name } == listOf("Attic") }
        assertEquals(listOf("Attic"), rows(R.id.homeModifyRecyclerView))
        // Back from the homes list returns to Home, whose menu must drop the removed home too.
        back(R.id.homeModifyToolbar)
        waitFor { on(R.id.homeFragment) && menu() == listOf("Attic") }
    }

    @Test
    fun aRoomOfTheSelectedHomeCanBeRenamed() {
        // One device is added so that Home shows a tile that leads to the device screen.
        AylaCloud.addDevice(email, "AC000W1", null)
        launchHome("Cabin", "Loft")
        // the rooms list opens from the device screen's advanced options
        val tiles = activity.requireViewById<RecyclerView>(R.id.homeRecyclerView)
        // Waits for the single tile before the list is laid out and clicked.
        waitFor { tiles.adapter?.itemCount == 1 }
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
        (tiles.findViewHolderForAdapterPosition(0) as DeviceAdapter.DeviceViewHolder).binding.button.performClick()
        // Waits for the advanced button as well as the destination, because the button is clicked
        // next.
        waitFor { on(R.id.homeDetailFragment) && activity.findViewById<View>(R.id.advancedButton) != null }
        click(R.id.advancedButton); idle()
        click(R.id.advancedRoomName)
        waitFor { on(R.id.roomModifyFragment) }
        // Lets the rooms list settle before its rows are read.
        idle()
        // Only the selected (first) home's room is listed, not Loft's.
        assertEquals(listOf("Room of Cabin"), rows(R.id.roomModifyRecyclerView))
        tapRow(R.id.roomModifyRecyclerView, 0)
        assertTrue(on(R.id.roomModifyDetailFragment))

        type(R.id.roomModifyDetailEntry, "Den")
        click(R.id.roomModifyDetailDoneButton)
        // The rename is saved to the first home's room.
        waitFor { on(R.id.roomModifyFragment) && saved()[0].rooms[0].name == "Den" }
        assertEquals(listOf("Den"), rows(R.id.roomModifyRecyclerView))
        // The other home's room keeps its name.
        assertEquals("Room of Loft", saved()[1].rooms[0].name)
        // Done on the rooms list returns to the device screen it was opened from.
        click(R.id.roomModifyDoneButton)
        idle()
        assertTrue(on(R.id.homeDetailFragment))
    }

    @Test
    fun aRenamedHomeOrRoomIsRedrawnWhereItsListShows() {
        val room = Room(1, "Den", null, 1, "room-1")
        // areContentsTheSame returns false when only the name differs, so a ListAdapter rebinds
        // that row after a rename.
        assertFalse(RoomDiffCallback().areContentsTheSame(room, room.copy(name = "Study")))
        // The home holds the room above; the copy changes only the home's name.
        val home = Home(1, "Cabin", mutableListOf(room), 1, "home-1")
        assertFalse(HomeDiffCallback().areContentsTheSame(home, home.copy(name = "Loft")))
    }
}
