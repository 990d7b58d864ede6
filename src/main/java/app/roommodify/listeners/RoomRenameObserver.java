/*
 * Observes the room-rename state. On success it first resets the state to ready in the view model,
 * then pops the navigation back stack using the stored view. Because the reset comes first, it
 * happens even if finding the controller or popping throws. Such failures are caught and logged
 * through Timber at debug level.
 */
package app.roommodify.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class RoomRenameObserver implements Observer {

    public final HomeViewModel viewModel;
    public final View view;

    public RoomRenameObserver(HomeViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        HomeViewModel viewModel = this.viewModel;
        View view = this.view;

        HomeViewModel.RoomRenameState state = (HomeViewModel.RoomRenameState) object;

        boolean shouldGoBack = state == HomeViewModel.RoomRenameState.ROOM_RENAME_SUCCEEDED;

        if (shouldGoBack) {
            // Setting the value inside onChanged delivers the ready state to this observer again,
            // and it ignores that state.
            viewModel.getRoomRenameState().setValue(HomeViewModel.RoomRenameState.READY_TO_RENAME_ROOM);

            try {
                NavController controller = Navigation.findNavController(view);
                controller.popBackStack();
            } catch (Exception exception) {
                String message = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
                String threadMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", message);

                Object[] argsArray = new Object[0];

                Timber.d(threadMessage, argsArray);
            }
        }
    }

}
