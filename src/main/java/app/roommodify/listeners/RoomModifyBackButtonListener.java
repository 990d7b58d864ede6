/*
 * Toolbar back handler for the room-edit list. A tap pops one entry off the navigation back stack
 * of the view given at construction, not of the view that was clicked.
 */
package app.roommodify.listeners;

import android.view.View;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class RoomModifyBackButtonListener implements View.OnClickListener {

    public final View view;

    public RoomModifyBackButtonListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View __unused) {
        View view = this.view;

        try {
            // find the view's nav controller and go back one step
            Navigation.findNavController(view).popBackStack();
        } catch (Exception exception) {
            // A view outside a navigation host makes the lookup throw. The error is logged at
            // debug level with the thread name and is not rethrown.
            String message = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
            String threadMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", message);

            Object[] argsArray = new Object[0];

            Timber.d(threadMessage, argsArray);
        }
    }

}
