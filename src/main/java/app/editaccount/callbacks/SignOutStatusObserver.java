/*
 * Handles the sign-out flow state from AuthenticationViewModel. The first enum constant shows a
 * success toast and goes to the landing screen; the second shows an error toast and stays. Each
 * branch then resets the state to NULL_SIGNED_OUT so the outcome is handled only once. Null and
 * any other constant do nothing.
 */
package app.editaccount.callbacks;

import android.content.ContextWrapper;
import android.widget.Toast;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutStatusObserver implements Observer {
   public final EditProfileFragment fragment;
   public final AuthenticationViewModel viewModel;

   public SignOutStatusObserver(EditProfileFragment fragment, AuthenticationViewModel viewModel) {
      this.fragment = fragment;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object p0) {
      EditProfileFragment fragment = this.fragment;
      AuthenticationViewModel viewModel = this.viewModel;
      AuthenticationViewModel.EditProfileUpdateSignOutFlowState state = (AuthenticationViewModel.EditProfileUpdateSignOutFlowState)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      AuthenticationViewModel.EditProfileUpdateSignOutFlowState nullState = AuthenticationViewModel.EditProfileUpdateSignOutFlowState.NULL_SIGNED_OUT;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
      int index;
      // Switch key: null is -1, ordinal 0 is 1 and ordinal 1 is 2. Anything else falls to the
      // empty default.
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
         int successId = R.string.info_success_account_sign_out;
         string = fragment.getString(successId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_success_account_sign_out)");
         Intrinsics.checkNotNullParameter(string, "string");
         // Duration 0 is Toast.LENGTH_SHORT, shown with the fragment's wrapped component context.
         toast = Toast.makeText(successContext, (CharSequence)string, 0);
         toast.show();
         // Reset before navigating so a value delivered again to a new observer does not repeat
         // the toast.
         viewModel.setEditProfileUpdateSignOutFlowState(nullState);
         fragment.navigateToLanding();
         return;
      case 2:
         ContextWrapper errorContext = fragment.componentContext;
         int errorId = R.string.info_error_account_sign_out;
         string = fragment.getString(errorId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_error_account_sign_out)");
         Intrinsics.checkNotNullParameter(string, "string");
         toast = Toast.makeText(errorContext, (CharSequence)string, 0);
         toast.show();
         // The failure path does not navigate, so the user stays on the edit screen.
         viewModel.setEditProfileUpdateSignOutFlowState(nullState);
         return;
      default:
      }
   }
}
