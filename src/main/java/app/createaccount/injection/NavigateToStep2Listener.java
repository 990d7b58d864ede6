/*
 * Click handler on the confirmation step that goes back to step two through the
 * step-three-to-step-two action. It resolves the NavController from the view passed to the
 * constructor rather than from the one clicked.
 */
package app.createaccount.injection;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class NavigateToStep2Listener implements android.view.View.OnClickListener {
    public NavigateToStep2Listener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onClick(View view) {
        View $view = this.view;
        int $fragment = CreateAccountConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter($view, "$view");
        // Exceptions from finding the NavController or from navigate are caught and written to the
        // debug log, so a failed back step leaves the confirmation screen shown.
        try {
            Intrinsics.checkNotNullParameter($view, "$this$findNavController");
            NavController navController = Navigation.findNavController($view);
            Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
            navController.navigate(R.id.action_createAccountStep3Fragment_to_createAccountStep2Fragment);
        } catch (Exception exception) {
            String failure = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
            String log = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", failure);
            Timber.d(log);
        }
    }
}
