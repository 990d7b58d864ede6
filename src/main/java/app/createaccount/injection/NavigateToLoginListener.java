/*
 * Click handler on the step-three screen that navigates to the login screen using the action
 * defined from step three. The NavController is looked up from the view captured in the
 * constructor, and the argument to onClick is unused.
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

public final class NavigateToLoginListener implements android.view.View.OnClickListener {
    public NavigateToLoginListener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onClick(View view) {
        View $view = this.view;
        int $fragment = CreateAccountConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter($view, "$view");
        // Navigation failures, such as no NavController for that view, are caught and logged at
        // debug level, leaving the user on the current screen.
        try {
            Intrinsics.checkNotNullParameter($view, "$this$findNavController");
            NavController navController = Navigation.findNavController($view);
            Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
            navController.navigate(R.id.action_createAccountStep3Fragment_to_loginFragment);
        } catch (Exception exception) {
            String failure = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
            String log = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", failure);
            Timber.d(log);
        }
    }
}
