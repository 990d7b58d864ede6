/*
 * Handles a failed login response from the Ayla SDK. It logs the error and then branches on the
 * from-landing flag stored in the repository's shared preferences. On the landing path it clears
 * the flag and reports a landing state. Otherwise it records a failure event, picks a user-facing
 * error string and marks the login flow as failed on the view model, where LoginStateObserver
 * picks it up.
 */
package app.login.repository;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import timber.log.Timber;

public final class LoginErrorListener implements ErrorListener {
    public final LoginRepository loginRepository;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : " + message;
        Timber.d(logMessage);
        // The flag is cleared here so that the next login is not taken as coming from landing;
        // this branch logs no failure event and sets no error text.
        if (loginRepository.sharedPreferences.isFromLanding()) {
            loginRepository.sharedPreferences.setFromLanding(false);
            viewModel.setLandingFlowState(AuthenticationViewModel.LandingFlowState.NULL_LOGGED_IN_FROM_LANDING);
        } else {
            loginRepository.firebaseEventLogger.logAccountLogin("FAILURE");
            String errorMessage = error.getMessage();
            // getMessage may return null, so it is checked before contains is called on it.
            if (errorMessage != null
                    && errorMessage.contains("You have to confirm your account before continuing.")) {
                // Only a message holding the exact confirm-account sentence selects this string;
                // any other message, null included, gets the generic email/password text.
                viewModel.setAylaLoginError(loginRepository.context.getResources().getString(R.string.confirm_account_error));
            } else {
                viewModel.setAylaLoginError(loginRepository.context.getResources().getString(R.string.info_valid_email_password));
            }
            // The error text is set before this state because LoginStateObserver reads
            // aylaLoginError when it sees UNSUCCESSFULLY_LOGGED_IN.
            viewModel.setLoginFlowState(AuthenticationViewModel.LoginFlowState.UNSUCCESSFULLY_LOGGED_IN);
        }
    }

    public LoginErrorListener(LoginRepository loginRepository, AuthenticationViewModel viewModel) {
        this.loginRepository = loginRepository;
        this.viewModel = viewModel;
    }
}
