/*
 * Reacts to the result of a password change. On success it shows a toast and navigates to the
 * landing screen; on failure it shows the stored error on the third input layout. Both handled
 * states reset the flow to NULL_CHANGED_PASSWORD, so a LiveData value delivered again, for example
 * to a new observer after a configuration change, does not repeat the toast or the navigation.
 */
package app.editaccount.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.binding.FragmentEditProfileBinding;

/** Observer for the result of a password change */
public final class PasswordUpdateObserver implements Observer<AuthenticationViewModel.EditProfileUpdatePasswordFlowState> {
    public final EditProfileFragment fragment;
    public final AuthenticationViewModel viewModel;
    public final FragmentEditProfileBinding binding;

    @Override
    public final void onChanged(AuthenticationViewModel.EditProfileUpdatePasswordFlowState state) {
        // Setting this reset value fires onChanged again, but it matches neither branch, so the
        // reset ends there instead of recursing.
        AuthenticationViewModel.EditProfileUpdatePasswordFlowState reset =
                AuthenticationViewModel.EditProfileUpdatePasswordFlowState.NULL_CHANGED_PASSWORD;
        if (state == AuthenticationViewModel.EditProfileUpdatePasswordFlowState.SUCCESSFULLY_CHANGED_PASSWORD) {
            // Uses componentContext, the wrapped context set on attach, for the toast.
            Toast.makeText(fragment.componentContext, fragment.getString(R.string.info_success_password_update_new), Toast.LENGTH_SHORT).show();

            // Reset comes before navigation, so the LiveData already holds the neutral state when
            // the fragment leaves.
            viewModel.setEditProfileUpdatePasswordFlowState(reset);
            fragment.navigateToLanding();
        } else if (state == AuthenticationViewModel.EditProfileUpdatePasswordFlowState.UNSUCCESSFULLY_CHANGED_PASSWORD) {
            TextInputLayout layout = binding.thirdLayout;
            // The error text id is read from editProfilePasswordError. A null id clears the error on
            // the layout.
            Integer error = viewModel.editProfilePasswordError.getValue();
            layout.setError(error == null ? null : fragment.getString(error.intValue()));
            viewModel.setEditProfileUpdatePasswordFlowState(reset);
        }
    }

    public PasswordUpdateObserver(EditProfileFragment fragment, AuthenticationViewModel viewModel, FragmentEditProfileBinding binding) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
