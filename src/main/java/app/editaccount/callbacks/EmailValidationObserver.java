/*
 * Shows the result of email validation on the edit-profile email field. The first enum constant
 * clears the field's error. The second shows the message whose string resource id is stored in the
 * view model's createAccountHunterEmailError. After either branch the state is set to
 * NULL_VALIDATED_UPDATE_EMAIL so the result is used only once.
 */
package app.editaccount.callbacks;

import app.binding.FragmentEditProfileBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailValidationObserver implements Observer {
   public final FragmentEditProfileBinding binding;
   public final AuthenticationViewModel viewModel;
   public final EditProfileFragment fragment;

   public EmailValidationObserver(FragmentEditProfileBinding binding, AuthenticationViewModel viewModel, EditProfileFragment fragment) {
      this.binding = binding;
      this.viewModel = viewModel;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object p0) {
      FragmentEditProfileBinding binding = this.binding;
      AuthenticationViewModel viewModel = this.viewModel;
      EditProfileFragment fragment = this.fragment;
      AuthenticationViewModel.EditProfileEmailFlowState state = (AuthenticationViewModel.EditProfileEmailFlowState)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      AuthenticationViewModel.EditProfileEmailFlowState nullState = AuthenticationViewModel.EditProfileEmailFlowState.NULL_VALIDATED_UPDATE_EMAIL;
      Intrinsics.checkNotNullParameter(binding, "$this_apply");
      Intrinsics.checkNotNullParameter(viewModel, "$this_apply$1");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      String errorText;
      int index;
      // null maps to -1, ordinal 0 to 1 and ordinal 1 to 2. Other values leave both the field and
      // the state untouched.
      if (state == null) {
         index = -1;
      } else {
         index = state.ordinal() + 1;
      }

      switch(index) {
      case 1:
         // Passing null removes any error text shown earlier.
         binding.firstLayout.setError((CharSequence)null);
         viewModel.setEditProfileEmailFlowState(nullState);
         break;
      case 2:
         TextInputLayout emailLayout = binding.firstLayout;
         Integer errorId = (Integer)viewModel.createAccountHunterEmailError.getValue();
         // If no error id is stored, the field's error is cleared instead of keeping old text.
         if (errorId != null) {
            errorText = fragment.getString(errorId);
         } else {
            errorText = null;
         }

         emailLayout.setError((CharSequence)errorText);
         viewModel.setEditProfileEmailFlowState(nullState);
      }

   }
}
