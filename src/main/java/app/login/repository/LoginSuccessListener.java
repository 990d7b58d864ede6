package app.login.repository;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import f.a.b.l_2;

import k.a.f0;

/**
 * Handles a successful login response, sending the outcome to either the landing flow or the login
 * flow.
 */
public final class LoginSuccessListener implements l_2.b_2 {
    public final LoginRepository loginRepository;
    public final AuthenticationViewModel viewModel;
    public final String email;
    public final String password;

    @Override
    public final void onResponse(Object response) {
        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : " + "Success";
        p.a.a.d.a(logMessage, new Object[0]);
        loginRepository.firebaseEventLogger.logEvent("SUCCESS");
        // Logins that start from landing only update the landing state; credentials are not stored
        // on that path.
        if (loginRepository.sharedPreferences.isFromLanding()) {
            viewModel.setLandingFlowState(AuthenticationViewModel.LandingFlowState.SUCCESSFULLY_LOGGED_IN_FROM_LANDING);
        } else {
            // Null email or password values are swapped for empty strings before the
            // store-credentials task is launched.
            String safeEmail = email == null ? "" : email;
            String safePassword = password == null ? "" : password;
            b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(f0.c), null, null,
                    new StoreCredentialsContinuation(loginRepository, safeEmail, safePassword, null), 3, null);
            // The flow state is set right after the task is launched, so observers can react
            // before the credentials have finished being stored.
            viewModel.setLoginFlowState(AuthenticationViewModel.LoginFlowState.SUCCESSFULLY_LOGGED_IN);
        }
    }

    public LoginSuccessListener(LoginRepository loginRepository, AuthenticationViewModel viewModel, String email,
            String password) {
        this.loginRepository = loginRepository;
        this.viewModel = viewModel;
        this.email = email;
        this.password = password;
    }
}
