package app.forgotpassword.fragment;

import android.util.Patterns;
import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment;

import app.auth.coroutines.BeginResetPasswordRequest;
import app.binding.PasswordFormBinding;

/**
 * Validates the typed e-mail and starts the reset request only when it matches the platform e-mail
 * pattern.
 */
public final class ResetPasswordClickListener implements View.OnClickListener {
    public final PasswordFormBinding binding;
    public final ForgotPasswordFragment fragment;

    @Override
    public final void onClick(View v) {
        String message = "thread " + Thread.currentThread().getName() + " | " + "ForgotPasswordFragment"
                + " : " + "reset my password";
        boolean isValidEmail = false;
        p.a.a.d.a(message, new Object[0]);

        // The text is trimmed and converted with String.valueOf, so a null editable yields the
        // text "null", which fails validation.
        String email = b.c0.h_2.K(String.valueOf(binding.inputEditText.getText())).toString();
        // Any exception from matching leaves isValidEmail false, so the field shows the validation
        // error.
        try {
            isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception e) {
            // treated as an invalid e-mail
        }

        if (isValidEmail) {
            // Clears a previous validation error before the request starts.
            binding.inputLayout.setError(null);

            AuthenticationViewModel viewModel = (AuthenticationViewModel) fragment.viewModel.getValue();
            b.a.a.a.z0.m.k1.c.q1(e.j.b.e_2.w(viewModel), null, null,
                    new BeginResetPasswordRequest(viewModel, email, null), 3, null);
        } else {
            binding.inputLayout.setError(fragment.getString(R.string.info_valid_email));
        }
    }

    public ResetPasswordClickListener(PasswordFormBinding binding, ForgotPasswordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
