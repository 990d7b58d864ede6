/*
 * Handles the email-change flow state from AuthenticationViewModel. The first enum constant shows
 * a success toast and sends the user to the landing screen; the second shows an error toast and
 * keeps the user on this screen. Both branches reset the state to NULL_CHANGED_EMAIL so each
 * outcome is handled once. Null and any other constant are ignored.
 */
package app.editaccount.callbacks;

import android.content.ContextWrapper;
import android.widget.Toast;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailUpdateStatusObserver implements Observer {
   public final EditProfileFragment fragment;
   public final AuthenticationViewModel viewModel;

   public EmailUpdateStatusObserver(EditProfileFragment fragment, AuthenticationViewModel viewModel) {
      this.fragment = fragment;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object p0) {
      EditProfileFragment fragment = this.fragment;
      AuthenticationViewModel viewModel = this.viewModel;
      AuthenticationViewModel.EditProfileChangeEmailFlowState state = (AuthenticationViewModel.EditProfileChangeEmailFlowState)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      AuthenticationViewModel.EditProfileChangeEmailFlowState nullState = AuthenticationViewModel.EditProfileChangeEmailFlowState.NULL_CHANGED_EMAIL;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
      int index;
      // null gives -1, ordinal 0 gives 1 and ordinal 1 gives 2. Any higher ordinal reaches the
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
         int successId = R.string.info_success_email_update;
         string = fragment.getString(successId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_success_email_update)");
         Intrinsics.checkNotNullParameter(string, "string");
         // Duration 0 is Toast.LENGTH_SHORT, shown with the fragment's component context.
         toast = Toast.makeText(successContext, (CharSequence)string, 0);
         toast.show();
         // The reset comes before navigation so a redelivered success value cannot trigger a
         // second toast and navigation.
         viewModel.setEditProfileChangeEmailFlowState(nullState);
         fragment.navigateToLanding();
         return;
      case 2:
         ContextWrapper errorContext = fragment.componentContext;
         int errorId = R.string.info_error_email_update;
         string = fragment.getString(errorId);
         Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_error_email_update)");
         Intrinsics.checkNotNullParameter(string, "string");
         toast = Toast.makeText(errorContext, (CharSequence)string, 0);
         toast.show();
         // No navigation on error, so the user can try again.
         viewModel.setEditProfileChangeEmailFlowState(nullState);
         return;
      default:
      }
   }
}
