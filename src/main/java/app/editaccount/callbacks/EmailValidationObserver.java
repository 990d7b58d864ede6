package app.editaccount.callbacks;

import app.binding.SettingsFormBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.scope.t;

/**
 * Shows or clears the email field error based on the email validation state.
 */
public final class EmailValidationObserver implements t {
   public final SettingsFormBinding binding;
   public final AuthenticationViewModel viewModel;
   public final EditProfileFragment fragment;

   public EmailValidationObserver(SettingsFormBinding binding, AuthenticationViewModel viewModel, EditProfileFragment fragment) {
      this.binding = binding;
      this.viewModel = viewModel;
      this.fragment = fragment;
   }

   @Override
   public final void a(Object p0) {
      SettingsFormBinding binding = this.binding;
      AuthenticationViewModel viewModel = this.viewModel;
      EditProfileFragment fragment = this.fragment;
      AuthenticationViewModel.EditProfileEmailFlowState state = (AuthenticationViewModel.EditProfileEmailFlowState)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      AuthenticationViewModel.EditProfileEmailFlowState nullState = AuthenticationViewModel.EditProfileEmailFlowState.NULL_VALIDATED_UPDATE_EMAIL;
      b.x.c.l_2.e(binding, "$this_apply");
      b.x.c.l_2.e(viewModel, "$this_apply$1");
      b.x.c.l_2.e(fragment, "this$0");
      String errorText;
      int index;
      if (state == null) {
         index = -1;
      } else {
         index = EditProfileFragment.WhenMappings.$SwitchMap$com$hunter$hunterWifiConnectAndroid$fragments$authentication$AuthenticationViewModel$EditProfileEmailFlowState[state.ordinal()];
      }

      switch(index) {
      case 1:
         // A valid email clears any earlier error from the email field.
         binding.firstLayout.setError((CharSequence)null);
         viewModel.setEditProfileEmailFlowState(nullState);
         break;
      case 2:
         TextInputLayout emailLayout = binding.firstLayout;
         // The message comes from the create-account email error; if it has no value, the field
         // error is cleared.
         Integer errorId = (Integer)viewModel.createAccountEmailError.d();
         if (errorId != null) {
            errorText = fragment.getString(errorId);
         } else {
            errorText = null;
         }

         emailLayout.setError((CharSequence)errorText);
         // Both cases reset the state to NULL_VALIDATED_UPDATE_EMAIL so the same result is not
         // applied twice.
         viewModel.setEditProfileEmailFlowState(nullState);
      }

   }
}
