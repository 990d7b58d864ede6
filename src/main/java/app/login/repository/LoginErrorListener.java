package app.login.repository;

import b.c0.h_2;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

/**
 * Turns a failed login into a user-facing message and a login flow state.
 */
public final class LoginErrorListener implements ErrorListener {
    public final LoginRepository loginRepository;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : " + message;
        p.a.a.d.a(logMessage, new Object[0]);
        // On the landing path, the landing state is reset and no failure event or error message is
        // recorded.
        if (loginRepository.sharedPreferences.isFromLanding()) {
            viewModel.setLandingFlowState(AuthenticationViewModel.LandingFlowState.NULL_LOGGED_IN_FROM_LANDING);
        } else {
            loginRepository.firebaseEventLogger.logEvent("FAILURE");
            String errorMessage = error.getMessage();
            // If the error text contains this exact phrase, the account-confirmation message is
            // shown; any other error, including a null message, gets the generic hint.
            if (errorMessage != null
                    && h_2.c(errorMessage, "You have to confirm your account before continuing.", false, 2)) {
                viewModel.setAylaLoginError(loginRepository.context.getResources().getString(R.string.confirm_account_error));
            } else {
                viewModel.setAylaLoginError(loginRepository.context.getResources().getString(R.string.info_valid_email_password));
            }
            // The error is set before the state changes, so an observer reading it on
            // UNSUCCESSFULLY_LOGGED_IN sees the new value.
            viewModel.setLoginFlowState(AuthenticationViewModel.LoginFlowState.UNSUCCESSFULLY_LOGGED_IN);
        }
    }

    public LoginErrorListener(LoginRepository loginRepository, AuthenticationViewModel viewModel) {
        this.loginRepository = loginRepository;
        this.viewModel = viewModel;
    }
}
