/*
 * Click handler that goes back one navigation step using the controller of the view captured at
 * construction; the clicked view is ignored. Failures to find a controller or to pop are caught
 * and written to the Timber debug log with the label back, so they do not propagate.
 */
package app.roommodify.listeners;

import android.view.View;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class RoomDetailBackClickListener implements View.OnClickListener {

    public final View view;

    public RoomDetailBackClickListener(View view) {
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

            Object[] argsArray = new Object[0];

            Timber.d(threadMessage, argsArray);
        }
    }
}
