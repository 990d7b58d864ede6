/*
 * Watches the landing login state. When it reports a successful login, the observer resets the
 * state to its null value and navigates from the landing screen to home. Resetting first means a
 * re-delivered success value never navigates twice. A navigation exception is logged instead of
 * thrown.
 */
package app.ui.landing;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import androidx.lifecycle.Observer;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class LandingLoginObserver implements Observer {
    public final AuthenticationViewModel viewModel;
    public final View view;

    @Override
    public final void onChanged(Object o) {
        AuthenticationViewModel.LandingFlowState state = (AuthenticationViewModel.LandingFlowState) o;
        // The observed value must not be null, because equals is called on it; every other state
        // does nothing.
        if (state.equals(AuthenticationViewModel.LandingFlowState.SUCCESSFULLY_LOGGED_IN_FROM_LANDING)) {
            viewModel.setLandingFlowState(AuthenticationViewModel.LandingFlowState.NULL_LOGGED_IN_FROM_LANDING);

            try {
                NavController controller = Navigation.findNavController(view);
                controller.navigate(R.id.action_landingFragment_to_homeFragment);
            } catch (Exception e) {
                String error = "failed to go to destination | " + e;
                String message = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + error;
                Timber.d(message);
            }
        }
    }

    public LandingLoginObserver(AuthenticationViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }
}
