/*
 * Handles a click on the compatibility warning screen by navigating from it to the home
 * destination. It uses the nav controller that owns the stored view, and any failure in lookup or
 * navigation is caught and logged at debug level, so the click cannot crash the screen.
 */
package app.compatibility;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.compatibilitywarning.CompatibilityWarningFragment;

import app.strings.StringHelper;

import androidx.navigation.Navigation;
import timber.log.Timber;

public final class NavigateHomeClickListener implements View.OnClickListener {
    /**
     * The view given at construction, not the clicked view, is used to find the nav controller, so
     * it must sit inside a navigation host.
     */
    public final View view;

    public NavigateHomeClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        int defaultValue = CompatibilityWarningFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view2, "$view");
        try {
            Intrinsics.checkNotNullParameter(view2, "$this$findNavController");
            // Throws IllegalStateException when no nav controller is attached to this view's
            // hierarchy; the catch below turns that into a log line.
            NavController navController = Navigation.findNavController(view2);
            Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
            // A second quick tap, after the first has already left the warning screen, makes
            // navigate throw because the action is unknown from the new destination; that too is
            // only logged.
            navController.navigate(R.id.action_compatibilityWarningFragment_to_homeFragment);
        } catch (Exception e) {
            String str = "failed to go to destination | ";
            String exceptionAndCheck = StringHelper.formatErrorChecked(str, e, "<this>", "go", "function");
            String str2 = "thread ";
            String message = StringHelper.concatFive(StringHelper.appendThreadName(str2), " | ", "go", " : ", exceptionAndCheck);
            Timber.d(message);
        }
    }
}
