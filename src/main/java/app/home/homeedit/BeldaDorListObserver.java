package app.home.homeedit;

import b.x.c.l_2;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.BeldaDorFragment;

import app.scope.t;
import e.v.b.v;

import java.util.List;

/**
 * Pushes each new list of homes into the fragment's list adapter.
 */
public final class BeldaDorListObserver implements t {

    public final BeldaDorFragment fragment;

    public BeldaDorListObserver(BeldaDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object it) {
        BeldaDorFragment fragment = this.fragment;
        List homes = (List) it;
        l_2.e(fragment, "this$0");
        v listAdapter = fragment.adapter;
        // Updates arriving before the adapter exists are dropped, not queued.
        if (listAdapter == null) {
            return;
        }
        listAdapter.submitList(homes);
    }

}
