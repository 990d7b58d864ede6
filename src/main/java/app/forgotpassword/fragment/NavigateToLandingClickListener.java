/*
 * Handles a click on the forgot-password screen by navigating to the landing screen, using the
 * navigation controller found from the stored view. If no controller can be found, or the action
 * is not valid from the current destination, the exception is logged instead of thrown.
 */
package app.forgotpassword.fragment;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class NavigateToLandingClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View v) {
        try {
            NavController controller = Navigation.findNavController(view);
            controller.navigate(R.id.action_forgotPasswordFragment_to_landingFragment);
        } catch (Exception e) {
            String error = "failed to go to destination | " + e;
            String message = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + error;
            Timber.d(message);
        }
    }

    public NavigateToLandingClickListener(View view) {
        this.view = view;
    }
}
