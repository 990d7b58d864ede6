/*
 * Pops the navigation back stack when clicked, using the view captured at construction rather than
 * the clicked view to find the NavController.
 */
package app.device.settings;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class NavigateBackClickListener implements View.OnClickListener {
    public final View view;

    public NavigateBackClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");

        // findNavController throws if the view has no NavController; the error is logged with the
        // thread name and the click otherwise does nothing.
        try {
            NavController controller = Navigation.findNavController(view2);
            controller.popBackStack();
        } catch (Exception exception) {
            String message = "failed to go back | " + exception;
            Timber.d("thread " + Thread.currentThread().getName() + " | " + "back" + " : " + message);
        }
    }
}
