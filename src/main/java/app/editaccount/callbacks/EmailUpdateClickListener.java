/*
 * Handles the update-email button on the edit-profile screen. It reads the first input and
 * validates it locally, then either reports an error through the shared AuthenticationViewModel or
 * starts the asynchronous email update in the view model's scope. Every path ends by setting the
 * edit-profile email flow state, so anything observing that state learns the outcome of
 * validation.
 */
package app.editaccount.callbacks;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import app.auth.coroutines.BeginUpdateEmailAddressKt;
import app.binding.FragmentEditProfileBinding;
import app.wifi.setup.DebugLogKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

/** Callback to validate email address and start the email update process */
public final class EmailUpdateClickListener implements View.OnClickListener {
    public final FragmentEditProfileBinding binding;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onClick(View view) {
        // Look up change email address
        String changeEmailAddress = String.valueOf(binding.firstInput.getText());

        // Perform email validation locally
        if (!DebugLogKt.isValidEmail(changeEmailAddress)) {
            // The error id is set before the flow state, so anything reacting to the state change
            // can already read the matching message.
            viewModel.setCreateAccountHunterEmailError(R.string.create_account_email_error_msg);
            viewModel.setEditProfileEmailFlowState(AuthenticationViewModel.EditProfileEmailFlowState.UNSUCCESSFULLY_VALIDATED_UPDATED_EMAIL);
            return;
        }

        // Ensure change email address is different from current email address
        if (DebugLogKt.isCurrentPassword(changeEmailAddress, viewModel.aylaUserEmail.getValue())) {
            viewModel.setCreateAccountHunterEmailError(R.string.info_error);
            viewModel.setEditProfileEmailFlowState(AuthenticationViewModel.EditProfileEmailFlowState.UNSUCCESSFULLY_VALIDATED_UPDATED_EMAIL);
            return;
        }

        // Start the email update in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> BeginUpdateEmailAddressKt.beginUpdateEmailAddress(viewModel, changeEmailAddress, (Continuation) continuation));
        // Runs right after the launch, not after it finishes, so
        // SUCCESSFULLY_VALIDATED_UPDATED_EMAIL means only that the local checks passed; the
        // server's answer arrives later and is handled elsewhere.
        viewModel.setEditProfileEmailFlowState(AuthenticationViewModel.EditProfileEmailFlowState.SUCCESSFULLY_VALIDATED_UPDATED_EMAIL);
    }

    public EmailUpdateClickListener(FragmentEditProfileBinding binding, AuthenticationViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }
}
