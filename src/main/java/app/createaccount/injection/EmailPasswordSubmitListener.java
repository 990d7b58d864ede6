package app.createaccount.injection;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import app.binding.LoginFormBinding;
import app.auth.coroutines.BeginCreateAccountRequest;
import app.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Validates the create-account email and password, reporting the first failing rule through the
 * view model's flow state.
 */
public final class EmailPasswordSubmitListener implements android.view.View.OnClickListener {
    public EmailPasswordSubmitListener(LoginFormBinding loginFormBinding, CreateAccountEmailAndPasswordFragment fragment) {
        this.binding = loginFormBinding;
        this.fragment = fragment;
    }

    public final LoginFormBinding binding;
    public final CreateAccountEmailAndPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        LoginFormBinding $this$apply = this.binding;
        CreateAccountEmailAndPasswordFragment $fragment = this.fragment;
        int $function = CreateAccountEmailAndPasswordFragment.DEFAULT_INDEX;
        Intrinsics.e($this$apply, "$this_apply");
        Intrinsics.e($fragment, "this$0");
        String localEmail = String.valueOf($this$apply.usernameInput.getText());
        // Only the email is trimmed; the password is used exactly as typed, spaces included.
        String email = b.c0.h_2.K(localEmail).toString();
        String password = String.valueOf($this$apply.passwordInput.getText());
        AuthenticationViewModel viewModel = $fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState setHunterPasswordFlowState = AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.UNSUCCESSFULLY_VALIDATED_PASSWORD;
        Intrinsics.e(email, "localEmail");
        Intrinsics.e(password, "localPassword");
        // Rules run in order: email, mixed case, special character, then length, and only the
        // first failure is reported, so a short lowercase password shows only the mixed-case
        // error.
        if (!DebugLog.isValidEmail(email)) {
            DebugLog.debug("!validEmail", "CreateAccountStep2Fragment");
            viewModel.setCreateAccountHunterEmailError(R.string.create_account_email_error_msg);
            viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.UNSUCCESSFULLY_VALIDATED_EMAIL);
        } else if (!DebugLog.hasMixedCase(password)) {
            DebugLog.debug("!validMixed", "CreateAccountStep2Fragment");
            viewModel.setHunterPasswordError(R.string.create_account_email_password_condition_one);
            viewModel.setCreateAccountEmailAndPasswordFlowState(setHunterPasswordFlowState);
        } else if (!DebugLog.hasSpecialCharacter(password)) {
            DebugLog.debug("!validSpecialCase", "CreateAccountStep2Fragment");
            viewModel.setHunterPasswordError(R.string.create_account_email_password_condition_two);
            viewModel.setCreateAccountEmailAndPasswordFlowState(setHunterPasswordFlowState);
        } else {
            Intrinsics.e(password, "<this>");
            // 1 when the password has at least 8 characters, else 0.
            int checkedLength;
            try {
                // Eight characters is the minimum; for example a seven-character password sets
                // checkedLength to 0.
                if (password.length() >= 8) {
                    checkedLength = 1;
                } else {
                    checkedLength = 0;
                }
            } catch (Exception exception) {
                checkedLength = 0;
            }
            if (checkedLength == 0) {
                String log = f.a.a.a.a.G(f.a.a.a.a.F("!validLength", "<this>", "CreateAccountStep2Fragment", "function",
                        "thread "), " | ", "CreateAccountStep2Fragment", " : ", "!validLength");
                p.a.a.d.a(log, new Object[0]);
                viewModel.setHunterPasswordError(R.string.create_account_email_password_condition_three);
                viewModel.setCreateAccountEmailAndPasswordFlowState(setHunterPasswordFlowState);
            } else {
                // Email and password are stored before the create-account request is launched so
                // the request can read them.
                viewModel.email.j(email);
                viewModel.forgetPasswordEmail.j(password);
                Intrinsics.e("valid password", "<this>");
                Intrinsics.e("CreateAccountStep2Fragment", "function");
                String name = Intrinsics.stringPlus("thread ", Thread.currentThread().getName());
                String log2 = f.a.a.a.a.G(name, " | ", "CreateAccountStep2Fragment", " : ", "valid password");
                p.a.a.d.a(log2, new Object[0]);
                // Launches the request in the view model's scope; the validated state is set right
                // after launch, before the request finishes.
                b.a.a.a.z0.m.k1.c.q1(e.j.b.e_2.w(viewModel), null, null, new BeginCreateAccountRequest(viewModel, null), 3, null);
                viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.SUCCESSFULLY_VALIDATED_EMAIL_N_PASSWORD);
            }
        }
    }
}
