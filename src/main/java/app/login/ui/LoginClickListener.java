/*
 * Validates the login form on tap. The email is trimmed and must match Android's email pattern,
 * and the password must not be empty. Valid input starts the view model's login request; otherwise
 * a snackbar asks for a valid email and password.
 */
package app.login.ui;

import android.util.Patterns;
import android.view.View;

import app.binding.FragmentLoginBinding;
import app.wifi.setup.SnackbarHelper;

import kotlin.text.StringsKt;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;
import timber.log.Timber;

public final class LoginClickListener implements View.OnClickListener {
    public final FragmentLoginBinding binding;
    public final LoginFragment loginFragment;

    @Override
    public final void onClick(View view) {
        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "LoginFragment" + " : " + "Clicked";
        Timber.d(logMessage);
        // The surrounding whitespace is removed, so an address typed with trailing spaces still
        // matches. A null getText becomes the text "null", which fails the pattern.
        String email = StringsKt.trim((CharSequence) String.valueOf(binding.firstInputEditText.getText())).toString();
        // The password is not trimmed, so a password made only of spaces passes the length check
        // below.
        String password = String.valueOf(binding.secondInputEditText.getText());
        boolean isEmailValid = false;
        try {
            isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception exception) {
            // an address that cannot be matched counts as invalid
        }
        // For example, a well-formed email with an empty password goes to the snackbar branch, and
        // no request is sent.
        if (isEmailValid && password.length() > 0) {
            loginFragment.getViewModel().beginLoginRequest(
                    email,
                    password);
        } else {
            SnackbarHelper.show(
                    loginFragment.getView(), loginFragment.getString(R.string.info_valid_email_password));
        }
    }

    public LoginClickListener(FragmentLoginBinding binding, LoginFragment loginFragment) {
        this.binding = binding;
        this.loginFragment = loginFragment;
    }
}
