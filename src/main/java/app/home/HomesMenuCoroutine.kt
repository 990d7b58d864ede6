/*
 * Fills the fragment's toolbar menu with one item per home and uses the home's list index as the
 * item ID. It then installs a click listener that receives the homes and the view model. A null or
 * empty list changes nothing.
 */
package app.home

import android.view.MenuItem
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home

class HomesMenuCoroutine(
    private val homes: List<Home>?,
    private val fragment: HomeFragment
) {
    operator fun invoke(){
        if (!homes.isNullOrEmpty()) {
            val toolbar = fragment.binding!!.toolbar
            val model = fragment.viewModel
            toolbar.inflateMenu(R.menu.menu_home)

            // This removes the items just inflated from menu_home, leaving only the homes.
            toolbar.menu.clear()

            // indexOf returns the first match, so equal homes would share one ID.
            homes.forEach { home ->
                toolbar.menu.add(0, homes.indexOf(home), 0,
                    home.name
                )
            }

            val home = toolbar.menu.getItem(0)
            // If this item is shown as an action or placed under the overflow menu
            home.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            home.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

            toolbar.setOnMenuItemClickListener(HomeMenuItemClickListener(fragment, homes, model))

        }
    }

}
