/*
 * Mirrors validation results from the email-and-password step onto its two TextInputLayouts. Each
 * emitted flow state selects a branch by ordinal plus one. The first constant clears both errors.
 * The second shows the email error and clears the password one, and the third does the reverse.
 * Every handled branch then stores NULL_VALIDATED_EMAIL_N_PASSWORD, so a result is shown once and
 * then replaced as the held state.
 */
package app.createaccount.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import app.binding.FragmentCreateAccountEmailAndPasswordBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EmailPasswordErrorObserver implements Observer {
    public EmailPasswordErrorObserver(FragmentCreateAccountEmailAndPasswordBinding binding, AuthenticationViewModel viewModel, CreateAccountEmailAndPasswordFragment fragment) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    public final FragmentCreateAccountEmailAndPasswordBinding binding;
    public final AuthenticationViewModel viewModel;
    public final CreateAccountEmailAndPasswordFragment fragment;

    @Override
    public final void onChanged(Object obj2) {
        FragmentCreateAccountEmailAndPasswordBinding binding = this.binding;
        AuthenticationViewModel viewModel = this.viewModel;
        Fragment $this = this.fragment;
        AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState state = (AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState) obj2;
        int $function = CreateAccountEmailAndPasswordFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply$1");
        Intrinsics.checkNotNullParameter($this, "this$0");
        // A null state yields -1 and, like any constant past the third, reaches default and leaves
        // both fields untouched.
        switch (state == null ? -1 : state.ordinal() + 1) {
            case 1:
                binding.passwordLayout.setError(null);
                binding.emailLayout.setError(null);
                viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.NULL_VALIDATED_EMAIL_N_PASSWORD);
                return;
            case 2:
                // The other field's error is cleared first, so after this branch at most the email
                // field shows an error.
                binding.passwordLayout.setError(null);
                TextInputLayout textInputLayout = binding.emailLayout;
                Integer num = viewModel.createAccountHunterEmailError.getValue();
                // The view model stores a string resource id; a null id gives null text, and
                // setError(null) removes the error instead of showing a blank one.
                String string = num != null ? $this.getString(num.intValue()) : null;
                textInputLayout.setError(string);
                viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.NULL_VALIDATED_EMAIL_N_PASSWORD);
                return;
            case 3:
                binding.emailLayout.setError(null);
                TextInputLayout textInputLayout2 = binding.passwordLayout;
                Integer num2 = viewModel.createAccountHunterPasswordError.getValue();
                // Same resource lookup as the email branch, reading the password error instead.
                String string2 = num2 != null ? $this.getString(num2.intValue()) : null;
                textInputLayout2.setError(string2);
                viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.NULL_VALIDATED_EMAIL_N_PASSWORD);
                return;
            default:
                return;
        }
    }
}
