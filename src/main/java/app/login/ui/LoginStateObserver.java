/*
 * Reacts to changes in the login flow state. On success it resets the state to NULL_LOGGED_IN and,
 * if the fragment still has a view, navigates to the compatibility warning screen. On failure it
 * resets the state and shows the stored error text, or a generic fallback, in a snackbar. Every
 * other state is ignored.
 */
package app.login.ui;

import android.view.View;

import androidx.navigation.NavController;

import app.wifi.setup.SnackbarHelper;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;

import androidx.lifecycle.Observer;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class LoginStateObserver implements Observer {
    public final AuthenticationViewModel viewModel;
    public final LoginFragment loginFragment;

    @Override
    public final void onChanged(Object o) {
        // Any value that is not a LoginFlowState throws here; null passes the cast and matches no
        // branch.
        AuthenticationViewModel.LoginFlowState state = (AuthenticationViewModel.LoginFlowState) o;
        if (state == AuthenticationViewModel.LoginFlowState.SUCCESSFULLY_LOGGED_IN) {
            String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : "
                    + "SUCCESSFULLY_LOGGED_IN";
            Timber.d(logMessage);
            // The state is reset first so that a later redelivery of the current value does not
            // navigate again.
            viewModel.setLoginFlowState(AuthenticationViewModel.LoginFlowState.NULL_LOGGED_IN);
            View view = loginFragment.getView();
            // getView is null once the fragment's view is gone, and navigation is then skipped
            // without logging.
            if (view != null) {
                try {
                    NavController controller = Navigation.findNavController(view);
                    controller.navigate(R.id.action_loginFragment_to_compatibilityWarningFragment);
                } catch (Exception exception) {
                    String message = "failed to go to destination | " + exception;
                    String goMessage = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message;
                    Timber.d(goMessage);
                }
            }
        } else if (state == AuthenticationViewModel.LoginFlowState.UNSUCCESSFULLY_LOGGED_IN) {
            String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : "
                    + "UNSUCCESSFULLY_LOGGED_IN";
            Timber.d(logMessage);
            // Reset for the same reason as on success, so the snackbar is not shown twice for one
            // failure.
            viewModel.setLoginFlowState(AuthenticationViewModel.LoginFlowState.NULL_LOGGED_IN);
            String errorMessage = viewModel.aylaLoginError.getValue();
            // The error text is null when no error was ever set, so the generic email/password
            // message is used instead.
            if (errorMessage == null) {
                errorMessage = loginFragment.getString(R.string.info_valid_email_password);
            }
            SnackbarHelper.show(
                    loginFragment.getView(), errorMessage);
        }
    }

    public LoginStateObserver(AuthenticationViewModel viewModel, LoginFragment loginFragment) {
        this.viewModel = viewModel;
        this.loginFragment = loginFragment;
    }
}
