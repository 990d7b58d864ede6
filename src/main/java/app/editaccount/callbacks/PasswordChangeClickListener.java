/*
 * Checks a password change from the edit-profile form and, if the new password passes, starts the
 * update in the view model's coroutine scope. The checks run in a fixed order and the first
 * failure wins: the current-password comparison, upper and lower case, a special character, then a
 * length of at least eight. Each failure stores its own message id through setPasswordError and
 * marks the flow UNSUCCESSFULLY_VALIDATED_UPDATED_PASSWORD.
 */
package app.editaccount.callbacks;

import android.view.View;

import app.binding.FragmentEditProfileBinding;
import app.auth.coroutines.BeginUpdatePasswordKt;
import app.wifi.setup.DebugLogKt;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PasswordChangeClickListener implements View.OnClickListener {
   public final FragmentEditProfileBinding binding;
   public final AuthenticationViewModel viewModel;

   public PasswordChangeClickListener(FragmentEditProfileBinding binding, AuthenticationViewModel viewModel) {
      this.binding = binding;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View it) {
      FragmentEditProfileBinding binding = this.binding;
      AuthenticationViewModel viewModel = this.viewModel;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(binding, "$this_apply");
      Intrinsics.checkNotNullParameter(viewModel, "$this_apply$1");
      // String.valueOf turns a null Editable into the text "null" instead of throwing.
      String currentPassword = String.valueOf(binding.secondInput.getText());
      String newPassword = String.valueOf(binding.thirdInput.getText());
      AuthenticationViewModel.EditProfilePasswordFlowState unsuccessful = AuthenticationViewModel.EditProfilePasswordFlowState.UNSUCCESSFULLY_VALIDATED_UPDATED_PASSWORD;
      Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      // Checked first, so when DebugLogKt.isCurrentPassword reports a match the user sees
      // info_valid_password_1 even if later rules would also fail.
      if (DebugLogKt.isCurrentPassword(newPassword, currentPassword)) {
         viewModel.setPasswordError(R.string.info_valid_password_1);
         viewModel.setEditProfilePasswordFlowState(unsuccessful);
      } else if (DebugLogKt.hasUpperAndLowerCase(newPassword)) {
         if (DebugLogKt.hasSpecialChar(newPassword)) {
            Intrinsics.checkNotNullParameter(newPassword, "<this>");

            boolean longEnough;
            try {
               // Reached only after the case and special-character checks pass. A password of
               // length 8 passes; one of length 7 gets info_valid_password_4.
               longEnough = newPassword.length() >= 8;
            } catch (Exception exception) {
               longEnough = false;
            }

            if (longEnough) {
               Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
               Intrinsics.checkNotNullParameter(newPassword, "newPassword");
               // launch returns without waiting for the update, so the state set next says only
               // that validation passed, not that the password was changed.
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                       (s, continuation) -> BeginUpdatePasswordKt.beginUpdatePassword(viewModel, currentPassword, newPassword, (Continuation) continuation));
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
