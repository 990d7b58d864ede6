/*
 * Handles the reset-password button. It reads and trims the e-mail field, then checks the text
 * against the platform e-mail pattern. A valid address clears the field error and starts the reset
 * request in the view model's coroutine scope. An invalid one shows a validation error on the
 * input layout. Because viewModelScope is cancelled only when the view model is cleared, the
 * request keeps running if the fragment's view is destroyed.
 */
package app.forgotpassword.fragment;

import android.util.Patterns;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment;

import androidx.lifecycle.ViewModelKt;

import app.auth.coroutines.BeginResetPasswordRequestKt;
import app.binding.FragmentForgotPasswordBinding;
import timber.log.Timber;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final FragmentForgotPasswordBinding binding;
    public final ForgotPasswordFragment fragment;

    @Override
    public final void onClick(View v) {
        String message = "thread " + Thread.currentThread().getName() + " | " + "ForgotPasswordFragment"
                + " : " + "reset my password";
        boolean isValidEmail = false;
        Timber.d(message);

        String email = StringsKt.trim((CharSequence) String.valueOf(binding.inputEditText.getText())).toString();
        try {
            // An exception from matching leaves isValidEmail false, so the user sees the
            // validation error instead of a crash.
            isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception e) {
            // treated as an invalid e-mail
        }

        if (isValidEmail) {
            // Clears an error left on the field by an earlier invalid attempt.
            binding.inputLayout.setError(null);

            AuthenticationViewModel viewModel = fragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> BeginResetPasswordRequestKt.beginResetPasswordRequest(viewModel, email, continuation));
        } else {
            binding.inputLayout.setError(fragment.getString(R.string.info_valid_email));
        }
    }

    public ResetPasswordClickListener(FragmentForgotPasswordBinding binding, ForgotPasswordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
