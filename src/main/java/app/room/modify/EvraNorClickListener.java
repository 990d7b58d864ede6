package app.room.modify;

import android.view.View;

import androidx.navigation.NavController;

import b.x.c.l_2;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room;

import app.strings.StringHelper;

import e.j.b.e_2;

import p.a.a.d;

/**
 * Click handler for one room row; it publishes the chosen room to the shared view model, then
 * opens the room detail screen.
 */
public final class EvraNorClickListener implements View.OnClickListener {
    public final RoomAdapter.RoomViewHolder owner;
    public final Room room;

    public EvraNorClickListener(RoomAdapter.RoomViewHolder roomViewHolder, Room room) {
        this.owner = roomViewHolder;
        this.room = room;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoomAdapter.RoomViewHolder roomViewHolder = this.owner;
        Room room = this.room;
        l_2.e(roomViewHolder, "this$0");
        l_2.e(room, "$room");
        // The room is published before navigating so the detail screen can read it from the view
        // model.
        roomViewHolder.viewModel.room.j(room);
        if (view != null) {
            try {
                l_2.f(view, "$this$findNavController");
                NavController navController = e_2.p(view);
                l_2.b(navController, "Navigation.findNavController(this)");
                // A navigation failure is caught and logged, so a click can never crash the
                // screen; the room stays published either way.
                navController.e(R.id.action_evraNorFragment_to_evraNorDetailFragment);
            } catch (Exception exception) {
                String message = StringHelper.joinAndCheck("failed to go to destination | ", exception, "<this>", "go", "function");
                d.a(StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", message), new Object[0]);
            }
        }
    }
}
