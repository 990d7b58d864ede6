/*
 * Click handler that pops one entry off the navigation back stack. The controller comes from the
 * view given at construction, not from the clicked view. Any failure to find the controller or to
 * pop is caught and written to the Timber debug log, so it does not reach click dispatch.
 */
package app.homedetail.listeners;

import android.view.View;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class NavigateBackClickListener implements View.OnClickListener {

    public final View view;

    public NavigateBackClickListener(View view) {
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
