/*
 * Handles a click on the landing screen by navigating to the forgot-password screen, using the
 * navigation controller found from the stored view. If the view has no controller, or the action
 * is not valid from the current destination, the exception is logged and the click does nothing.
 */
package app.ui.landing;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class NavigateToForgotPasswordClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View v) {
        try {
            NavController controller = Navigation.findNavController(view);
            controller.navigate(R.id.action_landingFragment_to_forgotPasswordFragment);
        } catch (Exception e) {
            String error = "failed to go to destination | " + e;
            String message = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + error;
            Timber.d(message);
        }
    }

    public NavigateToForgotPasswordClickListener(View view) {
        this.view = view;
    }
}
