/*
 * Checks the names typed on the first create-account step when its submit button is clicked. Both
 * inputs are trimmed, and a name of one character or fewer fails. The first name is checked first,
 * so when both fail only its error is raised. Each outcome stores any error resource in
 * AuthenticationViewModel and then sets a flow state, which FirstLastNameObserver turns into field
 * errors or into navigation to step two.
 */
package app.createaccount.injection;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

import app.binding.SignUpFormBinding;
import app.auth.coroutines.SetCreateAccountHunterFirstNameErrorKt;
import app.auth.coroutines.SetHunterLastNameError;
import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.text.StringsKt;
import timber.log.Timber;

public final class FirstLastNameSubmitListener implements android.view.View.OnClickListener {
    public FirstLastNameSubmitListener(SignUpFormBinding binding, CreateAccountFirstAndLastNameFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public final SignUpFormBinding binding;
    public final CreateAccountFirstAndLastNameFragment fragment;

    @Override
    public final void onClick(View view) {
        SignUpFormBinding binding = this.binding;
        CreateAccountFirstAndLastNameFragment $fragment = this.fragment;
        int $function = CreateAccountFirstAndLastNameFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter($fragment, "this$0");
        String localFirstName = String.valueOf(binding.firstNameInput.getText());
        // Trimming happens before the length test, so whitespace alone never passes: " A " becomes
        // "A" with length 1 and fails, while "Al" has length 2 and passes.
        String firstName = StringsKt.trim((CharSequence) localFirstName).toString();
        String localLastName = String.valueOf(binding.lastNameInput.getText());
        String lastName = StringsKt.trim((CharSequence) localLastName).toString();
        AuthenticationViewModel viewModel = $fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(firstName, "localFirstName");
        Intrinsics.checkNotNullParameter(lastName, "localLastName");
        // The bound is length <= 1, so an empty field and a single letter are both rejected.
        if (firstName.length() <= 1) {
            // The error is set right away and the flow state from a coroutine, so observers see
            // the error value with the state.
            SetCreateAccountHunterFirstNameErrorKt.setCreateAccountHunterFirstNameError(viewModel, R.string.create_account_first_name_error_msg);
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.UNSUCCESSFULLY_VALIDATED_FIRST_NAME);
        } else if (lastName.length() <= 1) {
            // The last-name error is set through a SetHunterLastNameError object invoked at once,
            // before the state change that makes the observer read it.
            new SetHunterLastNameError(viewModel, R.string.create_account_last_name_error_msg).invoke();
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.UNSUCCESSFULLY_VALIDATED_LAST_NAME);
        } else {
            // The first and last names are kept in firstName and lastName, and
            // FirstLastNameObserver reads other fields for its errors.
            viewModel.firstName.setValue(firstName);
            viewModel.lastName.setValue(lastName);
            // The log reads the names back from the view model, so it shows the stored values
            // rather than the local strings.
            String log = "firstName: " + String.valueOf(viewModel.firstName.getValue()) + ", lastName: " + String.valueOf(viewModel.lastName.getValue());
            Intrinsics.checkNotNullParameter(log, "<this>");
            Intrinsics.checkNotNullParameter("CreateAccountStep1Fragment", "function");
            String log2 = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "CreateAccountStep1Fragment", " : ", log);
            Timber.d(log2);
            // The success state comes last, after both names are stored.
            viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.SUCCESSFULLY_VALIDATED_FIRST_N_LAST_NAME);
        }
    }
}
