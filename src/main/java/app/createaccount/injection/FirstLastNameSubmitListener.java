package app.createaccount.injection;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

import app.binding.SignUpFormBinding;
import app.auth.coroutines.SetCreateAccountHunterFirstNameError;
import app.auth.coroutines.SetHunterLastNameError;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import k.a.f0;
import k.a.x;

/**
 * Validates trimmed first and last names and sets the matching flow state.
 */
public final class FirstLastNameSubmitListener implements android.view.View.OnClickListener {
    public FirstLastNameSubmitListener(SignUpFormBinding binding, CreateAccountFirstAndLastNameFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public final SignUpFormBinding binding;
    public final CreateAccountFirstAndLastNameFragment fragment;

    @Override
    public final void onClick(View view) {
        SignUpFormBinding $this$apply = this.binding;
        CreateAccountFirstAndLastNameFragment $fragment = this.fragment;
        int $function = CreateAccountFirstAndLastNameFragment.DEFAULT_VALUE;
        Intrinsics.e($this$apply, "$this_apply");
        Intrinsics.e($fragment, "this$0");
        String localFirstName = String.valueOf($this$apply.firstInput.getText());
        String firstName = b.c0.h_2.K(localFirstName).toString();
        String localLastName = String.valueOf($this$apply.secondInput.getText());
        String lastName = b.c0.h_2.K(localLastName).toString();
        AuthenticationViewModel viewModel = (AuthenticationViewModel) $fragment.viewModel.getValue();
        Objects.requireNonNull(viewModel);
        Intrinsics.e(firstName, "localFirstName");
        Intrinsics.e(lastName, "localLastName");
        // A name must have at least two characters after trimming; for example "A" or " A " fails.
        // Only the first failing name is reported.
        if (firstName.length() <= 1) {
            x x = e.j.b.e_2.w(viewModel);
            f0 f0Var = f0.a;
            // The error is set from a coroutine while the flow state is set right away, so
            // observers may see the state before the error value.
            b.a.a.a.z0.m.k1.c.q1(x, k.a.u1.m_2.c_3, null, new SetCreateAccountHunterFirstNameError(viewModel, R.string.create_account_first_name_error_msg, null), 2, null);
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.UNSUCCESSFULLY_VALIDATED_FIRST_NAME);
        } else if (lastName.length() <= 1) {
            x x2 = e.j.b.e_2.w(viewModel);
            f0 f0Var2 = f0.a;
            b.a.a.a.z0.m.k1.c.q1(x2, k.a.u1.m_2.c_3, null, new SetHunterLastNameError(viewModel, R.string.create_account_last_name_error_msg, null), 2, null);
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.UNSUCCESSFULLY_VALIDATED_LAST_NAME);
        } else {
            // The first and last names are kept in aylaEmailError and aylaPasswordError, and
            // FirstLastNameObserver reads other fields for its errors.
            viewModel.aylaEmailError.j(firstName);
            viewModel.aylaPasswordError.j(lastName);
            String log = "firstName: " + String.valueOf(viewModel.aylaEmailError.d()) + ", lastName: " + String.valueOf(viewModel.aylaPasswordError.d());
            Intrinsics.e(log, "<this>");
            Intrinsics.e("CreateAccountStep1Fragment", "function");
            String log2 = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "CreateAccountStep1Fragment", " : ", log);
            p.a.a.d.a(log2, new Object[0]);
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.SUCCESSFULLY_VALIDATED_FIRST_N_LAST_NAME);
        }
    }
}
