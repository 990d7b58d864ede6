/*
 * Turns an error string resource id from the view model into a snackbar on the fragment's view,
 * then goes to the landing screen.
 */
package app.editaccount.callbacks;

import android.view.View;

import app.wifi.setup.SnackbarHelper;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageObserver implements Observer {
   public final EditProfileFragment fragment;

   public ErrorMessageObserver(EditProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object p0) {
      EditProfileFragment it = this.fragment;
      Integer error = (Integer)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(it, "this$0");
      // Zero means no error and is skipped. Any other id is resolved with getString, so it must be
      // a valid string resource.
      if (error == null || error.intValue() != 0) {
         View view = it.getView();
         Intrinsics.checkNotNullExpressionValue(error, "error");
         String string = it.getString(error.intValue());
         Intrinsics.checkNotNullExpressionValue(string, "getString(error)");
         SnackbarHelper.show(view, string);
         it.navigateToLanding();
      }
   }
}
