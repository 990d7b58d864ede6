/*
 * Keeps the home-edit list in step with live data: each change delivers a list of homes, which is
 * handed to the fragment's adapter to diff and display.
 */
package app.home.homeedit;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeModifyFragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public final class HomeModifyListObserver implements Observer {

    public final HomeModifyFragment fragment;

    public HomeModifyListObserver(HomeModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        HomeModifyFragment fragment = this.fragment;
        List homes = (List) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ListAdapter listAdapter = fragment.adapter;
        // The adapter exists only once the fragment's view has been created, so an update arriving
        // before then is dropped.
        if (listAdapter == null) {
            return;
        }
        listAdapter.submitList(homes);
    }

}
