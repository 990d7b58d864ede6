/*
 * Back-button click handler that pops the navigation back stack of the NavController that owns the
 * stored view. If finding the controller or popping throws, the exception is caught. It is then
 * logged at debug level under the "back" tag, so a failed back navigation never propagates out of
 * the click.
 */
package app.home.homeedit;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.Navigation;
import timber.log.Timber;
import app.strings.StringHelper;


public final class BackButtonClickListener implements View.OnClickListener {

    public final View view;

    public BackButtonClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View view = this.view;
        // This null check sits outside the try, so a null view throws from the click instead of
        // being logged.
        Intrinsics.checkNotNullParameter(view, "$view");
        try {
            Intrinsics.checkNotNullParameter(view, "$this$findNavController");
            NavController controller = Navigation.findNavController(view);
            Intrinsics.checkNotNullExpressionValue(controller, "Navigation.findNavController(this)");
            controller.popBackStack();
        } catch (Exception exception) {
            String message = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
            String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", message);
            Object[] args = new Object[0];
            Timber.d(logLine, args);
        }
    }

}
