/*
 * Click handler for the room detail screen. It launches the room rename coroutine with the typed
 * name and the stored room id when the typed name is non-empty and changed; otherwise it shows a
 * short toast with the valid-name message. The new name comes from the binding given at
 * construction, while the checks read the fragment's binding at click time.
 */
package app.roommodify.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.room.RoomModifyDetailFragment;

import app.binding.FragmentRoomModifyDetailBinding;
import app.homedevice.coroutines.BeginRenameRoomCoroutineKt;

public final class RoomRenameClickListener implements View.OnClickListener {

    public final FragmentRoomModifyDetailBinding binding;
    public final RoomModifyDetailFragment fragment;
    public final String roomName, roomUUID;

    public RoomRenameClickListener(FragmentRoomModifyDetailBinding binding, RoomModifyDetailFragment fragment, String roomName, String roomUUID) {
        this.binding = binding;
        this.fragment = fragment;
        this.roomName = roomName;
        this.roomUUID = roomUUID;
    }

    @Override
    public final void onClick(View __unused) {
        FragmentRoomModifyDetailBinding binding = this.binding;
        RoomModifyDetailFragment fragment = this.fragment;
        String roomName = this.roomName;
        String roomUUID = this.roomUUID;
        String newNameForRoom = String.valueOf(binding.inputEditText.getText());

        // Throws if the fragment's binding has been cleared before the click.
        FragmentRoomModifyDetailBinding functionBinding = fragment.binding;
        Intrinsics.checkNotNull(functionBinding);
        CharSequence nullableName = functionBinding.inputEditText.getText();

        // A null or zero-length text counts as invalid.
        boolean isNameValid = (nullableName != null && nullableName.length() != 0);
        // Example: with stored name Office, typing Office makes areEqual true, so shouldRename is
        // false and the toast is shown; typing Den launches the rename.
        boolean shouldRename = isNameValid && !Intrinsics.areEqual(String.valueOf(nullableName), roomName);

        if (shouldRename) {
            HomeViewModel viewModel = fragment.getViewModel();

            // launch the rename in the view model's scope
            BeginRenameRoomCoroutineKt.beginRenameRoomCoroutine(viewModel, newNameForRoom, roomUUID);
        } else {
            String message = fragment.getString(R.string.info_valid_name);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.info_valid_name)");

            String string = message;
            Context context = fragment.getContext();

            Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);

            toast.show();
        }
    }
}
