/*
 * Observer that forwards each new room list to the fragment's list adapter through submitList. The
 * adapter then works out the changes from its previous list.
 */
package app.roommodify.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.room.RoomModifyFragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public final class RoomListObserver implements Observer {

    public final RoomModifyFragment fragment;

    public RoomListObserver(RoomModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        RoomModifyFragment fragment = this.fragment;

        List list = (List) object;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        ListAdapter adapter = fragment.adapter;
        // Lists that arrive before the adapter exists are dropped, not queued.
        if (adapter != null) {
            adapter.submitList(list);
        }
    }
}
