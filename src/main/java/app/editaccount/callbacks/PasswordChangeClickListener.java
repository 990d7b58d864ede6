package app.editaccount.callbacks;

import android.view.View;

import app.binding.SettingsFormBinding;
import app.auth.coroutines.BeginUpdatePassword;
import app.wifi.connect.utils.ValidationUtils;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

/**
 * Validates the new password on the client and starts the update only if every check passes.
 */
public final class PasswordChangeClickListener implements View.OnClickListener {
   public final SettingsFormBinding binding;
   public final AuthenticationViewModel viewModel;

   public PasswordChangeClickListener(SettingsFormBinding binding, AuthenticationViewModel viewModel) {
      this.binding = binding;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View it) {
      SettingsFormBinding binding = this.binding;
      AuthenticationViewModel viewModel = this.viewModel;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      b.x.c.l_2.e(binding, "$this_apply");
      b.x.c.l_2.e(viewModel, "$this_apply$1");
      String currentPassword = String.valueOf(binding.secondInput.getText());
      String newPassword = String.valueOf(binding.thirdInput.getText());
      AuthenticationViewModel.EditProfilePasswordFlowState unsuccessful = AuthenticationViewModel.EditProfilePasswordFlowState.UNSUCCESSFULLY_VALIDATED_UPDATED_PASSWORD;
      b.x.c.l_2.e(currentPassword, "currentPassword");
      b.x.c.l_2.e(newPassword, "newPassword");
      // The checks run in a fixed order and only the first failure is reported: same as current,
      // invalid characters, missing required characters, then too short.
      if (ValidationUtils.isSameAs(newPassword, currentPassword)) {
         viewModel.setPasswordError(R.string.info_valid_password_1);
         viewModel.setEditProfilePasswordFlowState(unsuccessful);
      } else if (ValidationUtils.hasValidCharacters(newPassword)) {
         if (ValidationUtils.hasRequiredCharacters(newPassword)) {
            b.x.c.l_2.e(newPassword, "<this>");

            boolean longEnough;
            try {
               // At least 8 characters; for example "abc12345" passes and "abc1234" fails.
               longEnough = newPassword.length() >= 8;
            } catch (Exception exception) {
               longEnough = false;
            }

            if (longEnough) {
               b.x.c.l_2.e(currentPassword, "currentPassword");
               b.x.c.l_2.e(newPassword, "newPassword");
               // The update runs as a coroutine in the view model's scope, so it is cancelled when
               // the view model is cleared.
               b.a.a.a.z0.m.k1.c.q1(e.j.b.e_2.w(viewModel), null, null, new BeginUpdatePassword(viewModel, currentPassword, newPassword, null), 3, null);
               // SUCCESSFULLY_VALIDATED means only that validation passed; the server result of
               // the update arrives later.
               viewModel.setEditProfilePasswordFlowState(AuthenticationViewModel.EditProfilePasswordFlowState.SUCCESSFULLY_VALIDATED_UPDATED_PASSWORD);
            } else {
               viewModel.setPasswordError(R.string.info_valid_password_4);
               viewModel.setEditProfilePasswordFlowState(unsuccessful);
            }
         } else {
            viewModel.setPasswordError(R.string.info_valid_password_3);
            viewModel.setEditProfilePasswordFlowState(unsuccessful);
         }
      } else {
         viewModel.setPasswordError(R.string.info_valid_password_2);
         viewModel.setEditProfilePasswordFlowState(unsuccessful);
      }

   }
}
