/*
 * Navigates from the login screen to the landing screen when tapped. It uses the view given at
 * construction to find the NavController and logs any navigation failure instead of throwing it.
 */
package app.login.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class LandingClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View clickedView) {
        try {
            NavController controller = Navigation.findNavController(view);
            controller.navigate(R.id.action_loginFragment_to_landingFragment);
        } catch (Exception exception) {
            String message = "failed to go to destination | " + exception;
            String logMessage = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message;
            Timber.d(logMessage);
        }
    }

    public LandingClickListener(View view) {
        this.view = view;
    }
}
