/*
 * Shows or clears the locally validated password error on the third input layout whenever the
 * password flow state changes. It then resets the state to NULL_VALIDATED_PASSWORD, which matches
 * neither branch, so the extra onChanged call that follows does nothing.
 */
package app.editaccount.callbacks;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.binding.FragmentEditProfileBinding;

/** Observer to update password error text state on input layout */
public final class PasswordValidationObserver implements Observer<AuthenticationViewModel.EditProfilePasswordFlowState> {
    public final FragmentEditProfileBinding binding;
    public final AuthenticationViewModel viewModel;
    public final EditProfileFragment fragment;

    @Override
    public final void onChanged(AuthenticationViewModel.EditProfilePasswordFlowState state) {
        AuthenticationViewModel.EditProfilePasswordFlowState reset =
                AuthenticationViewModel.EditProfilePasswordFlowState.NULL_VALIDATED_PASSWORD;
        if (state == AuthenticationViewModel.EditProfilePasswordFlowState.SUCCESSFULLY_VALIDATED_UPDATED_PASSWORD) {
            // A passing validation removes any earlier error text from the field.
            binding.thirdLayout.setError(null);
            viewModel.setEditProfilePasswordFlowState(reset);
        } else if (state == AuthenticationViewModel.EditProfilePasswordFlowState.UNSUCCESSFULLY_VALIDATED_UPDATED_PASSWORD) {
            TextInputLayout layout = binding.thirdLayout;
            // Reads createAccountHunterPasswordError, the same LiveData the create-account flow
            // uses, not editProfilePasswordError, which PasswordUpdateObserver reads for the same
            // layout; a null id clears the error.
            Integer error = viewModel.createAccountHunterPasswordError.getValue();
            layout.setError(error != null ? fragment.getString(error.intValue()) : null);
            viewModel.setEditProfilePasswordFlowState(reset);
        }
    }

    public PasswordValidationObserver(FragmentEditProfileBinding binding, AuthenticationViewModel viewModel, EditProfileFragment fragment) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
