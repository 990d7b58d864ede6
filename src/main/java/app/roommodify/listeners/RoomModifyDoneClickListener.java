/*
 * Done-button handler for the room-edit list. It leaves the screen by popping the back stack of
 * the view given at construction, the same step the back button takes, and does nothing else.
 */
package app.roommodify.listeners;

import android.view.View;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class RoomModifyDoneClickListener implements View.OnClickListener {

    public final View view;

    public RoomModifyDoneClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View __unused) {
        View view = this.view;

        try {
            // find the view's nav controller and go back one step
            Navigation.findNavController(view).popBackStack();
        } catch (Exception exception) {
            String message = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
            String threadMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", message);

            // The message is already fully built, so no format arguments are passed.
            Object[] argsArray = new Object[0];

            Timber.d(threadMessage, argsArray);
        }
    }
}
