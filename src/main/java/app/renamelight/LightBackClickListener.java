/*
 * On each click, pops the back stack of the NavController owning the stored view, not the clicked
 * one; exceptions are caught and logged instead of propagating.
 */
package app.renamelight;

import android.view.View;

import androidx.navigation.NavController;
import timber.log.Timber;
import androidx.navigation.Navigation;

/**
 * Listener that goes back when the back button is clicked.
 */
public final class LightBackClickListener implements View.OnClickListener {

    public final View view;

    public LightBackClickListener(View view) {
        this.view = view;
    }

    /**
     * Go back.
     */
    @Override
    public final void onClick(View v) {
        View view = this.view;
        try {
            NavController controller = Navigation.findNavController(view);
            controller.popBackStack();
        } catch (Exception exception) {
            String message = "failed to go back | " + exception;
            // For example, this gives "thread main | back : failed to go back | " followed by the
            // exception when run on the main thread.
            String log = "thread " + Thread.currentThread().getName() + " | " + "back" + " : " + message;
            Timber.d(log);
        }
    }
}
