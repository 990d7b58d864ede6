/*
 * Handles the account-deletion flow state published by AuthenticationViewModel. The first enum
 * constant shows a success toast and goes to the landing screen; the second shows an error toast
 * and stays on this screen. In both cases the state is reset to NULL_DELETED_ACCOUNT so the same
 * outcome is not handled twice. Null and any later constant do nothing.
 */
package app.editaccount.callbacks;

import android.content.ContextWrapper;
import android.widget.Toast;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDeletionStatusObserver implements Observer {
   public final EditProfileFragment fragment;
   public final AuthenticationViewModel viewModel;

   public AccountDeletionStatusObserver(EditProfileFragment fragment, AuthenticationViewModel viewModel) {
      this.fragment = fragment;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object p0) {
      EditProfileFragment fragment = this.fragment;
      AuthenticationViewModel viewModel = this.viewModel;
      AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState state = (AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState nullState = AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState.NULL_DELETED_ACCOUNT;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
      int index;
      // Turns the state into a switch key: null becomes -1, ordinal 0 becomes 1 and ordinal 1
      // becomes 2. Every other value falls to the default branch.
      if (state == null) {
         index = -1;
      } else {
         index = state.ordinal() + 1;
      }

      String string;
      Toast toast;
      switch(index) {
      case 1:
         ContextWrapper successContext = fragment.componentContext;
         int successId = R.string.info_success_account_deletion;
         string = fragment.getString(successId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_success_account_deletion)");
         Intrinsics.checkNotNullParameter(string, "string");
         // Duration 0 is Toast.LENGTH_SHORT; the toast is shown with the fragment's wrapped
         // component context.
         toast = Toast.makeText(successContext, (CharSequence)string, 0);
         toast.show();
         // Resetting before navigating stops a redelivered value, for example to a newly added
         // observer, from showing the toast again.
         viewModel.setEditProfileUpdateDeleteAccountFlowState(nullState);
         fragment.navigateToLanding();
         return;
      case 2:
         ContextWrapper errorContext = fragment.componentContext;
         int errorId = R.string.info_error_account_deletion;
         string = fragment.getString(errorId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_error_account_deletion)");
         Intrinsics.checkNotNullParameter(string, "string");
         toast = Toast.makeText(errorContext, (CharSequence)string, 0);
         toast.show();
         // No navigation on failure, so the user stays on the edit screen.
         viewModel.setEditProfileUpdateDeleteAccountFlowState(nullState);
         return;
      default:
      }
   }
}
