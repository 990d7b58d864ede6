/*
 * Validates the email and password typed on the second create-account step when its submit button
 * is clicked. Checks run in a fixed order: email format, mixed case, special character, then a
 * length of at least 8. Only the first failure is reported. Its string resource is stored as an
 * error in AuthenticationViewModel, and a failure flow state is set for EmailPasswordErrorObserver
 * to display. When all checks pass, the values are saved in the view model, a create-account
 * request coroutine is launched on the view model's scope, and the success state is set.
 */
package app.createaccount.injection;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import app.binding.FragmentCreateAccountEmailAndPasswordBinding;
import app.auth.coroutines.BeginCreateAccountRequestKt;
import app.wifi.setup.DebugLog;
import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class EmailPasswordSubmitListener implements android.view.View.OnClickListener {
    public EmailPasswordSubmitListener(FragmentCreateAccountEmailAndPasswordBinding binding, CreateAccountEmailAndPasswordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public final FragmentCreateAccountEmailAndPasswordBinding binding;
    public final CreateAccountEmailAndPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentCreateAccountEmailAndPasswordBinding binding = this.binding;
        CreateAccountEmailAndPasswordFragment $fragment = this.fragment;
        int $function = CreateAccountEmailAndPasswordFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter($fragment, "this$0");
        // Surrounding whitespace is trimmed from the email, but the password is taken exactly as
        // typed, so leading or trailing spaces count toward its checks and its length.
        String localEmail = String.valueOf(binding.emailInput.getText());
        String email = StringsKt.trim((CharSequence) localEmail).toString();
        String password = String.valueOf(binding.passwordInput.getText());
        AuthenticationViewModel viewModel = $fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState setHunterPasswordFlowState = AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.UNSUCCESSFULLY_VALIDATED_PASSWORD;
        Intrinsics.checkNotNullParameter(email, "localEmail");
        Intrinsics.checkNotNullParameter(password, "localPassword");
        if (!DebugLog.isValidEmail(email)) {
            DebugLog.debug("!validEmail", "CreateAccountStep2Fragment");
            // The error resource is stored before the flow state, so whatever reacts to the state
            // already finds the message.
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
            Intrinsics.checkNotNullParameter(password, "<this>");
            // 1 when the password has at least 8 characters, else 0.
            int checkedLength;
            // The length test is wrapped so that any exception counts as too short; for example, a
            // 7-character password gets 0 and an 8-character one gets 1.
            try {
                if (password.length() >= 8) {
                    checkedLength = 1;
                } else {
                    checkedLength = 0;
                }
            } catch (Exception exception) {
                checkedLength = 0;
            }
            if (checkedLength == 0) {
                String log = StringHelper.concatFive(StringHelper.checkAndJoinThreadName("!validLength", "<this>", "CreateAccountStep2Fragment", "function",
                        "thread "), " | ", "CreateAccountStep2Fragment", " : ", "!validLength");
                Timber.d(log);
                viewModel.setHunterPasswordError(R.string.create_account_email_password_condition_three);
                viewModel.setCreateAccountEmailAndPasswordFlowState(setHunterPasswordFlowState);
            } else {
                // Email and password are stored before the request is launched, so the coroutine
                // started next can read them from the view model.
                viewModel.email.setValue(email);
                viewModel.password.setValue(password);
                Intrinsics.checkNotNullParameter("valid password", "<this>");
                Intrinsics.checkNotNullParameter("CreateAccountStep2Fragment", "function");
                String name = Intrinsics.stringPlus("thread ", Thread.currentThread().getName());
                String log2 = StringHelper.concatFive(name, " | ", "CreateAccountStep2Fragment", " : ", "valid password");
                Timber.d(log2);
                // Launching on viewModelScope ties the request to the view model's lifetime rather
                // than to the fragment's view; the request is cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> BeginCreateAccountRequestKt.beginCreateAccountRequest(viewModel, (Continuation) continuation));
                // The success state is set right after the launch returns, without waiting for the
                // request to finish.
                viewModel.setCreateAccountEmailAndPasswordFlowState(AuthenticationViewModel.CreateAccountEmailAndPasswordFlowState.SUCCESSFULLY_VALIDATED_EMAIL_N_PASSWORD);
            }
        }
    }
}
