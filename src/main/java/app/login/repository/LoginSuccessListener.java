/*
 * Handles a successful login response. It logs the response, records a success event, and then
 * branches on the from-landing flag the same way the error listener does. On the normal path it
 * starts a coroutine on the IO dispatcher that hands the email and password to
 * StoreCredentialsContinuation. It marks the login as successful right away, without waiting for
 * the credentials to be stored.
 */
package app.login.repository;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import com.android.volley.Response;
import com.mitenia.aylasdk.auth.AylaAuthorization;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

public final class LoginSuccessListener implements Response.Listener {
    public final LoginRepository loginRepository;
    public final AuthenticationViewModel viewModel;
    public final String email;
    public final String password;

    @Override
    public final void onResponse(Object response) {
        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "loginRequest" + " : " + "Success";
        Timber.d(logMessage);
        // The success event is logged on both branches, unlike the failure event in
        // LoginErrorListener, which is skipped on the landing path.
        loginRepository.firebaseEventLogger.logAccountLogin("SUCCESS");
        if (loginRepository.sharedPreferences.isFromLanding()) {
            loginRepository.sharedPreferences.setFromLanding(false);
            viewModel.setLandingFlowState(AuthenticationViewModel.LandingFlowState.SUCCESSFULLY_LOGGED_IN_FROM_LANDING);
        } else {
            // Null credentials become empty strings, so the storing coroutine never receives null.
            String safeEmail = email == null ? "" : email;
            String safePassword = password == null ? "" : password;
            // A new CoroutineScope is built on every call and is tied to no lifecycle. launch
            // returns at once, so the state change below can run while storing is still pending.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new StoreCredentialsContinuation(loginRepository, safeEmail, safePassword).storeCredentials(continuation));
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
