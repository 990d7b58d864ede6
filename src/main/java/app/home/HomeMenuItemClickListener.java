/*
 * Handles picking a home from the toolbar menu, where each item's id is that home's index in the
 * list. The chosen home is moved to the front and published as both the home list and the selected
 * home. The current devices are then filtered for it, and the fragment's own menu handling runs
 * last.
 */
package app.home;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.mitenia.aylasdk.AylaDevice;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home;

import java.util.Iterator;
import java.util.List;

import app.binding.FragmentHomeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment fragment;
    /**
     * This list object is reordered in place and set back into the view model's home list, so
     * every holder of the same list sees the new order.
     */
    public final List homes;
    public final HomeViewModel viewModel;

    public HomeMenuItemClickListener(HomeFragment homeFragment, List list, HomeViewModel homeViewModel) {
        this.fragment = homeFragment;
        this.homes = list;
        this.viewModel = homeViewModel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeFragment homeFragment = this.fragment;
        List list = this.homes;
        HomeViewModel homeViewModel = this.viewModel;
        try {
            FragmentHomeBinding deviceDetailBinding = homeFragment.binding;
            // Throws when the binding is null, as after the view is destroyed; the empty catch
            // then skips the whole selection without a log.
            Intrinsics.checkNotNull(deviceDetailBinding);
            // Hides the root layout before the devices are filtered again.
            deviceDetailBinding.rootLayout.setVisibility(View.GONE);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Home home = (Home) it.next();
                // Example: for homes [A, B, C], item id 2 picks C, the list becomes [C, A, B] and
                // C is selected. indexOf returns the first equal element, so duplicate homes only
                // match at their first position.
                if (list.indexOf(home) == menuItem.getItemId()) {
                    // Moves the chosen home to the front; the loop ends after this first match,
                    // since the list has just changed under the iterator.
                    list.remove(home);
                    list.add(0, home);
                    homeViewModel.getHomeList().setValue(list);
                    homeViewModel.getSelectedHome().setValue(home);
                    List<AylaDevice> devices = homeViewModel.getDeviceList().getValue();
                    // With no device list loaded yet, filtering is skipped and the root layout
                    // stays hidden as set above.
                    if (devices != null) {
                        homeFragment.filterDevices(devices);
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Always delegates, so the fragment's own handling runs even if selection failed.
        return homeFragment.onOptionsItemSelected(menuItem);
    }
}
