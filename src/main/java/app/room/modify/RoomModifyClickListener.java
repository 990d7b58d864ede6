/*
 * Handles a tap on a room row. The room is stored as the view model's selected room, then the app
 * moves to the room-detail screen. A navigation failure is logged with the thread name rather than
 * thrown.
 */
package app.room.modify;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;



public final class RoomModifyClickListener implements View.OnClickListener {
    public final RoomAdapter.RoomViewHolder owner;
    public final Room room;

    public RoomModifyClickListener(RoomAdapter.RoomViewHolder roomViewHolder, Room room) {
        this.owner = roomViewHolder;
        this.room = room;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoomAdapter.RoomViewHolder roomViewHolder = this.owner;
        Room room = this.room;
        Intrinsics.checkNotNullParameter(roomViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(room, "$room");
        // The room is set first, so it is already in place when the next screen opens.
        roomViewHolder.get_viewModel().getRoom().setValue(room);
        // A null view has no navigation controller to look up, so only the selection is made.
        if (view != null) {
            try {
                Intrinsics.checkNotNullParameter(view, "$this$findNavController");
                NavController navController = Navigation.findNavController(view);
                Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
                navController.navigate(R.id.action_roomModifyFragment_to_roomModifyDetailFragment);
            } catch (Exception exception) {
                String message = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
                Timber.d(StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", message), new Object[0]);
            }
        }
    }
}
